/*
 * Button that shows only its icon, with no border, fill, focus ring or background, and a preferred
 * size equal to the icon's size.
 */
package com.selnobex.management.consumer.ui;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * Borderless button showing only its image.
 */
public class ImageButton extends JButton {

	private static final long serialVersionUID = 1L;

	public ImageButton(ImageIcon icon) {
		super(icon);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setOpaque(false);
		setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
	}
}
