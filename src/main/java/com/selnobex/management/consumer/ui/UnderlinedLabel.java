/*
 * Label that, after normal painting, draws a one-pixel line in a given colour under its text, from
 * the left inset across the text's width; nothing extra is drawn for null or empty text.
 */
package com.selnobex.management.consumer.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Label whose text is underlined in the given colour.
 */
public class UnderlinedLabel extends JLabel {

	private static final long serialVersionUID = 1L;
	private Color underline;

	public UnderlinedLabel(String text, Color underline) {
		super(text);
		this.underline = underline;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getText() == null || getText().length() == 0)
			return;
		FontMetrics fm = g.getFontMetrics(getFont());
		Insets insets = getInsets();
		// Centres ascent minus descent within the inner height to find the baseline, then goes 2
		// pixels lower; e.g. height 20, no insets, ascent 12, descent 3 gives (20+12-3)/2+2 = 16.
		int y = insets.top + (getHeight() - insets.top - insets.bottom + fm.getAscent() - fm.getDescent()) / 2 + 2;
		g.setColor(underline);
		g.drawLine(insets.left, y, insets.left + fm.stringWidth(getText()), y);
	}
}
