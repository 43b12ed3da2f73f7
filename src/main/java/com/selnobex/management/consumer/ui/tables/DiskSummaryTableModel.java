/*
 * Swing table model showing one column of DiskInformation entries taken from a map. setData
 * rebuilds both the inherited row store and the local disks list, and cells are read from disks,
 * so the two must stay the same length.
 */
package com.selnobex.management.consumer.ui.tables;

import com.selnobex.management.consumer.model.DiskInformation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.DefaultTableModel;

public class DiskSummaryTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	ArrayList<DiskInformation> disks = new ArrayList<>();

	public void setData(HashMap<Integer, DiskInformation> map) {
		// Removing from the last row down keeps the lower indices valid while rows are deleted.
		for (int i = super.getRowCount() - 1; i >= 0; i--) {
			super.removeRow(i);
		}
		disks.removeAll(disks);
		if(map!=null){
			for (Integer idx : map.keySet()) {
				DiskInformation di = map.get(idx);
				super.addRow(new Object[] { di });
				disks.add(di);
			}
		}
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public Object getValueAt(int row, int column) {
		return disks.get(row);
	}

	@Override
	public String getColumnName(int column) {
		return "diskdetails";
	}

	public void clear() {
		this.setData(null);

	}
}
