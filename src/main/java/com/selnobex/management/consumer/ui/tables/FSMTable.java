/*
 * JTable subclass that applies a shared look (row height, font, colors, a fixed header) and
 * installs FSMTableHeaderRenderer on each column present when it is built. When enableToolTip is
 * set, the tooltip shows the hovered cell's model value as text, or an icon's description.
 * setColumnWidths switches to fixed pixel widths such as a model's colWidths array.
 */
package com.selnobex.management.consumer.ui.tables;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class FSMTable extends JTable
{
	private static final long serialVersionUID = 1L;

	public boolean enableToolTip = false;
	
	public FSMTable(TableModel model)
	{
		super(model);
		this.setRowHeight(25);

		setFillsViewportHeight(true);
		setFont(getFont().deriveFont(Font.PLAIN).deriveFont(12f));
		setGridColor(Utils.COLOR_SECONDARY_MEDIUM_GRAY);
		setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
		this.setBackground(Utils.COLOR_PRIMARY_WHITE);
		this.setSelectionBackground(Utils.COLOR_SECONDARY_LIGHT_GRAY);
		getTableHeader().setReorderingAllowed(false);

		getTableHeader().setBackground(Utils.COLOR_PRIMARY_GREEN);
		this.getTableHeader().setReorderingAllowed(false);
		this.getTableHeader().setResizingAllowed(false);
		this.getTableHeader().setPreferredSize(new Dimension(20, 32));
		
		// Only columns that exist at construction get the header renderer; columns added later
		// keep the default one.
		for (int i = 0; i < model.getColumnCount(); i++)
			getColumnModel().getColumn(i).setHeaderRenderer(new FSMTableHeaderRenderer());
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		if(enableToolTip)
		{
			Point p = event.getPoint();
			int row = this.rowAtPoint(p);
			int column = this.columnAtPoint(p);
			if (row < 0)
				return null;
			String tip = null;
			Object obj = getModel().getValueAt(row, column);
			if (null != obj)
			{
				if (obj instanceof ImageIcon)
				{
					ImageIcon icon = (ImageIcon) obj;
					tip = icon.getDescription();
				}
				else
				{
				  // A progress value of -1 in the running-operations progress column, which
				  // ProgRenderer draws as an indeterminate bar, gets no tooltip.
				  if (this.getColumnName(column) == Resources.get().getString("runningOpProgress") 
							 && obj instanceof Integer
							 && ((Integer) obj).intValue() == -1)
				  {
					  tip = null;
				  }
				  else
				  {
				    tip = obj.toString();	
				  }
				}
			}

			return tip;
		}
		else
		{
			return null;
		}
	}

	/*
	 * Turns auto-resizing off and sets the preferred column widths in pixels.
	 */
	public void setColumnWidths(int[] widths)
	{
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < this.getModel().getColumnCount(); i++)
		{
			TableColumn column = this.getColumnModel().getColumn(i);
			// A shorter widths array leaves the remaining columns at their current preferred
			// width.
			if(widths.length>i){
				column.setPreferredWidth(widths[i]);
			}
		}

	}
}
