/*
 * Renders table cells so the first column is a bold, black, right-aligned 12-point label and every
 * other column is left-aligned.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DiskTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The same label is returned for every cell, so alignment is set in both branches;
		// otherwise a right alignment from column 0 would carry over to later cells.
		if (column == 0) {
			c.setFont(table.getFont().deriveFont(Font.BOLD, 12.f));
			c.setForeground(Utils.COLOR_PRIMARY_BLACK);
			((JLabel)c).setHorizontalAlignment(SwingConstants.RIGHT);
			
		} else {
			((JLabel)c).setHorizontalAlignment(SwingConstants.LEFT);
		}
		
		return c;
	}
}
