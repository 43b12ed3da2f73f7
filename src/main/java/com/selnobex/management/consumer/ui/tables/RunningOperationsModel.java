/*
 * Table model listing running operations newest first, with time, name, disk, status, progress and
 * an abort-icon column. addOperation links each operation to this model through setOpModel, and
 * removeOperation clears that link. setRenderers must be called on the showing table so the
 * progress column is drawn as a bar by ProgRenderer.
 */
package com.selnobex.management.consumer.ui.tables;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.RunningOperation;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public class RunningOperationsModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	private ArrayList<RunningOperation> data = new ArrayList<RunningOperation>();
	private ImageIcon abortIcon = null;

	public static int[] colWidths = {180, 180, 300, 150, 100, 40};

	/**
	 * Column 5 has an empty header; column 4's name is how setRenderers and FSMTable's tooltip
	 * find the progress column.
	 */
	public static final String[] colNames = 
	{
		Resources.get().getString("runningOpTime"),
		Resources.get().getString("runningOpName"),
		Resources.get().getString("runningOpDisk"),
		Resources.get().getString("runningOpStatus"),
		Resources.get().getString("runningOpProgress"),
		""
	};

	@Override
	public int getColumnCount()
	{
		return colNames.length;
	}

	@Override
	public int getRowCount()
	{
		return data.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		RunningOperation op = data.get(rowIndex);

		switch(columnIndex)
		{
			case 0:  return op.time;
			case 1:  return op.opName;
			case 2:  return op.disk;
			case 3:  return op.status;
			case 4:  return op.progress;
			case 5:  
			{
				// The abort icon appears only while the operation is abortable and not yet
				// complete, otherwise the cell is empty; one icon is loaded and shared by all
				// rows.
				if(op.isAbortable() && !op.isComplete())
				{
					if(abortIcon == null)
					{
						abortIcon = Utils.loadImageIcon("images/abort.png");
						abortIcon.setDescription(Resources.get().getString("abort"));
					}
					return abortIcon;
				}
				return null;
			}
		}
		return null;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		if(columnIndex == 5)
			return ImageIcon.class;
		else return String.class;
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		return colNames[columnIndex];
	}

	public ArrayList<RunningOperation> getData()
	{
		return data;
	}

	public void addOperation(RunningOperation op)
	{
		op.setOpModel(this);
		data.add(0, op);
		fireTableDataChanged();
	}

	public void removeOperation(RunningOperation op)
	{
		// The link is cleared and an event fired only if the operation was in the list.
		if(data.remove(op))
		{
			op.setOpModel(null);
			fireTableDataChanged();
		}
	}

	public RunningOperation getOperation(int row)
	{
		return data.get(row);
	}

	public void setRenderers(FSMTable table)
	{
		table.getColumn(colNames[4]).setCellRenderer(new ProgRenderer());
	}

	public static class ProgRenderer extends JProgressBar implements TableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		public ProgRenderer()
		{
			super();
			this.setOpaque(false);
			this.setBorder(new EmptyBorder(5, 5, 5, 5));
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// value must be a non-null Integer. Below 0 the bar is indeterminate with no text;
			// otherwise it shows the value against the default 0 to 100 range, e.g. 40 paints 40%.
			int progVal = (Integer) value;
			if(progVal < 0){
				this.setStringPainted(false);
				this.setIndeterminate(true);
			}
			else{
				this.setStringPainted(true);
				this.setValue(progVal);
				this.setIndeterminate(false);
			}
			return this;
		}
	}
}
