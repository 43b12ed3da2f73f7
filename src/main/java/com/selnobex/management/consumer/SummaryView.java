/*
 * Builds the disk summary screen: a green rounded panel with a title bar holding Rescan and Back
 * buttons, and a center slot that holds either a table of every disk or the details view for one
 * disk. The summary table uses a single renderer/editor object that rebuilds a dashboard panel for
 * each DiskInformation row, by way of DiskSummaryDataModel. Clicking a row's Details button finds
 * the table row being edited and swaps in the details view. The field detailsDeviceId records
 * which view is showing; data model callbacks use it to refresh the details, or to fall back to
 * the summary, before refreshing the summary table. A tab under the table lists running operations
 * and can abort them.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.IDataModelListener;
import com.selnobex.management.consumer.model.LibInterface.RawLog;
import com.selnobex.management.consumer.model.RunningOperation;
import com.selnobex.management.consumer.model.SMARTAttribute;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.BufferImage;
import com.selnobex.management.consumer.ui.DiskDetailsView;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.PPTTabbedPaneUI;
import com.selnobex.management.consumer.ui.PieChart;
import com.selnobex.management.consumer.ui.RRColorPanel;
import com.selnobex.management.consumer.ui.TitlePanel;
import com.selnobex.management.consumer.ui.UnderlinedLabel;
import com.selnobex.management.consumer.ui.charts.LayeredBarChartRenderer;
import com.selnobex.management.consumer.ui.tables.EventsTableModel;
import com.selnobex.management.consumer.ui.tables.FSMTable;
import com.selnobex.management.consumer.ui.tables.RunningOperationsModel;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardXYItemLabelGenerator;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.TextAnchor;
import org.jfree.util.SortOrder;

import aldazo.SMARTHistoryInterface;

/**
 * View responsible for showing disk summary (overall health) and some details
 * like used, power on hours etc.
 */
public class SummaryView extends JPanel implements FSMView, IDataModelListener {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Static, so every constructor call overwrites it and all instances and inner panels share the
	 * last width given; the inner views size themselves as WINDOW_WIDTH - 10.
	 */
	private static int			WINDOW_WIDTH		= 970;

	/**
	 * Holds the title text plus the button strip; initButtons attaches it to the NORTH of bgPanel.
	 */
	JPanel						titlePanel			= null;
	/**
	 * The rounded background that fills this panel; its CENTER slot is swapped between the summary
	 * view and the details view.
	 */
	RRColorPanel				bgPanel				= null;

	// View showing disk details
	DiskDetailsView				diskDetails			= null;
	// View showing disk summary
	DiskSummaryView				diskSummaryView		= null;

	/**
	 * Rescan is shown only with the summary view and Back only with the details view; the two show
	 * methods toggle them in opposite ways.
	 */
	JButtonLSI					rescanButton;
	JButtonLSI					backButton;
	/**
	 * Kept only to pass to DiskDetailsView when that view is first created.
	 */
	Window						owner;

	/**
	 * Set to -1 while the summary view is shown and to the displayed disk's id while the details
	 * view is shown; dataModelUpdated relies on this to decide what to refresh.
	 */
	int							detailsDeviceId		= -1;		// current
																// device
																// id
																// for
																// detailsView

	public SummaryView(int windowWidth, Window owner) {

		// Overwrites the shared static width before any child panel reads it, so the sizes built
		// below use this constructor's width.
		WINDOW_WIDTH = windowWidth;
		this.owner = owner;
		// This panel paints no background of its own; the visible backdrop comes from bgPanel.
		setOpaque(false);
		setBackground(Utils.COLOR_PRIMARY_BLACK);
		setLayout(new BorderLayout());

		bgPanel = new RRColorPanel(Utils.COLOR_PRIMARY_GREEN, 15);
		add(bgPanel, BorderLayout.CENTER);

		// Must be created before initButtons, which adds the button strip to this panel.
		titlePanel = new TitlePanel(Resources.get().getString("summaryDiskTitle"));

		// initButtons must run before init, because init registers a listener on backButton and
		// shows the summary view, which toggles both buttons and uses bgPanel's layout.
		initButtons();
		init();
	}

