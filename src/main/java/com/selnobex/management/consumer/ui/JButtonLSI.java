/*
 * Bold white-text button that paints its own rounded fill: light grey when disabled, hover green
 * when under the mouse or pressed, and static green otherwise. Two factories fix the padding and
 * font size. The private constructor does the shared setup and turns content-area filling off, so
 * only the custom background shows beneath the default text and icon.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * Flat rounded green button with white text and an optional icon.
 */
public class JButtonLSI extends JButton {

	private static final long serialVersionUID = 1L;

	private JButtonLSI(String text, String iconPath, int vGap, int hGap, float fontSize) {
		super(text);
		// A null or empty path leaves the button without an icon.
		if (iconPath != null && iconPath.length() > 0)
			setIcon(Utils.loadImageIcon(iconPath));
		setFont(getFont().deriveFont(Font.BOLD, fontSize));
		setForeground(Utils.COLOR_TEXT_WHITE);
		setBorder(new EmptyBorder(vGap, hGap, vGap, hGap));
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setOpaque(false);
		setRolloverEnabled(true);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * Larger variant: 6 px top and bottom, 14 px sides, 12 pt bold.
	 */
	public static JButtonLSI getDarkButton(String text, String iconPath) {
		return new JButtonLSI(text, iconPath, 6, 14, 12f);
	}

	/**
	 * Compact variant: 2 px vertical and 8 px horizontal padding, 11 pt bold.
	 */
	public static JButtonLSI getDarkThinButton(String text, String iconPath) {
		return new JButtonLSI(text, iconPath, 2, 8, 11f);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Disabled is checked first, so a disabled button stays grey even if the model reports
		// rollover.
		if (!isEnabled())
			g2d.setColor(Utils.COLOR_SECONDARY_LIGHT_GRAY);
		else if (getModel().isRollover() || getModel().isPressed())
			g2d.setColor(Utils.COLOR_BUTTON_HOVER_GREEN);
		else
			g2d.setColor(Utils.COLOR_BUTTON_STATIC_GREEN);
		g2d.fillRoundRect(0, 0, getWidth(), getHeight(), 8, 8);
		g2d.dispose();
		// The fill is drawn first on a separate context and the superclass call comes after, so
		// the text and icon land on top of it.
		super.paintComponent(g);
	}
}
