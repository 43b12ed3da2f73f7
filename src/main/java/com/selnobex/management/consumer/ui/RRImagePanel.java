/*
 * Panel that loads an image once at construction and paints it unscaled from its top-left corner,
 * clipped to a rounded rectangle the size of the panel.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;

/**
 * Panel that paints an image at its top left corner, clipped to a rounded rectangle.
 */
public class RRImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private Image bg = null;
	private int arc;

	public RRImagePanel(String fileName, int arc) {
		bg = Utils.loadImage(fileName);
		this.arc = arc;
	}

	@Override
	public void paintComponent(Graphics g) {
		// With no image loaded, nothing at all is painted, not even a background.
		if (bg == null)
			return;
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.clip(new RoundRectangle2D.Double(0, 0, getWidth(), getHeight(), arc, arc));
		// At natural size, parts beyond the panel or its rounded corners are cut off.
		g2d.drawImage(bg, 0, 0, null);
		g2d.dispose();
	}
}
