/*
 * Flat toggle tab with bold white text that turns hover green while selected or under the mouse,
 * and draws a three-pixel underline along its bottom edge when selected. A change listener on the
 * button keeps the foreground in step with selection and rollover.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Navigation tab: white text, green when hovered or selected, underlined when selected.
 */
public class ImageToggleButton extends JToggleButton {

	private static final long serialVersionUID = 1L;

	public ImageToggleButton() {
		setFont(getFont().deriveFont(Font.BOLD, 13f));
		setForeground(Utils.COLOR_MENU_STATIC_WHITE);
		setBorder(new EmptyBorder(4, 10, 6, 10));
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setOpaque(false);
		setRolloverEnabled(true);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Selection and rollover changes both reach this listener, so one check covers
				// both; a selected tab stays green after the pointer leaves.
				if (isSelected() || getModel().isRollover())
					setForeground(Utils.COLOR_MENU_HOVER_GREEN);
				else
					setForeground(Utils.COLOR_MENU_STATIC_WHITE);
			}
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isSelected()) {
			g.setColor(Utils.UNDERLINE_COLOR);
			// Painted after the default painting, so the bar sits on top and covers the bottom 3
			// pixels, inside the 6-pixel bottom padding.
			g.fillRect(0, getHeight() - 3, getWidth(), 3);
		}
	}
}
