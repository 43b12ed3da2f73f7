/*
 * Panel that paints a rounded rectangle in its background colour. By default it also has a grey
 * outline, a translucent shadow offset by three pixels and antialiasing, and setters toggle each
 * of these. When opaque, it first fills its full bounds with the nearest opaque ancestor's
 * background, so the cut corners match what surrounds it.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panel painted as a rounded rectangle in its background colour,
 * optionally with a border and a shadow.
 */
public class RoundedPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private Dimension arcs = new Dimension(10, 10);
	private boolean border = true;
	private boolean shady = true;
	private boolean highQuality = true;
	private int shadowGap = 3;

	public RoundedPanel() {
	}

	public void setArcs(Dimension arcs) {
		this.arcs = arcs;
	}

	public void showBorder(boolean border) {
		this.border = border;
	}

	public void setShady(boolean shady) {
		this.shady = shady;
	}

	public void setHighQuality(boolean highQuality) {
		this.highQuality = highQuality;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g.create();
		// One less than the size, so the outline drawn by drawRoundRect stays inside the bounds.
		int width = getWidth() - 1;
		int height = getHeight() - 1;
		if (isOpaque()) {
			Component parent = getParent();
			while (parent != null && !parent.isOpaque())
				parent = parent.getParent();
			// If no ancestor is opaque, the corners are left unpainted.
			if (parent != null) {
				g2d.setColor(parent.getBackground());
				g2d.fillRect(0, 0, getWidth(), getHeight());
			}
		}
		if (highQuality)
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The shadow takes its room from the shape: e.g. a 101x51 panel gives 100x50, minus 3 each
		// for 97x47, with the shadow at (3,3) and the body at (0,0).
		if (shady) {
			width -= shadowGap;
			height -= shadowGap;
			g2d.setColor(new Color(0, 0, 0, 60));
			g2d.fillRoundRect(shadowGap, shadowGap, width, height, arcs.width, arcs.height);
		}
		g2d.setColor(getBackground());
		// Painted after the shadow, so the body covers all of it but the offset strip.
		g2d.fillRoundRect(0, 0, width, height, arcs.width, arcs.height);
		if (border) {
			g2d.setColor(Utils.COLOR_SECONDARY_LIGHT_GRAY);
			g2d.drawRoundRect(0, 0, width, height, arcs.width, arcs.height);
		}
		g2d.dispose();
	}
}
