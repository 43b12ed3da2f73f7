/*
 * Header renderer that reuses one JLabel, drawing each header value centered in white bold text in
 * the table's font.
 */
package com.selnobex.management.consumer.ui.tables;

import com.selnobex.management.consumer.Utils;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class FSMTableHeaderRenderer extends JLabel implements TableCellRenderer
{
	private static final long serialVersionUID = 1L;
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setFont(table.getFont().deriveFont(Font.BOLD));
		setForeground(Utils.COLOR_TEXT_WHITE);
		// value must be non-null, since toString is called on it.
		setText(value.toString());
		setHorizontalAlignment(JLabel.CENTER);
		return this;
	}

	/**
	 * These no-op overrides skip revalidation and property-change events for a label that is only
	 * stamped onto the header, as DefaultTableCellRenderer does.
	 */
	@Override
	public void validate() {}

	@Override
	public void revalidate() {}

	@Override
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}

	@Override
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
}
