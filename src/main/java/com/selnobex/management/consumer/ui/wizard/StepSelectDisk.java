/*
 * Wizard step that lists disks in a two-column table, a radio button beside a description, and
 * lets the user pick one disk that is not busy. enableDisk is the one test used by the renderers,
 * the click listener, canProceed and onShow. The table model holds the chosen row, updateNext
 * mirrors it into selectedDisk and the wizard's next button, and onNext stores it in the shared
 * OperationModel. If no disk passes the test, the page shows a warning and swaps next and cancel
 * for a finish button relabelled with the close text.
 */
package com.selnobex.management.consumer.ui.wizard;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.tables.FSMTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public abstract class StepSelectDisk extends AbstractPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Column identifiers returned by getColumnName; getDiskTable looks columns up by these names
	 * to attach renderers and widths, so the two must match.
	 */
	private static final String COL_ID_1 = "isChecked";
	private static final String COL_ID_2 = "diskName";

	private MessagePanel messagePanel = null;
	
	protected List<DiskInformation> disks;
	protected DiskInformation selectedDisk;
	protected OperationModel model;
	private JPanel contentPanel = null;
	private FSMTable diskTable;
	protected DiskInfoTableModel tableModel;
	protected String stepsImg;
		
	private String selectDiskStr;	 

	public DiskInformationRenderer diskInfoRenderer;
	public Map<Integer, Integer> driveOPTypes = new HashMap<Integer, Integer>();
	
	/**
	 * Type 1 picks the SSD prompt with the full disk list, 2 the HDD prompt with the supported
	 * HDDs, and any other value the generic prompt with the full list. disks and the prompt must
	 * be set before createUI, which builds the title and table from them.
	 */
	public StepSelectDisk(Wizard wizard, OperationModel model, String stepsImg, int type) {
		super(wizard);
		this.model = model;
		this.stepsImg = stepsImg;
		
		switch ( type ) {
		case 1: // SSD drive creation
			selectDiskStr  = res.getString("manageDCSelectSSD"); 
			disks = DataModel.getInstance().getDiskList();
			break;
		case 2: // HDD Drive creation
			selectDiskStr  = res.getString("manageDCSelectHDD"); 
			disks = Utils.getHDDiskInfoList(DataModel.getInstance().getSupportedHDDs());
			break;
		default:
			selectDiskStr = res.getString("msSelectDisk"); 
			disks = DataModel.getInstance().getDiskList();
		}
		
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));	
		createUI();
	}
	
	/**
	 * Type 0 falls to the default branch.
	 */
	public StepSelectDisk(Wizard wizard, OperationModel model, String stepsImg) {
		this(wizard, model, stepsImg, 0); // default 0
	}
	
	/**
	 * Finish appears only when no disk is selectable, and next and cancel only when one is, so for
	 * a given disk state exactly one of the two sets is shown.
	 */
	@Override
	public boolean showFinish() {
		return (!canProceed());
	}

	@Override
	public boolean showNext() {
		return canProceed();
	}

	@Override
	public boolean showCancel() {
		return canProceed();
	}
	
	/**
	 * Returns true as soon as one disk passes enableDisk; an empty list gives false.
	 */
	private boolean canProceed() {
        for (DiskInformation diskInfo : disks) {	        	
        	if (enableDisk(diskInfo, null)) {
	    		return true;
	    	}        		        	        	        
        }
        return false;
	}
	
	/**
	 * Runs after the Wizard has set button state, so updateNext or onNoDiskSelectable here
	 * override the next button's enabled state taken from enableNext.
	 */
	@Override
	public void onShow() {
		super.onShow();
		for (DiskInformation diskInfo : disks) {	        	
        	if (enableDisk(diskInfo, null)) {
        		onDisksSelectable();
        		updateNext();
        		return; 
	    	}        		        	        	        
        }
		onNoDiskSelectable();	
	}
	
	/**
	 * A disk is selectable unless DataModel reports its device busy. When phrase is given, it is
	 * cleared and, for a busy disk, filled with the localized busy text that the description
	 * renderer shows; callers that need only the answer pass null.
	 */
	protected boolean enableDisk(DiskInformation diskInfo, StringBuffer phrase) {
		boolean isDiskEnabled = true;
		int errno = 1; 
		
		if (DataModel.getInstance().isBusy(diskInfo.deviceId)) {
			isDiskEnabled = false;
			if (null != phrase) {
				phrase.setLength(0);
				if (DataModel.getInstance().isBusy(diskInfo.deviceId)) {
					phrase.append(Resources.get().getString("diskbusy"));
				} 						
			}
		} else {
			if (null != phrase) phrase.setLength(0);
		}
		return isDiskEnabled;
	}
	
	
	/**
	 * Each call replaces tableModel and diskTable with new objects; createUI calls it once.
	 */
	protected JTable getDiskTable() {
		tableModel = new DiskInfoTableModel(disks);
		diskTable = new FSMTable(tableModel);
		diskInfoRenderer = createDiskInformationRenderer();
		diskTable.setIntercellSpacing(new Dimension(10, 10));
		// The header is hidden and given zero size so the scroll pane reserves no space for it.
		diskTable.getTableHeader().setVisible(false);
		diskTable.getTableHeader().setPreferredSize(new Dimension(0, 0));
		// JTableButtonMouseListener divides by this height to map a click to a row.
		diskTable.setRowHeight(45);
		// Cells are not editable and renderers only paint, so selection comes from this listener.
		diskTable.addMouseListener(new JTableButtonMouseListener(diskTable));
		diskTable.setFillsViewportHeight(true);
		diskTable.getColumn(COL_ID_1).setCellRenderer(new RadioButtonRenderer());
		diskTable.getColumn(COL_ID_2).setCellRenderer(diskInfoRenderer);
		diskTable.setGridColor(Utils.COLOR_SECONDARY_DARK_GRAY);
		diskTable.getColumn(COL_ID_1).setPreferredWidth(100);
		diskTable.getColumn(COL_ID_2).setPreferredWidth(500);
		return diskTable;
	}

	/**
	 * Hook for subclasses to supply their own description renderer; getDiskTable calls it.
	 */
	protected DiskInformationRenderer createDiskInformationRenderer() {
		return new DiskInformationRenderer();
	}

	/**
	 * Copies the model's selected disk into selectedDisk and enables next only when there is one;
	 * it runs after clicks, on show, and again in onNext.
	 */
	protected void updateNext() {
		selectedDisk = (DiskInformation) tableModel.getSelectedRow();
		if (null != selectedDisk) {
			w.enableNext(true);
		} else {
			w.enableNext(false);
		}
	}
	
	protected void createUI() {
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(5, 5));
		contentPanel.setOpaque(false);
		contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 0));
		titlePanel.setOpaque(false);
		JLabel titleLabel = new JLabel(selectDiskStr); 
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 14));
		titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		titlePanel.add(titleLabel);
		
		// The message panel sits above the table; onDisksSelectable hides it and
		// onNoDiskSelectable fills it with the warning.
		JPanel selectionPanel = Utils.getVerticalPanel();		
		diskTable = (FSMTable)getDiskTable();
		JScrollPane scrollPane = new JScrollPane(diskTable);
		scrollPane.setOpaque(false);
		scrollPane.setBorder(null);
		scrollPane.setPreferredSize(new Dimension(650,120));

		messagePanel = new MessagePanel();		
		selectionPanel.add(messagePanel);
		selectionPanel.add(scrollPane);

		contentPanel.add(titlePanel, BorderLayout.NORTH);
		contentPanel.add(selectionPanel, BorderLayout.CENTER);
		
		add(getStepImagePanel(), BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Disables next and relabels finish with the close text, matching showFinish, which shows
	 * finish exactly when no disk is selectable.
	 */
	protected void onNoDiskSelectable() {
		messagePanel.showWarningMessage(res.getString("noDisksToSelect"));
		messagePanel.setVisible(true);
		w.enableNext(false);
		w.setFinishText(Resources.get().getString("close"));
	}
	
	protected void onDisksSelectable() {
		messagePanel.setVisible(false);
	}

	private JPanel getStepImagePanel() {
		JPanel stepImagePanel = new BGImagePanel(stepsImg);
		stepImagePanel.setOpaque(false);
		stepImagePanel.setPreferredSize(new Dimension(680,55));
		return stepImagePanel;
	}
	
	/**
	 * Copies the selection into the shared model; returning false keeps the wizard on this page.
	 */
	@Override
	public boolean onNext() {
		updateNext(); // the renderer may have cleared the selection since (a drive became busy)
		if (null != this.selectedDisk) {
			model.setSelectedDisk((DiskInformation) tableModel.getSelectedRow());
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Table model where each row's value, in both columns, is the DiskInformation itself.
	 * Selection lives in a map from disk to flag, so after setSelectedRow at most one disk is
	 * flagged.
	 */
	protected class DiskInfoTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private List<DiskInformation> data;
		/**
		 * Keyed by DiskInformation, so lookups depend on its equals and hashCode; the constructor
		 * fills it with false for every disk.
		 */
		private Map<DiskInformation, Boolean> selectionState = new HashMap<DiskInformation, Boolean>(); 
		final String[] colNames = {COL_ID_1, COL_ID_2};
			
		public DiskInfoTableModel( List<DiskInformation> data) {
			// A null or empty list leaves data null, which getRowCount and getValueAt turn into
			// zero rows and a null value.
			if(null != data && data.size() > 0) {				
				this.data = data;
				for(DiskInformation diskInfo : this.data) {
						selectionState.put(diskInfo, false);					
				}				
			}			
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public int getRowCount() {
			if(null != this.data) {
				return data.size();
			} else {
				return 0;
			}
		}

		/**
		 * The column is ignored: both renderers receive the whole disk and draw their own part of
		 * it.
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			DiskInformation diskInfo = null; 
			if(null != this.data) {
				diskInfo = this.data.get(rowIndex);
			}			
			return diskInfo;
		}
		/**
		 * Flags only the disk at the given index; for example, row 1 of three disks leaves the
		 * flags false, true, false. fireTableDataChanged then repaints so the radio renderer picks
		 * up the new flags.
		 */
		public void setSelectedRow(int row) {
			for(DiskInformation diskInfo : data) {
				if(data.indexOf(diskInfo) == row) {
					selectionState.put(diskInfo, true);
				} else {
					selectionState.put(diskInfo, false);
				}			
			}
			fireTableDataChanged();
		}
		
		/**
		 * Returns the first flagged disk, or null when none is flagged.
		 */
		public Object getSelectedRow() {
			for(DiskInformation diskInfo : data) {
				if(selectionState.get(diskInfo)) {
					return diskInfo;
				}			
			}
			return null;
		}
		
		boolean getSelection(DiskInformation driveInfo){
			return selectionState.get(driveInfo);   
		}
		
		void setSelection(DiskInformation driveInfo, boolean value){
			selectionState.put(driveInfo, false);
		}
		
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		@Override
		public String getColumnName(int column) {
			return colNames[column];			
		} 		
	}
	
	/**
	 * One renderer instance paints every description cell, so each call resets the text, the
	 * enabled state and whether the reason label is present.
	 */
	protected class DiskInformationRenderer extends JPanel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		private JLabel diskName;
		private JLabel reason;
		
		protected JPanel diskPanel;

		public DiskInformationRenderer() {
			this.setOpaque(false);
			// Two rows: diskPanel with the name, and below it the reason label when the disk is
			// not selectable.
			this.setLayout(new GridLayout(2, 1, 0, 0));
			diskPanel = new JPanel();
			diskPanel.setOpaque(false);
			
			diskPanel.setLayout(new GridLayout(1, 2, 0, 0));			
			diskName = new JLabel();
			reason = new JLabel();

			reason.setFont(reason.getFont().deriveFont(Font.BOLD, 12));
			diskPanel.add(diskName);

			add(diskPanel);
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected, boolean hasFocus,
				final int row, final int column) {

			if (value instanceof DiskInformation ) {
				setTableCellData((DiskInformation)value);
			}
			return this;
		}
		
		/**
		 * A busy disk gets a greyed name and reason, and reason is added as the second row.
		 * Otherwise the name is re-enabled and reason is removed, because a previous row may have
		 * left it in place. Adding a child that is already present moves it rather than
		 * duplicating it.
		 */
		protected void setTableCellData(DiskInformation info) {
			diskName.setText(info.getDiskDisplayString());
			StringBuffer phrase = new StringBuffer();
			boolean isDiskEnabled = enableDisk(info, phrase);
			reason.setText(phrase.toString());
			if (!isDiskEnabled) {
				diskName.setEnabled(false);
				reason.setEnabled(false);					
				add(reason);	
			} else {
				diskName.setEnabled(true);
				remove(reason);
			}
		}
	}
	
	/**
	 * A single radio button paints column 0 for every row; its icon swaps through the item
	 * listener whenever setSelected changes state.
	 */
	private class RadioButtonRenderer extends JRadioButton implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		private ImageIcon selImage = null;
		private ImageIcon normalImage = null;

		public RadioButtonRenderer() {
			this.setOpaque(false);
			this.setHorizontalAlignment(SwingConstants.CENTER);
			if (selImage == null) {
				selImage = Utils.loadImageIcon("images/radio_button_selected.png");		
			}

			if (normalImage == null) {
				normalImage = Utils.loadImageIcon("images/radio_button_normal.png");
			}

			if (this.isSelected()) {
				setIcon(selImage);
			} else {
				setIcon(normalImage);
			}

			// setSelected fires an item event when the state changes, so this listener keeps the
			// icon in step with each row's flag.
			addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent ie) {
					if(ie.getStateChange() == ItemEvent.SELECTED) {
						setIcon(selImage);						
					} else {
						setIcon(normalImage);						
					}
				}
			});

		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The cast relies on DiskInfoTableModel returning a DiskInformation for every cell.
			DiskInformation info = (DiskInformation) value;

			boolean isDiskEnabled = enableDisk(info, null);
			
			// A selectable disk shows the model's flag. A busy one is drawn disabled and
			// unselected, and its flag in the model is cleared so updateNext no longer reports it.
			if (isDiskEnabled) {
				setEnabled(true);
				setSelected(((DiskInfoTableModel)table.getModel()).getSelection(info));
			} else {
				tableModel.setSelection(info, false);
				this.setSelected(false);
				this.setEnabled(false);
			}
			return this;
		}	
	}
	
	/**
	 * Maps a click to a row and selects it when the disk is selectable; clicks on busy disks are
	 * ignored.
	 */
	private class JTableButtonMouseListener extends MouseAdapter {
		private final JTable table;

		public JTableButtonMouseListener(JTable table) {
			this.table = table;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// The row is the y position divided by the fixed row height; for example, y 100 with
			// height 45 gives row 2. A click below the last row yields an index past the end,
			// which the range check drops.
			int row    = e.getY()/table.getRowHeight(); 
			if(row < table.getRowCount() && row >= 0) {
				Object value = table.getModel().getValueAt(row, 0);
				if(enableDisk((DiskInformation)value, null)) {
					((DiskInfoTableModel)table.getModel()).setSelectedRow(row);
					updateNext();						
				}
			}
		}
	}
}
