package com.selnobex.management.consumer.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ColumnsAutoSizer {

    public static void sizeColumnsToFit(JTable table) {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int column = 0; column < table.getColumnCount(); column++) {
            int padding = 37;
            if (column == 0) {
                padding = 20;
            }
            sizeColumnsToFit(table, column, padding);
        }
    }

    /**
     * Use the size of the header and rows to dynamically resize the 
     * column width to best fit its contents
     *
     * @param table the table holding the column
     * @param column the index of the column to resize
     * @param padding the space added on each side of the content
     */
    private static void sizeColumnsToFit(JTable table, int column, int padding) {
        TableColumn tableColumn = ((DefaultTableColumnModel) table.getColumnModel()).getColumn(column);
        int width;
        // Get width of column header
        TableCellRenderer renderer = tableColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = table.getTableHeader().getDefaultRenderer();
        }
        Component comp = renderer.getTableCellRendererComponent(
                table, tableColumn.getHeaderValue(), false, false, 0, 0);
        width = comp.getPreferredSize().width;
        // Get max width of cells in column
        int w;
        for (int row = 0; row < table.getRowCount(); row++) {
            renderer = table.getCellRenderer(row, column);
            comp = renderer.getTableCellRendererComponent(
                    table, table.getValueAt(row, column), false, false, row, column);
            w = comp.getPreferredSize().width;
            width = Math.max(width, w);
        }

        tableColumn.setPreferredWidth(width + padding * 2);
    }
}
