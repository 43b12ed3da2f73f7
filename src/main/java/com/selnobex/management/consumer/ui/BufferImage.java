/*
 * Renders a panel that has never been laid out on screen into an ARGB image. The panel is sized to
 * its preferred size, every component in its tree is laid out top-down, and then the panel is
 * printed into the image's graphics.
 */
package com.selnobex.management.consumer.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Paints a panel that is not shown into an image.
 */
public class BufferImage {

	public static BufferedImage createImage(JPanel panel) {
		Dimension size = panel.getPreferredSize();
		panel.setSize(size);
		layoutComponent(panel);
		// BufferedImage rejects a width or height of 0, so an empty preferred size still yields a
		// 1 by 1 image.
		BufferedImage image = new BufferedImage(Math.max(size.width, 1), Math.max(size.height, 1),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		panel.printAll(g);
		g.dispose();
		return image;
	}

	private static void layoutComponent(Component c) {
		synchronized (c.getTreeLock()) {
			// The parent is laid out before its children, so each child has its bounds when its
			// own doLayout runs.
			c.doLayout();
			if (c instanceof Container) {
				for (Component child : ((Container) c).getComponents()) {
					layoutComponent(child);
				}
			}
		}
	}
}
