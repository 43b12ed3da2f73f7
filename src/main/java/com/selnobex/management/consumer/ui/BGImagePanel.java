package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel that paints an image at its top left corner as background.
 */
public class BGImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private Image bg = null;

	public BGImagePanel(String fileName) {
		bg = Utils.loadImage(fileName);
	}

	@Override
	public void paintComponent(Graphics g) {
		if(bg!=null)
			g.drawImage(bg, 0, 0, null);
	}
	
	public void setImage(String fileName) {
		bg = Utils.loadImage(fileName);
	}
}
