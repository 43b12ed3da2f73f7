/*
 * Icon that paints a base image and then every non-null overlay added to it, in insertion order,
 * each 4 pixels left of the base position.
 */
package com.selnobex.management.consumer.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class OverlayIcon extends ImageIcon
{
	private static final long serialVersionUID = 1L;

	private ImageIcon base;
	private ArrayList<ImageIcon> overlays = null;

	public OverlayIcon(ImageIcon base)
	{
		// Handing the base image to ImageIcon makes the reported width and height those of the
		// base.
		super(base.getImage());
		this.base = base;
		overlays = new ArrayList<ImageIcon>();
	}

	public void add(ImageIcon icon)
	{
		if (null != icon)
		{
			overlays.add(icon);
		}
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		base.paintIcon(c, g, x, y);
		for (ImageIcon overlay : overlays)
		{
			overlay.paintIcon(c, g, x - 4, y);
		}
	}
}
