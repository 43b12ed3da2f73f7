/*
 * Non-opaque header strip with a bold 16 pt title label on the left of a border layout. It paints
 * an antialiased rounded rectangle with a 10-pixel arc in the title background colour and outlines
 * it in the border colour, so the parent shows through the corners.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Header bar of a view: the title on a rounded green strip.
 */
public class TitlePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public TitlePanel(String title) {
		setOpaque(false);
		setLayout(new BorderLayout());
		// These 2 px above and below, plus the label's own 6 px, set the strip's height around the
		// text.
		setBorder(new EmptyBorder(2, 12, 2, 6));

		JLabel titleLabel = new JLabel(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));
		titleLabel.setForeground(Utils.TITLE_TEXT_COLOR);
		titleLabel.setBorder(new EmptyBorder(6, 0, 6, 0));
		add(titleLabel, BorderLayout.WEST);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(Utils.TITLE_BG_COLOR);
		// Width and height minus one keep the one-pixel outline inside the bounds, and the fill
		// uses the same shape so the edges line up.
		g2d.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 10, 10);
		g2d.setColor(Utils.TITLE_BORDER_COLOR);
		g2d.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 10, 10);
		g2d.dispose();
	}
}
