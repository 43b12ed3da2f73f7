/*
 * Non-opaque panel that fills its area with one colour as an antialiased rounded rectangle, using
 * the given arc for both corner dimensions.
 */
package com.selnobex.management.consumer.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panel that paints itself as a rounded rectangle filled with a colour.
 */
public class RRColorPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private Color fill;
	private int arc;

	public RRColorPanel(Color fill, int arc) {
		this.fill = fill;
		this.arc = arc;
		// Non-opaque, so the parent shows through the corners outside the curve.
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(fill);
		g2d.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
		g2d.dispose();
	}
}
