package com.selnobex.management.consumer.ui.charts;

import java.awt.Color;

import org.jfree.chart.renderer.category.LayeredBarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;

/**
 * Layered bar renderer painting series 0 and 1 flat in the given colours.
 */
public class LayeredBarChartRenderer extends LayeredBarRenderer {

	private static final long serialVersionUID = 1L;

	public LayeredBarChartRenderer(Color color1, Color color2) {
		setSeriesPaint(0, color1);
		setSeriesPaint(1, color2);
		setBarPainter(new StandardBarPainter());
		setShadowVisible(false);
	}
}