	private void init() {
		// Back always returns to the summary, which also resets detailsDeviceId to -1.
		backButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showDiskSummaryView();
			}

		});

		// Start with Disk Summary View
		showDiskSummaryView();
		// Registered only after the summary view exists, because dataModelUpdated calls into
		// diskSummaryView without a null check.
		DataModel.getInstance().addDataModelListener(this);
	}

	private void initButtons() {
		backButton = JButtonLSI.getDarkButton(Resources.get().getString("summaryBack"), "");
		rescanButton = JButtonLSI.getDarkButton(Resources.get().getString("summaryRescan"),
				"images/rescan.png");

		// The rescan runs on the event thread, so the wait cursor stays up until rescanDisks
		// returns. After that, if the main class is known, its views are refreshed and its summary
		// control is clicked programmatically to reselect this screen.
		rescanButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				DataModel.getInstance().rescanDisks();
				setCursor(Cursor.getDefaultCursor());
				if (DataModel.getInstance().getMainClass() != null) {
					DataModel.getInstance().getMainClass().updateViews(null);
					DataModel.getInstance().getMainClass().summary.doClick();
				}
			}
		});

		// FlowLayout lays the buttons out in the order they are added, rescan first, so the
		// BorderLayout constraint passed with backButton does not change their placement.
		JPanel p = new JPanel(new FlowLayout());
		p.setOpaque(false);
		p.add(rescanButton);
		p.add(backButton, BorderLayout.WEST);
		titlePanel.add(BorderLayout.EAST, p);

		// BorderLayout gives the title the NORTH slot; the two show methods take turns filling
		// CENTER.
		bgPanel.setLayout(new BorderLayout());
		bgPanel.add(titlePanel, BorderLayout.NORTH);
	}

	/**
	 * Show disk details view for given device ID
	 * 
	 * @param deviceId
	 *            device Id of disk to show in Disk Details view
	 */
	public void showDiskDetailsView(int deviceId) {
		// Created lazily on first use and then reused for every later disk; only its data is
		// replaced.
		if (diskDetails == null) {
			diskDetails = new DiskDetailsView(WINDOW_WIDTH, owner);
		}

		// Called on every opening, including when the view is reused.
		diskDetails.resetTabIndex();
		HelpResources.helpContext = "summary.details";
		rescanButton.setVisible(false);
		backButton.setVisible(true);

		// Removes the summary from CENTER first, so only one view occupies the slot.
		if (diskSummaryView != null) {
			bgPanel.remove(diskSummaryView);
		}

		// Data is looked up fresh from the model by id; the id is then stored so that later model
		// updates can refresh this same disk.
		diskDetails.setData(DataModel.getInstance().getDiskInformation(deviceId));
		detailsDeviceId = deviceId;
		bgPanel.add(BorderLayout.CENTER, diskDetails);
		// Children were changed on a displayed container, so it must be validated to lay out the
		// new CENTER component and repainted to show it.
		bgPanel.validate();
		bgPanel.repaint();
	}

	/**
	 * Show Disk Summary View
	 */
	private void showDiskSummaryView() {
		// Built once; later calls re-add the same instance, so the table and its model survive
		// switches between views.
		if (diskSummaryView == null) {
			diskSummaryView = new DiskSummaryView();
		}

		rescanButton.setVisible(true);
		backButton.setVisible(false);

		HelpResources.helpContext = "summary";
		if (diskDetails != null) {
			bgPanel.remove(diskDetails);
		}
		// Clearing the id stops dataModelUpdated from refreshing the hidden details view.
		detailsDeviceId = -1;
		bgPanel.add(BorderLayout.CENTER, diskSummaryView);
		bgPanel.validate();
		bgPanel.repaint();
	}

	/**
	 * 
	 * This view shows disk summary
	 */
	public class DiskSummaryView extends JPanel {
		private static final long	serialVersionUID	= 1L;

		JTable						summaryTable		= null;

		FSMTable					evtSnapTable		= null;
		EventsTableModel			evtSnapModel		= null;

		FSMTable					runOpTable			= null;
		RunningOperationsModel		runOpModel			= null;

		public DiskSummaryView() {
			setLayout(new BorderLayout());
			setOpaque(false);
			// Overrides prepareRenderer to put a 2-pixel black border around every cell, which
			// separates the per-disk dashboard panels visually.
			summaryTable = new JTable(DataModel.getInstance().getSummaryModel()) {
				@Override
				public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
					JComponent jc = (JComponent) super.prepareRenderer(renderer, row, column);
					jc.setBorder(BorderFactory.createLineBorder(Utils.COLOR_PRIMARY_BLACK, 2));
					return jc;
				}
			};

			summaryTable.setShowGrid(true);
			summaryTable.setFillsViewportHeight(true);
			// Each disk gets one fixed 120-pixel row; the mouse listeners below rely on this fixed
			// height to map a y coordinate to a row.
			summaryTable.setRowHeight(120);
			// No header row, so row 0 starts at y = 0 and y / rowHeight gives the row index
			// directly.
			summaryTable.setTableHeader(null);

			// The same object serves as renderer and editor for every Object column. Because
			// editing starts on any event, a click turns the cell into a live editor panel whose
			// Details button can then receive clicks.
			CompCellEditorRenderer renderer = new CompCellEditorRenderer();

			summaryTable.setDefaultRenderer(Object.class, renderer);
			summaryTable.setDefaultEditor(Object.class, renderer);

			// The no-disk panel is rendered once into an image here rather than laid out as a live
			// component.
			final BufferedImage imageBuffer = BufferImage.createImage(getNoDiskPanel());

			JScrollPane summaryListScroll = new JScrollPane(summaryTable) {

				private static final long	serialVersionUID	= 1L;

				{
					this.setOpaque(false);
					this.getViewport().setOpaque(false);
				}

				@Override
				protected void paintComponent(Graphics g) {
					// The image is drawn before normal painting at WINDOW_WIDTH - 10 by 240, so it
					// shows only where the transparent scroll pane and viewport let it through.
					g.drawImage(imageBuffer, 0, 0, WINDOW_WIDTH - 10, 240, this);
					super.paintComponent(g); // paint normal scrollpane
				}
			};
			summaryListScroll.setBorder(BorderFactory.createEmptyBorder());
			summaryListScroll.setPreferredSize(new Dimension(WINDOW_WIDTH - 10, 240));
			add(summaryListScroll, BorderLayout.CENTER);

			add(getBottomPanel(), BorderLayout.SOUTH);
		}

		private JComponent getBottomPanel() {
			JPanel mainPan = null;
			mainPan = new JPanel();
			JComponent pastPan = null;
			JComponent presentPan = null;

			// Fixed preferred height of 200 pixels for the tab area below the disk table.
			mainPan.setPreferredSize(new Dimension(WINDOW_WIDTH - 10, 200));
			mainPan.setLayout(new BorderLayout());

			final JTabbedPane tabs = new JTabbedPane();
			tabs.setTabPlacement(JTabbedPane.TOP);
			tabs.setUI(new PPTTabbedPaneUI());
			tabs.setForeground(Utils.COLOR_TEXT_WHITE);
			// The tab pane holds a single tab, the running-operations table.
			presentPan = getRunningOperationsPanel();
			tabs.addTab(Resources.get().getString("operationstatus"), presentPan);

			mainPan.add(tabs, BorderLayout.CENTER);
			mainPan.setBackground(Utils.COLOR_PRIMARY_BLACK);
			return mainPan;
		}

		private JComponent getRunningOperationsPanel() {
			JPanel panRunOp = new JPanel();
			panRunOp.setOpaque(false);

			// The model instance comes from DataModel and is shared, so rows update through the
			// model rather than through this view.
			runOpModel = DataModel.getInstance().getRunningOperationsModel();
			runOpTable = new FSMTable(runOpModel);
			runOpTable.setColumnWidths(RunningOperationsModel.colWidths);
			runOpTable.enableToolTip = true;
			// JTable.setSelectionMode sets both the row and the column selection models to
			// single-interval. The next line narrows only the row model to a single row, so the
			// column model stays single-interval.
			runOpTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			runOpTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// The model installs its own cell renderers on the table it is given.
			runOpModel.setRenderers(runOpTable);
			// Click handling for the abort column lives in opTableButtonMouseListener below.
			runOpTable.addMouseListener(new opTableButtonMouseListener(runOpTable));

			JScrollPane runOpSPane = new JScrollPane(runOpTable);
			runOpSPane.setBorder(BorderFactory.createEmptyBorder());
			panRunOp.setLayout(new BorderLayout());
			panRunOp.add(BorderLayout.CENTER, runOpSPane);

			return panRunOp;
		}

		private JComponent getEventsSnapTablePanel() {
			JPanel pEvent = new JPanel();
			pEvent.setOpaque(false);

			evtSnapModel = DataModel.getInstance().getEvtSnapModel();
			evtSnapTable = new FSMTable(evtSnapModel);
			evtSnapTable.setColumnWidths(EventsTableModel.colWidths);
			evtSnapTable.enableToolTip = true;

			JScrollPane evtSPane = new JScrollPane(evtSnapTable);
			evtSPane.setBorder(BorderFactory.createEmptyBorder());
			pEvent.setLayout(new BorderLayout());
			pEvent.add(BorderLayout.CENTER, evtSPane);

			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			// Centers the text of the third column (index 2) only.
			evtSnapTable.getColumnModel().getColumn(2).setCellRenderer(renderer);

			return pEvent;
		}

		public void updateDiskSummaryView() {
			// Pushes the current device list into the shared summary model; the table shows the
			// new rows through that model.
			DataModel.getInstance().getSummaryModel().setData(DataModel.getInstance().getDevices());
		}

		private JPanel getNoDiskPanel() {
			JPanel panel = new JPanel();
			// Stacks a 40-pixel gap, a 71-pixel note strip and an 85-pixel logo strip vertically,
			// 196 pixels in all, which fits inside the 240-pixel area where the image is drawn.
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.setPreferredSize(new Dimension(WINDOW_WIDTH - 10, 240));

			JPanel panNote = new JPanel();
			panNote.setOpaque(false);
			panNote.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
			panNote.setPreferredSize(new Dimension(WINDOW_WIDTH - 10, 71));

			JPanel tempPan = new BGImagePanel(Utils.CRITICAL_NOTE_IMAGE_FILE_PATH);
			tempPan.setOpaque(false);
			tempPan.setPreferredSize(new Dimension(650, 71));
			tempPan.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 25));
			JLabel lbl = new JLabel();
			// The message is wrapped with Utils.wrapText using the value 380 before being placed
			// on the note's background image.
			lbl.setText(Utils.wrapText(380, Resources.get().getString("noDiskMessage")));
			lbl.setForeground(Utils.COLOR_TEXT_WHITE);
			lbl.setFont(lbl.getFont().deriveFont(Font.BOLD, 14.0f));
			tempPan.add(lbl);
			panNote.add(tempPan);

			panel.add(Box.createRigidArea(new Dimension(0, 40)));
			panel.add(panNote);
			panel.add(getLogoPanel());
			return panel;
		}

		private JPanel getLogoPanel() {
			JPanel panel = new JPanel();
			panel.setOpaque(false);
			panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
			panel.setPreferredSize(new Dimension(WINDOW_WIDTH - 10, 85));

			JPanel tempPan = new BGImagePanel("images/logo.png");
			tempPan.setOpaque(false);
			tempPan.setPreferredSize(new Dimension(185, 77));
			tempPan.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 25));

			// The panel has not been laid out yet, so getWidth() returns 0 here and the rigid area
			// is zero-wide; the logo ends up centered by the FlowLayout alone.
			panel.add(Box.createRigidArea(new Dimension(panel.getWidth() / 2, 0)));
			panel.add(tempPan);
			return panel;
		}

		/**
		 * Listener to show more details
		 */
		public class JTableButtonMouseListener extends MouseAdapter {
			private final JTable table;

			public JTableButtonMouseListener(JTable table) {
				this.table = table;
			}

			public void mouseClicked(MouseEvent e) {
				// getColumnIndexAtX returns -1 for a point right of the last column, and the
				// bounds check below filters that out.
				int column = table.getColumnModel().getColumnIndexAtX(e.getX());
				// Row from the fixed row height: a click at y = 250 with 120-pixel rows gives 250
				// / 120 = 2, the third row.
				int row = e.getY() / table.getRowHeight();

				TableCellRenderer tcr = table.getCellRenderer(row, column);
				tcr.getTableCellRendererComponent(table, null, true, true, row, column);

				// Clicks below the last row or outside the columns are ignored before the value is
				// read.
				if (row >= table.getRowCount() || row < 0 || column >= table.getColumnCount() || column < 0)
					return;
				Object value = table.getValueAt(row, column);
				// Only cells that hold a DiskInformation open the details view; any other value
				// does nothing.
				if (value instanceof DiskInformation) {
					showDiskDetailsView(((DiskInformation) value).deviceId);
				}
			}
		}

		public class opTableButtonMouseListener extends MouseAdapter {
			private final FSMTable table;

			public opTableButtonMouseListener(FSMTable table) {
				this.table = table;
			}

			public void mouseClicked(MouseEvent e) {
				int column = table.getColumnModel().getColumnIndexAtX(e.getX());
				// Same fixed-height row arithmetic as above; only the upper row bound is checked
				// before the row is used.
				int row = e.getY() / table.getRowHeight();

				if (row >= table.getRowCount())
					return;

				// Only clicks in the sixth column (index 5) can abort an operation.
				if (column == 5) {
					RunningOperation ro = runOpModel.getOperation(row);

					// An abort is offered only for operations that can be aborted and have not
					// finished, and it runs only after the user answers Yes in the confirmation
					// dialog, which is positioned over the outer SummaryView.
					if (ro.isAbortable() && !ro.isComplete()) {
						if (JOptionPane.showConfirmDialog(SummaryView.this, Resources.get().getString("abortoperation"),
								Resources.get().getString("abort"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
							ro.abort();
					}
				}
			}
		}
	}

	/**
	 * This class works as both cell renderer and cell editor.
	 */
	@SuppressWarnings("unused")
	class CompCellEditorRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

		/**
		 * Separate renderer and editor panels let the cell being edited keep its own live
		 * component while every other cell is painted by reusing the renderer panel.
		 */
		private static final long		serialVersionUID		= 1L;
		private DiskSummaryPanel1		renderer				= new DiskSummaryPanel1();
		private DiskSummaryPanel1		editor					= new DiskSummaryPanel1();

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			if (value instanceof DiskInformation) {
				// The renderer panel is rebuilt for each cell it paints; a value that is not a
				// DiskInformation leaves the panel showing whatever disk it held last.
				renderer.setPanel((DiskInformation) value);
			}

			return renderer;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

			if (value instanceof DiskInformation) {
				editor.setPanel((DiskInformation) value);
			}
			return editor;
		}

		/**
		 * Editing yields no value; the editor exists only to host the live Details button.
		 */
		public Object getCellEditorValue() {
			return null;
		}

		/**
		 * Any event, including a single click, starts editing, which is what puts a clickable
		 * Details button into the row.
		 */
		public boolean isCellEditable(EventObject pEITarget) {
			return true;
		}

		/**
		 * Returning false keeps the table's selection unchanged when editing starts.
		 */
		public boolean shouldSelectCell(EventObject pEIWheter) {
			return false;
		}

	}

	/**
	 * Panel shown for each disk on Disk Summary view
	 */
	public class DiskSummaryPanel1 extends JPanel {

		private static final long		serialVersionUID	= 1L;
		/**
		 * Created once and emptied on each setData, then refilled with freshly built child views.
		 */
		private JPanel					dashBoardPanel;
		private DiskSummaryDataModel	diskSummaryItem;
		/**
		 * Always true here, so setPanel always plots the differences between consecutive history
		 * entries rather than the raw history.
		 */
		private boolean					showRelativeIO		= true;
		/**
		 * Reassigned every time DiskInfoView builds its contents, so it refers to the button of
		 * the most recent build.
		 */
		public JButtonLSI				details;
		/**
		 * Must be set before createContents runs, because the temperature panel reads the
		 * interface type and SMART data from it.
		 */
		private DiskInformation			di;

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2D = (Graphics2D) g;
			// The rounded rectangle, with 10-pixel corner arcs, is filled in whatever colour the
			// Graphics already holds. The yellow paint set next affects only drawing done after
			// it.
			g2D.fill(new RoundRectangle2D.Double(0, 0, getWidth(), getHeight(), 10, 10));
			g2D.setPaint(Utils.COLOR_RESULT_YELLOW);
			super.paintComponent(g);
		}

		/**
		 * Constructor
		 */
		public DiskSummaryPanel1() {
			setOpaque(false);
			// Horizontal box; the 0 by 15 rigid area gives the panel a minimum height of 15
			// pixels.
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			add(Box.createRigidArea(new Dimension(0, 15)));
			setAlignmentX(Component.LEFT_ALIGNMENT);
			setAlignmentY(Component.TOP_ALIGNMENT);
		}

		/**
		 * set the data for the panel
		 * 
		 * @param diskSummaryItem
		 */
		public void setData(DiskSummaryDataModel diskSummaryItem) {
			this.diskSummaryItem = diskSummaryItem;
			createContents();
		}

		/**
		 * create contents for the panel
		 */
		private void createContents() {
			if (dashBoardPanel == null) {
				dashBoardPanel = new JPanel();
				dashBoardPanel.setLayout(new BoxLayout(dashBoardPanel, BoxLayout.X_AXIS));
				dashBoardPanel.setOpaque(false);
			}
			// Clearing first keeps repeated setData calls, one per painted cell, from stacking old
			// widgets.
			dashBoardPanel.removeAll();

			DiskInfoView infoView = new DiskInfoView(diskSummaryItem.diskImage, diskSummaryItem.driveID,
					diskSummaryItem.diskName, diskSummaryItem.diskSize, diskSummaryItem.status,
					diskSummaryItem.powerOnDays, diskSummaryItem.duraCacheStatus);
			infoView.setAlignmentX(Component.LEFT_ALIGNMENT);

			DiskIconView iconview = new DiskIconView(diskSummaryItem.diskTypeImage);
			iconview.setAlignmentX(Component.LEFT_ALIGNMENT);

			// The pie receives the whole-number used and free percentages computed in setPanel,
			// plus localized labels.
			PieChart pie = new PieChart(diskSummaryItem.pieChartTitle, diskSummaryItem.diskUsedSpace,
					diskSummaryItem.diskFreeSpace, Resources.get().getString("diskUsed"),
					Resources.get().getString("diskFree"));
			// bar
			ForeCastBarChart bar = new ForeCastBarChart(Resources.get().getString("lifetimeLabel"),
					diskSummaryItem.lifeTimeChartMaxValue, diskSummaryItem.lifeTimeChartMinValue,
					Utils.COLOR_PRIMARY_WHITE, Utils.COLOR_PRIMARY_GREEN, Resources.get().getString("lifeTimeLabel"));
			// line
			LineChart llHistoryReads = new LineChart(Resources.get().getString("readsChartLabel"),
					diskSummaryItem.lifetimeReads);
			LineChart llHistoryWrites = new LineChart(Resources.get().getString("writesChartLabel"),
					diskSummaryItem.lifetimeWrites);

			dashBoardPanel.add(infoView);
			dashBoardPanel.add(iconview);
			dashBoardPanel.add(pie);
			dashBoardPanel.add(getTemperaturePanel());

			dashBoardPanel.add(bar);
			// Re-adding a component to the parent that already holds it removes it first, so the
			// panel keeps a single dashboard child.
			add(dashBoardPanel);
		}

		/**
		 * This is method which create temperature panel for temperature
		 * information
		 * 
		 * @return JPanel object for temperature panel
		 */
		private JPanel getTemperaturePanel() {

			JPanel pan = new JPanel();
			JLabel lbl = new JLabel();
			JLabel lbl1 = new JLabel();
			JLabel lbl2 = new JLabel();
			// Null layout: every label is placed by the setBounds calls inside a 170 by 100 panel.
			pan.setLayout(null);

			pan.setBackground(Utils.COLOR_SECONDARY_MEDIUM_GRAY);
			pan.setPreferredSize(new Dimension(170, 100));
			lbl.setFont(lbl.getFont().deriveFont(Font.BOLD, 12.0f));
			lbl.setForeground(Utils.COLOR_TEXT_WHITE);
			lbl.setText(Resources.get().getString("temperatureLabel"));
			lbl.setBounds(15, 10, 136, 14);
			lbl.setPreferredSize(new Dimension(136, 16));
			pan.add(lbl);

			lbl1.setFont(lbl1.getFont().deriveFont(Font.BOLD, 14.0f));
			// Yellow when the temperature is strictly above the threshold, green otherwise, as set
			// in DiskSummaryDataModel.setData.
			if (diskSummaryItem.temperatureExceedsThreshold) {
				lbl1.setForeground(Utils.COLOR_RESULT_YELLOW);
			} else {
				lbl1.setForeground(Utils.COLOR_RESULT_GREEN);
			}
			lbl1.setText(diskSummaryItem.temperature);
			lbl1.setBounds(15, 30, 136, 16);
			lbl1.setPreferredSize(new Dimension(136, 16));
			pan.add(lbl1);

			lbl2.setFont(lbl2.getFont().deriveFont(Font.BOLD, 12.0f));
			lbl2.setForeground(Utils.COLOR_TEXT_WHITE);
			lbl2.setText(Resources.get().getString("totalBytesWritten"));
			lbl2.setBounds(15, 70, 150, 16);
			lbl2.setPreferredSize(new Dimension(150, 16));
			pan.add(lbl2);

			JLabel lbl4 = new JLabel();
			// NVMe drives report data units written as a string with a three-character unit suffix
			// that is stripped before parsing. For example "2097152 KB" becomes 2097152 / 1024 /
			// 1024 = 2.0, shown as "2.0 GB". Any suffix other than " KB" leaves the number
			// unconverted.
			if (di.interfaceType.equalsIgnoreCase("nvme")) {
				String DataUnitWritten = di.smartAttrs_NVME.dataUnitsWritten;
				String subString = DataUnitWritten.substring(0, (DataUnitWritten.length() - 3));

				Double i = Double.parseDouble(subString);

				if (DataUnitWritten.endsWith(" KB")) i = i / 1024 / 1024;
				// fixed symbols so the formatted text can be parsed back
				DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
				i = Double.valueOf(df2.format(i));

				lbl4.setText(i + " GB");

			} else {
				// Other drives take the raw value of SMART attribute 233. If several entries
				// match, the last one wins; if none does, the label stays empty.
				for (SMARTAttribute sm : di.smartAttrs) {
					if (sm.id == 233) {
						lbl4.setText(sm.rawValue + " GB");
					}
				}
			}

			lbl4.setFont(lbl4.getFont().deriveFont(Font.PLAIN, 14.0f));
			lbl4.setForeground(Utils.COLOR_TEXT_GREEN);
			lbl4.setBounds(15, 88, 136, 16);
			lbl4.setPreferredSize(new Dimension(136, 16));
			pan.add(lbl4);

			return pan;
		}

		/**
		 * set for panel for disk
		 * 
		 * @param di
		 */
		public void setPanel(DiskInformation di) {
			int usedPercent = 0;
			int freePercent = 0;
			long freeSpace;

			// A fresh data model is built on every call, and the renderer calls this once per
			// painted cell.
			DiskSummaryDataModel dsdm = new DiskSummaryDataModel();
			dsdm.setData(di);

			// set panel images according to state
			dsdm.diskImage = Resources.iconFromOverallState(di);
			dsdm.pieChartTitle = Resources.get().getString("drivesUsageLabel");

			// An empty free or used string counts as 0; any other non-numeric text makes parseLong
			// throw.
			freeSpace = Long.parseLong(di.freeSpace.length() == 0 ? "0" : di.freeSpace);
			// Free share, truncated to a whole percent, is free * 100 / (free + used): 300 free
			// and 700 used give 30 free and 70 used. If both are 0 the double division yields NaN,
			// the int cast turns that into 0, and the result is 0 free and 100 used.
			freePercent = (int) ((freeSpace * 100.0) / (freeSpace + Long.parseLong(di.usedSpace.length() == 0 ? "0" : di.usedSpace)));
			usedPercent = 100 - freePercent;

			dsdm.diskFreeSpace = freePercent;
			dsdm.diskUsedSpace = usedPercent;

			dsdm.foreCastChartMaxValue = 1.4;
			dsdm.foreCastChartMinValue = 2.0;

			dsdm.lifeTimeChartMaxValue = 100;
			// The bar's second value is the disk's remaining lifetime, set against the fixed
			// maximum of 100.
			dsdm.lifeTimeChartMinValue = di.lifetimeLeft;

			if (showRelativeIO) {
				dsdm.lifetimeReads = DiskSummaryDataModel.getRelativeIO(di.readsHistory);
				dsdm.lifetimeWrites = DiskSummaryDataModel.getRelativeIO(di.writesHistory);
			} else {
				dsdm.lifetimeReads = di.readsHistory;
				dsdm.lifetimeWrites = di.writesHistory;

			}
			// Assigned before setData so that getTemperaturePanel, reached through createContents,
			// sees this disk.
			this.di = di;
			setData(dsdm);
		}

		public DiskInformation getPanel() {
			return this.di;
		}

		/**
		 * Disk Information View
		 */
		public class DiskInfoView extends JPanel {

			private static final long	serialVersionUID	= 1L;

			private Icon				diskImage;
			private String				diskName;
			private String				diskSize;
			private String				driveStatus;

			public DiskInfoView(Icon diskImage, String driveID, String diskName, String diskSize, String driveStatus,
					String powerOnDays, String duraCacheStatus) {
				// Only the icon, name, size and status are kept; the layout below uses just these.
				this.diskImage = diskImage;
				this.diskName = diskName;
				this.diskSize = diskSize;
				this.driveStatus = driveStatus;

				setBackground(Utils.COLOR_PRIMARY_WHITE);
				createContents();
			}

			private void createContents() {
				JLabel icon = new JLabel(diskImage);
				icon.setOpaque(false);

				icon.setAlignmentX(Component.LEFT_ALIGNMENT);
				icon.setAlignmentY(Component.TOP_ALIGNMENT);

				JPanel diskInfoPanel = new JPanel();
				diskInfoPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
				diskInfoPanel.setLayout(new GridBagLayout());

				// This single constraints object is reused for every row, so settings such as
				// ipadx = 35 carry over to each later add until they are changed.
				GridBagConstraints gbc = new GridBagConstraints();

				JLabel lbl1 = new JLabel();
				lbl1.setText("<html> (" + diskSize + ") </html>");
				lbl1.setFont(lbl1.getFont().deriveFont(Font.BOLD, 12.0f));
				lbl1.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);

				gbc.fill = GridBagConstraints.BOTH;

				JLabel lbl2 = new JLabel();
				lbl2.setText("    " + diskName);
				lbl2.setFont(lbl1.getFont().deriveFont(Font.BOLD, 12.0f));
				lbl2.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);

				// Key and value panels
				JPanel driveSizePanel = new JPanel();
				driveSizePanel.setOpaque(false);
				driveSizePanel.setLayout(new BorderLayout());

				JLabel lblKey = new JLabel(Resources.get().getString("size"));
				lblKey.setFont(lblKey.getFont().deriveFont(Font.BOLD, 12.0f));
				lblKey.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);

				JLabel lblValue = new UnderlinedLabel(diskSize, Utils.COLOR_PRIMARY_GREEN);
				lblValue.setFont(lblValue.getFont().deriveFont(Font.BOLD, 12.0f));

				driveSizePanel.add(lblKey, BorderLayout.WEST);
				driveSizePanel.add(lblValue, BorderLayout.CENTER);

				gbc.gridheight = 1;
				gbc.gridx = 0;
				gbc.gridy = 1;
				gbc.ipadx = 35;
				// Rows in the info grid: size at y = 1, status at y = 3, an empty panel at y = 4
				// and the Details button at y = 5.
				diskInfoPanel.add(driveSizePanel, gbc);

				gbc.gridx = 0;
				gbc.gridy = 2;
				gbc.gridheight = 2;

				JPanel driveStatusPanel = new JPanel();
				driveStatusPanel.setOpaque(false);
				driveStatusPanel.setLayout(new BorderLayout());

				lblKey = new JLabel(Resources.get().getString("status"));
				lblKey.setFont(lblKey.getFont().deriveFont(Font.BOLD, 12.0f));
				lblKey.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);

				lblValue = new UnderlinedLabel(driveStatus, Utils.COLOR_PRIMARY_GREEN);
				lblValue.setFont(lblValue.getFont().deriveFont(Font.BOLD, 12.0f));

				driveStatusPanel.add(lblKey, BorderLayout.WEST);
				driveStatusPanel.add(lblValue, BorderLayout.CENTER);

				JPanel driveDuraCachePanel = new JPanel();
				driveDuraCachePanel.setOpaque(false);
				driveDuraCachePanel.setLayout(new BorderLayout());

				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.weightx = 0.0; // fit
				gbc.gridwidth = 3; // fit
				gbc.gridheight = 1;
				gbc.gridx = 0;
				gbc.gridy = 3;
				gbc.ipady = 0;

				diskInfoPanel.add(driveStatusPanel, gbc);

				gbc.gridy = 4;

				diskInfoPanel.add(driveDuraCachePanel, gbc);

				details = JButtonLSI.getDarkThinButton(Resources.get().getString("diskDetails"), null);
				details.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Walks up from the button to the enclosing JTable. This works because the
						// button lives in the editor panel that the table has installed, so
						// getEditingRow names the clicked row; the disk is read from column 0.
						JTable yourTable = (JTable) SwingUtilities.getAncestorOfClass(JTable.class, (Component) e.getSource());
						Object value = yourTable.getValueAt(yourTable.getEditingRow(), 0);
						if (value instanceof DiskInformation) {
							showDiskDetailsView(((DiskInformation) value).deviceId);
						}
					}

				});

				gbc.fill = GridBagConstraints.BOTH;
				gbc.weightx = 0.0; // reset to default
				gbc.gridwidth = 1; // reset to default
				gbc.gridheight = 1;
				gbc.gridx = 0;
				gbc.gridy = 5;
				gbc.ipady = 10;
				
				JPanel detailsHolder = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 3));
				detailsHolder.setOpaque(false);
				detailsHolder.add(details);
				
				diskInfoPanel.add(detailsHolder, gbc);

				JPanel bPan = new JPanel();
				bPan.setOpaque(false);
				bPan.setLayout(new GridBagLayout());

				GridBagConstraints c = new GridBagConstraints();
				c.fill = GridBagConstraints.BOTH;
				c.gridx = 0;
				c.gridy = 0;
				c.ipadx = 15;
				c.ipady = 0;
				// The state icon goes in the left cell with 15 pixels of horizontal padding, and
				// the info grid goes to its right.
				bPan.add(icon, c);

				c.fill = GridBagConstraints.NONE;
				c.weightx = 0.09;
				c.weighty = 0;
				c.gridx = 1;
				c.gridy = 0;
				c.ipady = 10;
				bPan.add(diskInfoPanel, c);

				setLayout(new GridBagLayout());
				GridBagConstraints gbc_1 = new GridBagConstraints();
				gbc_1.fill = GridBagConstraints.BOTH;
				gbc_1.weightx = 0.5; // fit
				gbc_1.gridwidth = 3; // fit
				gbc_1.gridheight = 1;
				gbc_1.gridx = 0;
				gbc_1.gridy = 0;

				// Outer grid: a 13-pixel gap at y = 0, the disk name at y = 1 and the
				// icon-plus-info block at y = 2; the width and weight settings carry over from
				// this first add.
				add(Utils.getVerticalGap(13), gbc_1);

				gbc_1.fill = GridBagConstraints.BOTH;
				gbc_1.gridx = 0;
				gbc_1.gridy = 1;
				gbc_1.ipadx = 0;
				gbc_1.ipady = 0;

				add(lbl2, gbc_1);

				gbc_1.fill = GridBagConstraints.BOTH;
				gbc_1.gridx = 0;
				gbc_1.gridy = 2;
				gbc_1.ipadx = 0;
				gbc_1.ipady = 0;

				add(bPan, gbc_1);
			}

			public Dimension getPreferredSize() {
				// Fixed 220-pixel width; the height of 0 leaves the real height to the surrounding
				// box and the table row.
				return new Dimension(220, 0);
			}

			public Dimension getMinimumSize() {
				return new Dimension(150, 150);
			}
		}

		/**
		 * This class is for creating the widget for barchart
		 */
		public class ForeCastBarChart extends JPanel {

			private static final long	serialVersionUID	= 1L;
			private double				minValue;
			private double				maxValue;
			private Color				col1;
			private JLabel				lbl1;
			private java.awt.Color		col2;
			private String				footer;

			/**
			 * Constructor for ForeCastBarChart class
			 * 
			 * @param title
			 *            , maxValue, minValue, col1, col2, footer
			 */
			public ForeCastBarChart(String title, double maxValue, double minValue, Color col1, Color col2,
					String footer) {
				// Null layout with absolute bounds. Because getPreferredSize is overridden below,
				// the layout gets 150 by 0 rather than the size set here.
				setBackground(Utils.COLOR_SECONDARY_DARK_GRAY);
				setLayout(null);
				setPreferredSize(new Dimension(186, 133));

				this.minValue = minValue;
				this.maxValue = maxValue;
				this.col1 = col1;
				this.col2 = col2;
				this.footer = footer;

				// The same variable is reused for four labels; each label stays added to the panel
				// after the variable moves on.
				lbl1 = new JLabel();
				add(lbl1);
				lbl1.setFont(lbl1.getFont().deriveFont(Font.BOLD, 12.0f));
				lbl1.setForeground(Utils.COLOR_TEXT_WHITE);
				lbl1.setText(title);
				lbl1.setBounds(15, 10, 109, 16);

				lbl1 = new JLabel();
				add(lbl1);
				lbl1.setForeground(Utils.COLOR_TEXT_WHITE);
				lbl1.setText("0");
				// The labels "0" on the left and "100" on the right frame the bar on a 0 to 100
				// scale.
				lbl1.setBounds(5, 52, 20, 16);

				JFreeChart chart = createChart(createDataset());
				ChartPanel chartPanel = new ChartPanel(chart);
				chartPanel.setMouseZoomable(false);
				chartPanel.setPopupMenu(null);

				add(chartPanel);
				chartPanel.setLayout(null);
				chartPanel.setOpaque(false);
				chartPanel.setBackground(null);
				chartPanel.setBounds(10, 35, 115, 170);

				lbl1 = new JLabel();
				add(lbl1);
				lbl1.setForeground(Utils.COLOR_TEXT_WHITE);
				lbl1.setText("100");
				lbl1.setBounds(120, 52, 35, 16);

				lbl1 = new JLabel();
				add(lbl1);
				lbl1.setFont(lbl1.getFont().deriveFont(Font.BOLD, 12.0f));
				lbl1.setForeground(Utils.COLOR_TEXT_WHITE);
				lbl1.setText(this.footer);
				lbl1.setBounds(45, 70, 130, 30);
			}

			/**********************
			 * This method Creates a dataset to be consumed by the chart.
			 * 
			 * @return A dataset.
			 **********************/
			private CategoryDataset createDataset() {

				// row keys...
				String series1 = "First";
				String series2 = "Second";

				// column keys...
				String category1 = "Category 1";

				// create the dataset...
				DefaultCategoryDataset dataset = new DefaultCategoryDataset();

				// One category holding two series: maxValue under "First" and minValue under
				// "Second".
				dataset.addValue(this.maxValue, series1, category1);
				dataset.addValue(this.minValue, series2, category1);
				return dataset;

			}

			/********************************
			 * Creates a chart.
			 * 
			 * @param dataset
			 *            the data for the chart.
			 * 
			 * @return A chart.
			 ********************************/
			private JFreeChart createChart(CategoryDataset dataset) {
				// create the chart...
				JFreeChart chart = ChartFactory.createBarChart3D("", // chart
																		// title
						"Category", // domain axis label
						"Value", // range axis label
						dataset, // data
						PlotOrientation.HORIZONTAL, // orientation
						true, // include legend
						true, // tooltips?
						false // URLs?
				);
				// The legend flag passed as true above guarantees getLegend() is non-null when it
				// is hidden further down.
				CategoryPlot plot = chart.getCategoryPlot();

				((NumberAxis) plot.getRangeAxis()).setStandardTickUnits(NumberAxis.createIntegerTickUnits());

				((NumberAxis) plot.getRangeAxis()).setVisible(false);

				plot.getDomainAxis().setVisible(false);

				LayeredBarChartRenderer renderer = new LayeredBarChartRenderer(col1, col2);
				renderer.setDrawBarOutline(false);

				plot.setRenderer(renderer);
				// Series are drawn in ascending row order, so "First" is painted before "Second".
				plot.setRowRenderingOrder(SortOrder.ASCENDING);

				plot.setBackgroundPaint(null);
				plot.setOutlinePaint(null);
				plot.setOutlineVisible(false);
				plot.setBackgroundPaint(null);
				plot.setDomainGridlinesVisible(false);
				plot.setRangeGridlinesVisible(false);

				chart.setBorderVisible(false);
				chart.setBorderPaint(null);
				chart.setBackgroundPaint(null);
				chart.getLegend().setVisible(false);
				chart.getLegend().setBorder(0, 0, 0, 0);
				return chart;
			}

			/**
			 * This method returns the preferred size of the CreateBarChart
			 * object.
			 */
			public Dimension getPreferredSize() {
				return new Dimension(150, 0);
			}

			/**
			 * This method returns the minimum size of the CreateBarChart
			 * object.
			 */
			public Dimension getMinimumSize() {
				return new Dimension(140, 150);
			}
		}

		/**
		 * This is the class for creating the widget for line chart
		 */
		public class LineChart extends JPanel {

			private static final long				serialVersionUID	= 1L;

			private ArrayList<RawLog>				plotValues;
			private JLabel							chartTitleLabel;
			private JLabel							sinceLabel;

			/**
			 * Constructor for LineChart class with the chart title and the
			 * values to plot
			 */
			public LineChart(String chartTitle, ArrayList<RawLog> plotValues) {

				// Null layout; the chart, title and "since" label are all placed by absolute
				// bounds.
				setLayout(null);
				add(Box.createRigidArea(new Dimension(0, 10)));

				this.plotValues = plotValues;
				setPreferredSize(new Dimension(200, 164));

				setOpaque(false);

				chartTitleLabel = new JLabel();
				chartTitleLabel.setBounds(20, 10, 100, 14);
				chartTitleLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
				chartTitleLabel.setFont(chartTitleLabel.getFont().deriveFont(Font.BOLD, 12.0f));
				chartTitleLabel.setText(chartTitle);
				add(chartTitleLabel);

				sinceLabel = new JLabel();
				sinceLabel.setBounds(20, 95, 200, 16);
				sinceLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
				sinceLabel.setFont(sinceLabel.getFont().deriveFont(Font.PLAIN, 11.0f));
				add(sinceLabel);

				// The last entry is taken as the latest sample. If its timestamp fails to parse,
				// latest stays at now and the label reads 0 hours. Integer division truncates, so
				// a sample 90 minutes old shows 1.
				if (plotValues.size() > 0) {
					Date now = new Date();
					Date latest = new Date();

					try {
						latest = SMARTHistoryInterface.ALDAZO_dateFromat.parse(plotValues.get(plotValues.size() - 1).timeStamp);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					int hours = (int) ((now.getTime() - latest.getTime()) / (60L * 60 * 1000));

					sinceLabel.setText(Resources.get().getString("last") + " " + hours + " "
							+ Resources.get().getString("hrs"));
				} else {
					sinceLabel.setText(Resources.get().getString("noData"));
				}

				JFreeChart chart = createChart(createDataset(), chartTitle);
				ChartPanel chartPanel = new ChartPanel(chart);
				chartPanel.setMouseZoomable(false);
				chartPanel.setPopupMenu(null);
				chartPanel.setBounds(0, 27, 160, 70);
				chartPanel.setOpaque(false);
				chartPanel.setPreferredSize(new Dimension(160, 70));
				add(chartPanel);
				chartPanel.setLayout(null);
			}

			/**********************
			 * This method Creates a dataset for line chart
			 * 
			 * @return A dataset.
			 **********************/
			private TimeSeriesCollection createDataset() {

				// dynamic values
				TimeSeriesCollection dataset = new TimeSeriesCollection();

				TimeSeries series = new TimeSeries("Relative I/O");
				Second second = new Second();

				// Entries whose timestamp fails to parse are skipped. Two entries in the same
				// second give equal periods, which TimeSeries.add rejects with an exception.
				for (RawLog pair : plotValues) {
					try {
						second = new Second(SMARTHistoryInterface.ALDAZO_dateFromat.parse(pair.timeStamp));
					} catch (ParseException e) {
						e.printStackTrace();
						continue;
					}
					series.add(second, pair.rawValue);

				}
				dataset.addSeries(series);
				return dataset;

			}

			/**
			 * the chart created will be returned
			 */
			private JFreeChart createChart(TimeSeriesCollection dataset, String chartTitle) {
				// The legend flag is true so getLegend() below is non-null; the range axis label
				// comes from the localized "gb" string.
				JFreeChart chart = ChartFactory.createXYLineChart("", null, Resources.get().getString("gb"), dataset,
						PlotOrientation.VERTICAL, true, true, false);
				final XYPlot plot = chart.getXYPlot();

				XYToolTipGenerator generator = new XYToolTipGenerator() {

					@Override
					public String generateToolTip(XYDataset dataset, int series, int item) {

						// X values are milliseconds since the epoch and are shown at one-second
						// resolution; Y is cut to a whole number of GB with %d.
						Number x = dataset.getX(series, item);
						@SuppressWarnings("deprecation")
						Second second = new Second(new Date(x.longValue()));

						Number y = dataset.getY(series, item);

						StringBuilder sb = new StringBuilder();

						sb.append(String.format("<html><p style='color:#0000ff;'>Series: '%s'</p>",
								dataset.getSeriesKey(series)));
						sb.append(String.format("X:'%s'<br/>", second.toString()));
						sb.append(String.format("Y:'%d GB' ", y.intValue()));
						sb.append("</html>");

						return sb.toString();
					}

				};

				// The cast holds because createXYLineChart installs an XYLineAndShapeRenderer.
				final XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();

				renderer.setBaseToolTipGenerator(generator);

				renderer.setSeriesLinesVisible(0, true);
				renderer.setSeriesShapesVisible(0, false);
				renderer.setBaseItemLabelsVisible(true);
				// Item labels come from ReadWriteLabelGenerator, so only the series maximum gets a
				// label, in a 20-point font.
				renderer.setBaseItemLabelGenerator(new ReadWriteLabelGenerator((TimeSeriesCollection) chart.getXYPlot()
						.getDataset(0)));
				renderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.INSIDE2,
						TextAnchor.BASELINE_RIGHT));
				renderer.setBaseItemLabelFont(renderer.getBaseItemLabelFont().deriveFont(Font.PLAIN, 20.0f));
				plot.setRenderer(renderer);

				chart.getXYPlot().getRenderer().setSeriesStroke(0, new BasicStroke(3F));

				NumberAxis numberAxis = (NumberAxis) plot.getRangeAxis();
				numberAxis.setVisible(false);
				// Leaves 35% headroom above the highest point and 20% room past the last time.
				numberAxis.setUpperMargin(0.35);

				ValueAxis valueAxis = plot.getDomainAxis();
				valueAxis.setVisible(false);
				valueAxis.setUpperMargin(0.2);

				plot.setBackgroundPaint(null);
				plot.setOutlinePaint(null);
				plot.setOutlineVisible(false);
				plot.setBackgroundPaint(null);

				chart.setBorderVisible(false);
				chart.setBorderPaint(null);
				chart.setBackgroundPaint(null);
				chart.getLegend().setVisible(false);
				chart.getLegend().setBorder(0, 0, 0, 0);
				return chart;
			}

			public Dimension getPreferredSize() {
				return new Dimension(140, 0);
			}

			public Dimension getMinimumSize() {
				return new Dimension(140, 150);
			}

			/**
			 * Labels only the first item that reaches the series maximum.
			 */
			private class ReadWriteLabelGenerator extends StandardXYItemLabelGenerator {

				private static final long		serialVersionUID	= 1L;
				private TimeSeriesCollection	collection;
				/**
				 * Taken once from series 0 when the generator is built. An empty series gives NaN,
				 * no comparison with NaN succeeds, and so no label is ever drawn.
				 */
				private double					maxY;
				private String					lastLabel	= null;
				private int						lastItem;

				public ReadWriteLabelGenerator(TimeSeriesCollection collection) {
					this.collection = collection;
					this.maxY = collection.getSeries(0).getMaxY();
				}

				@Override
				public String generateLabel(XYDataset dataset, int series, int item) {
					// Labels the first item whose value reaches the maximum and remembers its
					// index, so repaints that ask again for that item still label it while later
					// equal items get none. For values 5, 9, 9, item 1 is labelled and item 2 is
					// not.
					if (collection.getSeries(series).getDataItem(item).getValue().doubleValue() >= maxY
							&& (lastLabel == null || item == lastItem)) {
						lastLabel = super.generateLabel(dataset, series, item);
						lastItem = item;
						return lastLabel;
					}
					return null;
				}
			}

		}
	}

	/**
	 * 
	 * This class is used to store resources like data model values of all
	 * widget
	 * 
	 */
	public static class DiskSummaryDataModel {
		/**
		 * Plain holder: setData copies the disk's descriptive fields, and DiskSummaryDataModel
		 * users such as setPanel fill in the chart values afterwards.
		 */
		public Icon					diskImage;
		public String				driveID;
		public String				diskName;
		public String				diskSize;
		public String				powerOnDays;
		public String				status;
		public String				duraCacheStatus;
		public String				pieChartTitle;
		public int					diskUsedSpace;
		public int					diskFreeSpace;
		public double				foreCastChartMinValue;
		public double				foreCastChartMaxValue;
		public double				lifeTimeChartMinValue;
		public double				lifeTimeChartMaxValue;
		public ArrayList<RawLog>	lifetimeReads;
		public ArrayList<RawLog>	lifetimeWrites;
		public String				temperature;

		public boolean				temperatureExceedsThreshold;

		public Icon					diskTypeImage;

		public void setData(DiskInformation di) {
			diskName = di.deviceOSName;
			diskSize = di.getDiskSizeString();
			driveID = di.getDiskIDString();
			status = di.overallHealth;
			powerOnDays = di.getPowerOnDays();
			temperature = di.getTemperatureString();
			// Strictly greater, so a temperature equal to the threshold counts as normal.
			temperatureExceedsThreshold = di.temperature > di.temperatureThreshold;
			duraCacheStatus = di.configured ? Resources.get().getString("duraCacheConfigured") : Resources.get()
					.getString("duraCacheNotConfigured");

			diskTypeImage = Resources.getDiskTypeIcon(di);
		}

		public static ArrayList<RawLog> getRelativeIO(ArrayList<RawLog> data) {

			ArrayList<RawLog> result = new ArrayList<RawLog>();
			// With fewer than two entries the input list itself is returned, not a new list.
			if (data.size() < 2)
				return data;

			// Produces n - 1 entries, each the current raw value minus the next one, keeping the
			// current entry's id and timestamp. Raw values 500, 420, 400 give 80 and 20.
			for (int index = 0; index < data.size() - 1; ++index) {
				RawLog curr = data.get(index);
				RawLog next = data.get(index + 1);

				result.add(new RawLog(curr.recId, curr.timeStamp, curr.rawValue - next.rawValue));
			}

			RawLog.printValues(result);

			return result;
		}
	}

	/**
	 * Handles rendering of an image based disk type.
	 * 
	 */
	public class DiskIconView extends JPanel {

		private static final long	serialVersionUID	= 1L;

		private Icon				diskTypeImage;

		public DiskIconView(Icon diskTypeImage) {
			setBackground(Utils.COLOR_PRIMARY_WHITE);
			this.diskTypeImage = diskTypeImage;
			createContents();
		}

		private void createContents() {
			JLabel image = new JLabel(diskTypeImage);
			image.setAlignmentX(Component.LEFT_ALIGNMENT);
			image.setAlignmentY(Component.TOP_ALIGNMENT);

			JPanel diskIconPanel = new JPanel();
			diskIconPanel.setOpaque(false);
			diskIconPanel.setLayout(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();

			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridheight = 2;

			setBackground(Utils.COLOR_PRIMARY_WHITE);
			// JPanel's default FlowLayout is in effect here, so the image label is centred in a
			// row and the constraints object has no effect on placement.
			add(image, gbc);
		}

		public Dimension getPreferredSize() {
			return new Dimension(220, 0);
		}

		public Dimension getMinimumSize() {
			return new Dimension(150, 150);
		}
	}

	/**
	 * Draws a filled circle centered in the panel.
	 */
	public static class DrawCircle extends JPanel {

		private static final long	serialVersionUID	= 1L;
		private Color				fillColor;

		public DrawCircle(Color color) {
			setOpaque(false);
			fillColor = color;

		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2d = (Graphics2D) g;
			Dimension d = getSize();
			int width = d.width;
			int height = d.height;
			// The circle uses the smaller side and is centred on the other. In a 100 by 60 panel
			// the diameter is 60, x = (100 - 60) / 2 = 20 and y = 0.
			int diameter = Math.min(width, height);
			int x = (width - diameter) / 2;
			int y = (height - diameter) / 2;
			Ellipse2D.Double circle = new Ellipse2D.Double(x, y, diameter, diameter);
			g2d.setColor(fillColor);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g2d.fill(circle);

		}

	}

	/**
	 * Always allows the view to be hidden.
	 */
	@Override
	public boolean onHide() {
		// no need to check for return value for now
		return true;
	}

	@Override
	public void onShow() {
		// Nothing for now
	}

	@Override
	public void dataModelUpdated() {
		// Refreshes the details view only while one is showing. If the disk no longer exists in
		// the model, the screen falls back to the summary.
		if (detailsDeviceId != -1) {
			DiskInformation di = DataModel.getInstance().getDiskInformation(detailsDeviceId);
			if (di == null) {
				showDiskSummaryView();
			} else {
				// Update details view data
				diskDetails.setData(di);
			}
		}
		// Runs in both cases, so the summary table is current when the user returns from the
		// details view.
		diskSummaryView.updateDiskSummaryView();

	}

}
