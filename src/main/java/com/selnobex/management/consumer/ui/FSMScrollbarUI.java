/*
 * Custom scroll bar look that stretches two loaded images over the thumb and track areas, and
 * replaces both arrow buttons with zero-sized buttons so the track takes the whole length. The
 * images load once per UI instance when the fields initialize. If either image is null, that part
 * is simply not painted.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar drawn with the thumb and track images, without arrow buttons.
 */
public class FSMScrollbarUI extends BasicScrollBarUI {

	private Image thumb = Utils.loadImage(Utils.IMAGE_SCROLLBAR_THUMB);
	private Image track = Utils.loadImage(Utils.IMAGE_SCROLLBAR_TRACK);

	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		// An empty rectangle (zero width or height) means there is no thumb to show, so nothing is
		// drawn.
		if (thumb != null && !thumbBounds.isEmpty())
			g.drawImage(thumb, thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height, null);
	}

	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
		if (track != null)
			g.drawImage(track, trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height, null);
	}

	@Override
	protected JButton createDecreaseButton(int orientation) {
		return createZeroButton();
	}

	@Override
	protected JButton createIncreaseButton(int orientation) {
		return createZeroButton();
	}

	/**
	 * The basic UI lays these buttons out, so real components are returned, but with preferred,
	 * minimum and maximum sizes of 0x0 so no space is reserved for arrows.
	 */
	private JButton createZeroButton() {
		JButton button = new JButton();
		button.setPreferredSize(new Dimension(0, 0));
		button.setMinimumSize(new Dimension(0, 0));
		button.setMaximumSize(new Dimension(0, 0));
		return button;
	}
}
