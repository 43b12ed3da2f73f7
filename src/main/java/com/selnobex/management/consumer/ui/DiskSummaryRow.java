/*
 * Creates a blank row panel whose only setup is a preferred size of 950 by 120 pixels.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.model.DiskInformation;

import java.awt.Dimension;

import javax.swing.JPanel;

public class DiskSummaryRow extends JPanel {

	private static final long serialVersionUID = 1L;

	public DiskSummaryRow (DiskInformation info) {
		createContents(info);
	}
	
	private void createContents(DiskInformation info) {
		setPreferredSize(new Dimension(950,120));
	}
}
