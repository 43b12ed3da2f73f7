/*
 * Carries the chosen disk from the disk-selection page to later pages; it is null until one is
 * stored.
 */
package com.selnobex.management.consumer.ui.wizard;

import com.selnobex.management.consumer.model.DiskInformation;

public class OperationModel {
	
	private DiskInformation selectedDisk;

	public DiskInformation getSelectedDisk() {
		return selectedDisk;
	}

	public void setSelectedDisk(DiskInformation selectedDisk) {
		this.selectedDisk = selectedDisk;
	}
	
}
