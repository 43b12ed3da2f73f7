/*
 * Shows a two-slice 3D pie chart in a fixed 156 by 142 panel laid out with absolute coordinates: a
 * title, the chart, a number label on each side, and a hand-drawn legend with a dot and a name per
 * slice. The first slice is painted in the primary black and the second in the primary white.
 * JFreeChart's own labels and legend are turned off, so all text comes from these labels. The
 * graphType flag moves every child right and widens the legend names.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.SummaryView;
import com.selnobex.management.consumer.Utils;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.util.Rotation;

public class PieChart extends JPanel
{
	private static final long serialVersionUID = 1L;
	private JLabel chartTitleLabel;
	private JLabel chartLabel;
	/**
	 * Both this field and chartLabel are reassigned for each legend entry, so afterwards they
	 * refer only to the second one.
	 */
	private SummaryView.DrawCircle drawCircle;
	/**
	 * Same as the other constructor with graphType false.
	 */
	public PieChart(String title, int used, int free, String name1, String name2)
	{
		drawPieChart(title, used, free, name1, name2, false);
	}

	
	public PieChart(String title, int used, int free, String name1, String name2, boolean graphType)
	{
		drawPieChart(title, used, free, name1, name2, graphType);
	}
	
	/**
	 * Each call adds a new set of children to this panel and does not remove earlier ones.
	 */
	public void drawPieChart(String title, int used, int free, String name1, String name2, boolean graphType)
	{
		// Base x for every child: 15 for the compact form, 150 when graphType is set; the chart
		// starts 5 pixels right of it.
		int labelPosFactor = 15;
		if(graphType) labelPosFactor = 150;
		
		this.setBackground(Utils.COLOR_SECONDARY_LIGHT_GRAY);
		this.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
		
		chartTitleLabel = new JLabel();
		chartTitleLabel.setBounds(labelPosFactor,10,150,14);
		chartTitleLabel.setForeground(Utils.COLOR_TEXT_WHITE);
		chartTitleLabel.setFont(chartTitleLabel.getFont().deriveFont(Font.BOLD, 12f));
		chartTitleLabel.setText(title);
		add(chartTitleLabel);
		
		JFreeChart jFreeChart = createChart(createDataset(used, free, name1, name2), title, name1, name2);
		ChartPanel chartPanel = new ChartPanel(jFreeChart);
		chartPanel.setBounds(labelPosFactor+5,25,100,65);
        chartPanel.setOpaque(false);
        // Transparent, so the panel's light gray shows around the pie.
        chartPanel.setBackground(null);
        
        // Multiplying and then dividing by 100 leaves the value as passed: used 37 gives 3700 /
        // 100 = 37, and the label reads 37%.
        int usedPercent=(used*100)/100;
        // From here no layout manager moves children, so each keeps its setBounds position,
        // including the title added above.
        this.setLayout(null);
        this.setPreferredSize(new Dimension(156,142));
        add(chartPanel);
        chartPanel.setLayout(null);
        
        JLabel percentLabel = new JLabel();
		// The used figure sits left of the chart and the free one right of it: with the compact
		// base 15 they land at x 12 and x 111.
		percentLabel.setBounds(labelPosFactor-3,50,31,14);
		percentLabel.setForeground(Utils.COLOR_TEXT_WHITE);
		percentLabel.setFont(percentLabel.getFont().deriveFont(Font.BOLD, 10f));
		add(percentLabel);
        percentLabel.setText(Integer.toString(usedPercent)+"%");
        
        int freePercent=(free*100)/100;
        JLabel percentLabel1= new JLabel();
        percentLabel1.setBounds(labelPosFactor+96,50,31,14);
        percentLabel1.setForeground(Utils.COLOR_TEXT_WHITE);
        percentLabel1.setFont(percentLabel1.getFont().deriveFont(Font.BOLD, 10f));
        add(percentLabel1);
        percentLabel1.setText(Integer.toString(freePercent)+"%");
        
        drawCircle = new SummaryView.DrawCircle(Utils.COLOR_PRIMARY_BLACK);
        add(drawCircle);
        // Compact legend: dot at 15, name at 30 and 30 wide, second dot at 75, name at 90. With
        // graphType: dot at 80, name at 95, dot at 240, name at 255, with names 200 wide.
        if(graphType) drawCircle.setBounds(labelPosFactor-70,95,10,16);
        else drawCircle.setBounds(labelPosFactor,95,10,16);
        
        chartLabel = new JLabel();
        add(chartLabel);
        chartLabel.setText(name1);
        chartLabel.setForeground(Utils.COLOR_TEXT_WHITE);
        chartLabel.setFont(chartLabel.getFont().deriveFont(Font.BOLD, 10f));
        if(graphType) chartLabel.setBounds(labelPosFactor-55,95,200,16);
        else chartLabel.setBounds(labelPosFactor+15,95,30,16);
        
        drawCircle = new SummaryView.DrawCircle(Utils.COLOR_PRIMARY_WHITE);
        add(drawCircle);
        if(graphType) drawCircle.setBounds(labelPosFactor+90,95,10,16);
        else drawCircle.setBounds(labelPosFactor+60,95,10,16);
        
        chartLabel = new JLabel();
        add(chartLabel);
        chartLabel.setText(name2);
        chartLabel.setForeground(Utils.COLOR_TEXT_WHITE);
        chartLabel.setFont(chartLabel.getFont().deriveFont(Font.BOLD, 10f));
        if(graphType) chartLabel.setBounds(labelPosFactor+105,95,200,16);
        else chartLabel.setBounds(labelPosFactor+75,95,30,16);
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Falls back to 150 by 100 only when no preferred size is set; drawPieChart sets 156 by
		// 142.
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(150, 100);
	}

	private PieDataset createDataset(int used, int free, String name1, String name2)
	{
		DefaultPieDataset result = new DefaultPieDataset();
		// Keys are the names, so if name1 equals name2 the second call replaces the first value
		// and the pie has one slice.
		result.setValue(name1, used);
		result.setValue(name2, free);
		return result;
	}

	private JFreeChart createChart(PieDataset dataset, String title, String name1, String name2)
	{
		// The legend flag is true, so getLegend below returns a legend to style; tooltips and URLs
		// are off.
		JFreeChart chart = ChartFactory.createPieChart3D("", dataset, true, false, false);
		PiePlot3D plot = (PiePlot3D) chart.getPlot();
		plot.setDepthFactor(.025);
		// Slices start at 290 degrees and run clockwise, drawn at half opacity with a thin 3D
		// depth.
		plot.setStartAngle(290);
		plot.setCircular(true);
		plot.setDirection(Rotation.CLOCKWISE);
		plot.setForegroundAlpha(0.50f);
		plot.setSectionPaint(name1, Utils.COLOR_PRIMARY_BLACK);
		plot.setSectionPaint(name2, Utils.COLOR_PRIMARY_WHITE);
		
		plot.setLabelGenerator(null); 
		plot.setOutlineVisible(false);
		plot.setBackgroundPaint(null); 
		chart.setBorderVisible(false);
		chart.setBorderPaint(null);
		chart.setBackgroundPaint(null);
		
		// Legend layout (the legend is hidden afterwards)
		int GRAPHICS_GAP = 10;
		LegendTitle legendTitle = chart.getLegend();
		legendTitle.setItemFont(new Font(this.getFont().getName(), Font.PLAIN, 22));
		legendTitle.setLegendItemGraphicPadding(new RectangleInsets(0, GRAPHICS_GAP, 0, GRAPHICS_GAP));
		legendTitle.setPosition(RectangleEdge.BOTTOM);
		legendTitle.setHorizontalAlignment(HorizontalAlignment.CENTER);
		legendTitle.setPadding(GRAPHICS_GAP, GRAPHICS_GAP, GRAPHICS_GAP, GRAPHICS_GAP);		
		chart.getLegend().setVisible(false);
		return chart;
	}
}
