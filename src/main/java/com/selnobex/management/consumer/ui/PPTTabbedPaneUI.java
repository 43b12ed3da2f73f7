/*
 * Tabbed pane look that fills each tab as a flat rectangle, white for the selected tab and dark
 * grey for the others, and draws no tab border, focus outline or content border. installDefaults
 * runs the basic setup first and then replaces its insets and the pane font, so the custom spacing
 * is not overwritten.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Flat tabs: dark grey tabs, the selected one white, no content border.
 */
public class PPTTabbedPaneUI extends BasicTabbedPaneUI {

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Zero selected-tab padding keeps the selected tab the same size as the others, and zero
		// content insets let the content sit flush under the tabs.
		tabInsets = new Insets(6, 14, 6, 14);
		selectedTabPadInsets = new Insets(0, 0, 0, 0);
		tabAreaInsets = new Insets(4, 4, 0, 4);
		contentBorderInsets = new Insets(0, 0, 0, 0);
		tabPane.setFont(tabPane.getFont().deriveFont(Font.BOLD, 12f));
	}

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		g.setColor(isSelected ? Utils.COLOR_PRIMARY_WHITE : Utils.COLOR_SECONDARY_DARK_GRAY);
		g.fillRect(x, y, w, h);
	}

	/**
	 * This and the next two empty overrides stop the basic UI from painting tab borders, the focus
	 * outline and the content border.
	 */
	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
	}

	@Override
	protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex,
			Rectangle iconRect, Rectangle textRect, boolean isSelected) {
	}

	@Override
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
	}

	@Override
	protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex,
			String title, Rectangle textRect, boolean isSelected) {
		g.setFont(font);
		// The selected tab gets black text against its white fill, and the others use the per-tab
		// foreground set on the pane. The baseline is the text rectangle's top plus the font
		// ascent.
		g.setColor(isSelected ? Utils.COLOR_TEXT_BLACK : tabPane.getForegroundAt(tabIndex));
		g.drawString(title, textRect.x, textRect.y + metrics.getAscent());
	}
}
