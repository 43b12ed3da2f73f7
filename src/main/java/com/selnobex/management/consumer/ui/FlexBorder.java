/*
 * Border that strokes a rounded outline with a 10-pixel arc in a fixed colour and thickness, and
 * reserves that thickness on every side through its insets. Painting works on a copy of the
 * graphics context, so the antialias hint and stroke do not leak to the caller.
 */
package com.selnobex.management.consumer.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.Border;

/**
 * Rounded line border of the given colour and thickness.
 */
public class FlexBorder implements Border {

	private Color color;
	private int thickness;

	public FlexBorder(Color color, int thickness) {
		this.color = color;
		this.thickness = thickness;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(color);
		g2d.setStroke(new BasicStroke(thickness));
		// A stroke is centred on its path, so the rectangle is inset by half the thickness and
		// shrunk by the full thickness; e.g. thickness 4 on a 100x40 area draws a 96x36 path at
		// (2,2) whose outer edge meets the bounds.
		float half = thickness / 2f;
		g2d.draw(new RoundRectangle2D.Float(x + half, y + half, width - thickness, height - thickness, 10, 10));
		g2d.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(thickness, thickness, thickness, thickness);
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}
}
