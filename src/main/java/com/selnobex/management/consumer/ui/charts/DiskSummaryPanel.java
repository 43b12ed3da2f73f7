/*
 * Builds a horizontal dashboard strip for one disk. setPanel turns a DiskInformation into a
 * DiskSummaryDataModel, which holds free/used percentages, lifetime bar values and read and write
 * histories, optionally converted to per-interval differences. setData then rebuilds every child
 * view from that model. The strip shows, separated by divider images, an info column with icon,
 * name, status and a details button; a used/free pie chart; a temperature and power-on panel; a
 * two-series layered bar; and read and write line charts drawn with JFreeChart from timestamped
 * RawLog samples. Nothing but a spacer exists until setPanel or setData runs, and each call
 * discards and rebuilds the contents.
 */
package com.selnobex.management.consumer.ui.charts;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface.RawLog;
import com.selnobex.management.consumer.ui.FlexBorder;
import com.selnobex.management.consumer.ui.ImageButton;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.PieChart;
import com.selnobex.management.consumer.ui.UnderlinedLabel;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardXYItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.TextAnchor;
import org.jfree.util.SortOrder;

import aldazo.SMARTHistoryInterface;

/**
 * Transparent rounded panel whose children are a height spacer and, after the first setData, the
 * single reused dashBoardPanel.
 */
public class DiskSummaryPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JPanel dashBoardPanel;
	private DiskSummaryDataModel diskSummaryItem;
	/**
	 * Decides in setPanel whether the line charts get the per-interval differences from
	 * getRelativeIO (true) or the histories exactly as given.
	 */
	private boolean showRelativeIO = true;
	/**
	 * Reassigned each time a DiskInfoView is built, so after every rebuild it points at the newest
	 * view's button; listeners added to an earlier button are not carried over.
	 */
	public JButtonLSI details;

	/**
	 * The DiskInformation from the last setPanel call; null until then.
	 */
	private DiskInformation di;

	public DiskSummaryPanel() {
		setOpaque(false);
		FlexBorder border = new FlexBorder(Utils.COLOR_SECONDARY_MEDIUM_GRAY,
				3);
		setBorder(border);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// In an X_AXIS BoxLayout a zero-width, 15-pixel-tall rigid area takes no horizontal room
		// but keeps the panel at least 15 pixels high; it survives rebuilds because createContents
		// only clears dashBoardPanel.
		this.add(Box.createRigidArea(new Dimension(0, 15))); //top spacer

		this.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.setAlignmentY(Component.TOP_ALIGNMENT);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		int x = 0, y = 0;
		// The gradient runs from white at y 0 to light gray at y 100; GradientPaint is acyclic
		// here, so on a taller panel every row below 100 is solid gray.
		g2d.setPaint(new GradientPaint(x, y, Utils.COLOR_PRIMARY_WHITE, x, 100,
				Utils.COLOR_SECONDARY_LIGHT_GRAY));

		// Rounded corners use a 10-pixel arc in both directions, and the shape covers the full
		// component bounds.
		RoundRectangle2D.Double bg = new RoundRectangle2D.Double(x, y,
				getWidth(), getHeight(), +10, 10);
		g2d.fill(bg);
		g2d.setPaint(Utils.COLOR_SECONDARY_LIGHT_GRAY);

		// Runs after the fill; because the panel is non-opaque, the UI delegate does not paint a
		// background over the gradient, and the children are painted later by paintChildren.
		super.paintComponent(g);
	}

	/**
	 * The model must be non-null, because createContents and getTemperaturePanel read its fields
	 * directly.
	 */
	public void setData(DiskSummaryDataModel model) {
		diskSummaryItem = model;
		createContents();
	}

	private void createContents() {
		// Created once and reused; removeAll drops the previous views, so repeated setData calls
		// do not pile up charts.
		if (dashBoardPanel == null) {
			dashBoardPanel = new JPanel();
			dashBoardPanel.setLayout(new BoxLayout(dashBoardPanel,
					BoxLayout.X_AXIS));
			dashBoardPanel.setOpaque(false);
		}
		dashBoardPanel.removeAll();

		// 1. get the left panel
		DiskInfoView diskInfoView = new DiskInfoView(diskSummaryItem.diskImage,
				diskSummaryItem.driveID, diskSummaryItem.diskName,
				diskSummaryItem.diskSize, diskSummaryItem.status,
				diskSummaryItem.powerOnDays, diskSummaryItem.duraCacheStatus);
		diskInfoView.setAlignmentX(0f);

		// 2. Create the pie chart
		PieChart mainPieChart = new PieChart(diskSummaryItem.pieChartTitle,
				diskSummaryItem.diskUsedSpace, diskSummaryItem.diskFreeSpace,
				Resources.get().getString("diskUsed"),
				Resources.get().getString("diskFree"));

		// 3. Create the forecast bar chart
		ForeCastBarChart forecastChart = new ForeCastBarChart(
				Resources.get().getString("lifetimeLabel"),
				diskSummaryItem.lifeTimeChartMaxValue,
				diskSummaryItem.lifeTimeChartMinValue,
				Utils.COLOR_PRIMARY_GREEN, Utils.COLOR_SECONDARY_GREEN,
				Resources.get().getString("lifeTimeLabel"));

		// Both line charts draw whatever lists setPanel stored in lifetimeReads and
		// lifetimeWrites.
		LineChart readsChart = new LineChart(
				Resources.get().getString("readsChartLabel"),
				diskSummaryItem.lifetimeReads);

		LineChart writesChart = new LineChart(
				Resources.get().getString("writesChartLabel"),
				diskSummaryItem.lifetimeWrites);

		ImageIcon icon = new ImageIcon(Utils.loadImage("images/divider.png"));

		// The order of these adds is the left-to-right order in the X_AXIS layout. Each gap gets
		// its own divider ImageButton, because a component can have only one parent; only the icon
		// is shared.
		dashBoardPanel.add(diskInfoView);
		dashBoardPanel.add(new ImageButton(icon));
		dashBoardPanel.add(mainPieChart);
		dashBoardPanel.add(new ImageButton(icon));
		dashBoardPanel.add(getTemperaturePanel());
		dashBoardPanel.add(new ImageButton(icon));
		dashBoardPanel.add(forecastChart);
		dashBoardPanel.add(new ImageButton(icon));
		dashBoardPanel.add(readsChart);
		dashBoardPanel.add(new ImageButton(icon));
		dashBoardPanel.add(writesChart);

		// Container.add first removes a component from its current parent, so re-adding
		// dashBoardPanel on later rebuilds moves it to the end rather than adding a second copy.
		add(dashBoardPanel);
	}

	/**
	 * Use a simple manual layout to display the required items
	 */
	private JPanel getTemperaturePanel() {
		JPanel watchPanel = new JPanel();
		JLabel temperatureTitleLabel = new JLabel();
		JLabel temperatureLabel = new JLabel();
		JLabel powerOnHoursTitleLabel = new JLabel();
		ImageIcon icon = new ImageIcon(
				Utils.loadImage("images/divider_horizontal.png"));
		ImageButton divider = new ImageButton(icon);

		watchPanel.setOpaque(false);
		// With a null layout, the setBounds calls below fix each child's position, and the parent
		// BoxLayout sizes this panel only from the 170x100 preferred size set below.
		watchPanel.setLayout(null);
		watchPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		watchPanel.setPreferredSize(new Dimension(170, 100));

		temperatureTitleLabel.setFont(temperatureTitleLabel.getFont()
				.deriveFont(Font.BOLD, 12f));
		temperatureTitleLabel
				.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
		temperatureTitleLabel
				.setText(Resources.get().getString("temperatureLabel"));
		temperatureTitleLabel.setBounds(15, 10, 136, 14);
		temperatureTitleLabel.setPreferredSize(new Dimension(136, 16));
		watchPanel.add(temperatureTitleLabel);

		temperatureLabel.setFont(temperatureLabel.getFont().deriveFont(
				Font.BOLD, 14f));

		// The colour comes only from the precomputed model flag; the temperature text itself is
		// never parsed here.
		if (diskSummaryItem.temperatureExceedsThreshold)
			temperatureLabel.setForeground(Utils.TEMPERATURE_RED);
		else
			temperatureLabel.setForeground(Utils.TEMPERATURE_GREEN);
		temperatureLabel.setText(diskSummaryItem.temperature);
		temperatureLabel.setBounds(15, 30, 136, 16);
		temperatureLabel.setPreferredSize(new Dimension(136, 16));
		watchPanel.add(temperatureLabel);

		// The divider line
		divider.setBounds(15, 50, 105, 16);
		divider.setPreferredSize(new Dimension(105, 16));
		watchPanel.add(divider);

		powerOnHoursTitleLabel.setFont(powerOnHoursTitleLabel.getFont()
				.deriveFont(Font.BOLD, 12f));
		powerOnHoursTitleLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
		powerOnHoursTitleLabel
				.setText(Resources.get().getString("powerOnHoursLabel"));
		powerOnHoursTitleLabel.setBounds(15, 70, 150, 16);
		powerOnHoursTitleLabel.setPreferredSize(new Dimension(150, 16));
		watchPanel.add(powerOnHoursTitleLabel);

		// Shows the model's powerOnDays string, the same value the info view receives.
		JLabel powerOnHoursLabel = new JLabel(diskSummaryItem.powerOnDays);
		powerOnHoursLabel.setFont(powerOnHoursLabel.getFont().deriveFont(
				Font.PLAIN, 14f));
		powerOnHoursLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
		powerOnHoursLabel.setBounds(15, 88, 136, 16);
		powerOnHoursLabel.setPreferredSize(new Dimension(136, 16));
		watchPanel.add(powerOnHoursLabel);

		return watchPanel;

	}

	// =========================================================================================
	// M E T H O D S
	// =========================================================================================
	public void setPanel(DiskInformation di) {
		// The model's setData fills the text fields first; the lines below add the icon, chart
		// title, percentages and histories.
		DiskSummaryDataModel model = new DiskSummaryDataModel();
		model.setData(di);
		model.diskImage = Resources.iconFromOverallState(di);
		model.pieChartTitle = Resources.get().getString("drivesUsageLabel");
		// An empty string counts as zero; any other non-numeric text throws NumberFormatException,
		// and a null field throws on length().
		long freeSpaceInBytes = Long.parseLong(
				di.freeSpace.length() == 0 ? "0" : di.freeSpace);
		long usedSpaceInBytes = Long.parseLong(
				di.usedSpace.length() == 0 ? "0" : di.usedSpace);
		// Multiplying by 100.0 forces floating-point division, and the cast truncates. Free 250
		// and used 750 give 25.0, so 25 free and 75 used; free 1 and used 2 give 33.33, so 33 free
		// and 67 used. When both are zero, 0/0.0 is NaN, which casts to 0, giving 0 free and 100
		// used.
		int iFreePercent = (int) (freeSpaceInBytes * 100.0 / (freeSpaceInBytes + usedSpaceInBytes));
		model.diskFreeSpace = iFreePercent;
		model.diskUsedSpace = 100 - iFreePercent;

		model.foreCastChartMaxValue = 1.4;
		model.foreCastChartMinValue = 2.0;

		// The bar chart receives 100 as its first series and the remaining lifetime as its second,
		// which lines up with the fixed 0 and 100 labels drawn beside the bar.
		model.lifeTimeChartMaxValue = 100.0;
		model.lifeTimeChartMinValue = di.lifetimeLeft;

		if (showRelativeIO) {
			model.lifetimeReads = DiskSummaryDataModel.getRelativeIO(di.readsHistory);
			model.lifetimeWrites = DiskSummaryDataModel.getRelativeIO(di.writesHistory);
		} else {
			model.lifetimeReads = di.readsHistory;
			model.lifetimeWrites = di.writesHistory;
		}

		// Stored so getPanel can return it; it is set before the rebuild starts.
		this.di = di; // cached the disk information
		setData(model);
	}

	/** @return the DiskInformation last set on this panel. */
	public DiskInformation getPanel() {
		return di;
	}

	// =========================================================================================
	// I N N E R C L A S S E S
	// =========================================================================================
	public class DiskInfoView extends JPanel {
		private static final long serialVersionUID = 1L;
		private Icon diskImage;
		private String diskName;
		private String diskSize;
		private String driveStatus;

		public DiskInfoView(Icon diskImage, String driveID, String diskName,
				String diskSize, String driveStatus, String powerOnHours,
				String duraCacheStatus) {
			setOpaque(false);
			this.diskImage = diskImage;
			this.diskName = diskName;
			this.diskSize = diskSize;
			this.driveStatus = driveStatus;
			// The fields must be assigned before this call, since createContents reads them to
			// build the labels.
			createContents();
		}

		private void createContents() {
			JLabel diskImageLabel = new JLabel(diskImage);
			diskImageLabel.setOpaque(false);
			diskImageLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
			diskImageLabel.setAlignmentY(Component.TOP_ALIGNMENT);

			JPanel diskInfoPanel = new JPanel();
			diskInfoPanel.setOpaque(false);

			diskInfoPanel.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();

			JLabel driveSizeLabel = new JLabel();
			driveSizeLabel.setText("<html> (" + diskSize + ") </html>");
			driveSizeLabel.setFont(driveSizeLabel.getFont().deriveFont(
					Font.BOLD, 12f));
			driveSizeLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);

			// One GridBagConstraints object serves every cell, so any value not reset carries
			// over; the ipadx of 35 set here applies to every later cell of diskInfoPanel.
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 0.5;
			c.gridwidth = 3;
			c.gridheight = 1;
			c.gridx = 0;
			c.gridy = 0;
			c.ipadx = 35;
			JLabel nameLabel = new JLabel();
			nameLabel.setText(Utils.wrapText(100, diskName + " (" + diskSize + ")"));
			nameLabel.setFont(driveSizeLabel.getFont().deriveFont(Font.BOLD,
					12f));
			nameLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
			diskInfoPanel.add(nameLabel, c);

			c.gridx = 0;
			c.gridy = 1;
			c.gridheight = 2;
			// status panel
			JPanel statusPanel = new JPanel();
			statusPanel.setOpaque(false);
			statusPanel.setLayout(new BorderLayout());
			JLabel statusLabel = new JLabel(Resources.get().getString("status"));
			statusLabel.setFont(statusLabel.getFont().deriveFont(Font.BOLD,
					12f));
			statusLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);

			JLabel statusValueLabel = new UnderlinedLabel(driveStatus,
					Utils.COLOR_PRIMARY_GREEN);
			statusValueLabel.setFont(statusValueLabel.getFont().deriveFont(
					Font.PLAIN, 12f));
			statusPanel.add(statusLabel, BorderLayout.WEST);
			statusPanel.add(statusValueLabel, BorderLayout.CENTER);

			JPanel lsiHyperlinkPanel = new JPanel();
			lsiHyperlinkPanel.setOpaque(false);
			lsiHyperlinkPanel.setLayout(new BorderLayout());

			// GridBag gives empty rows no height, so rows 1 and 2 take no space: the status panel
			// goes at row 3 under the name, the empty panel at row 4 and the button at row 5.
			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 0.0;
			c.gridwidth = 3;
			c.gridheight = 1;
			c.gridx = 0;
			c.gridy = 3;
			c.ipady = 0;

			diskInfoPanel.add(statusPanel, c);

			c.gridy = 4;
			diskInfoPanel.add(lsiHyperlinkPanel, c);

			// Assigns the outer panel's public details field, so callers reach this button through
			// DiskSummaryPanel.
			details = JButtonLSI.getDarkThinButton(
					Resources.get().getString("diskDetails"), null);
			details.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Finds the nearest JTable ancestor of the clicked button and shows its
					// editing row in a dialog. This expects the panel to be hosted inside a
					// JTable, and getEditingRow returns -1 when no cell is being edited.
					JTable tbl = (JTable) SwingUtilities.getAncestorOfClass(
							JTable.class, (Component) e.getSource());
					int rowNum = tbl.getEditingRow();
					JOptionPane.showMessageDialog(DiskInfoView.this, "YES DONE"
							+ rowNum);

				}
			});

			c.fill = GridBagConstraints.BOTH;
			c.weightx = 0;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.gridx = 0;
			c.gridy = 5;
			// ipady adds 10 pixels of height to the button row, and gridwidth 1 keeps the button
			// in the first column only.
			c.ipady = 10;

			JPanel buttonPanel = new JPanel(new FlowLayout());
			buttonPanel.setOpaque(false);
			buttonPanel.add(details, BorderLayout.EAST);
			diskInfoPanel.add(buttonPanel, c);

			// The view panel itself
			setLayout(new GridBagLayout());
			// Outer grid: the icon sits in column 0 with 15x10 padding, and the info panel sits in
			// column 1.
			GridBagConstraints g = new GridBagConstraints();
			g.fill = GridBagConstraints.BOTH;
			g.gridx = 0;
			g.gridy = 0;
			g.ipadx = 15;
			g.ipady = 10;

			add(diskImageLabel, g);

			g.fill = GridBagConstraints.NONE;
			// Only column 1 has a nonzero weightx, so it takes all extra width; with fill NONE and
			// the default CENTER anchor, the info panel keeps its preferred size and is centred in
			// that space.
			g.weightx = 0.09;
			g.weighty = 0;
			g.gridx = 1;
			g.gridy = 0;

			add(diskInfoPanel, g);
		}

		@Override
		public Dimension getPreferredSize() {
			// Fixed sizes that ignore the content: the layout sees a preferred width of 220 with
			// height 0, and a minimum of 150x150.
			return new Dimension(220, 0);
		}

		@Override
		public Dimension getMinimumSize() {
			return new Dimension(150, 150);
		}
	}

	// Values shown by the summary panel for one disk
	public static class DiskSummaryDataModel {
		public Icon diskImage;
		public String driveID;
		public String diskName;
		public String diskSize;
		public String powerOnDays;
		public String status;

		public String temperature;
		public String duraCacheStatus;

		public String pieChartTitle;
		/**
		 * Integer percentages; when setPanel fills them they always sum to 100.
		 */
		public int diskUsedSpace;
		public int diskFreeSpace;

		public double foreCastChartMinValue;
		public double foreCastChartMaxValue;

		public double lifeTimeChartMinValue;
		public double lifeTimeChartMaxValue;

		/**
		 * Either the raw histories or their differences, depending on showRelativeIO. LineChart
		 * plots an entry only if its timeStamp parses with
		 * SMARTHistoryInterface.ALDAZO_dateFromat.
		 */
		public ArrayList<RawLog> lifetimeReads;
		public ArrayList<RawLog> lifetimeWrites;

		public boolean temperatureExceedsThreshold;

		/**
		 * Copies only the display strings and the temperature flag; the icon, pie, lifetime and
		 * history fields are left for setPanel.
		 */
		public void setData(DiskInformation di) {
			diskName = di.deviceOSName;
			diskSize = di.getDiskSizeString();
			driveID = di.getDiskIDString();
			status = di.overallHealth;
			powerOnDays = di.getPowerOnDays();
			temperature = di.getTemperatureString();
			// Strict comparison: a temperature of 60 against a threshold of 60 gives false, so
			// only values above the threshold turn the label red.
			temperatureExceedsThreshold = di.temperature > di.temperatureThreshold;
			duraCacheStatus = di.configured ?
					Resources.get().getString("duraCacheConfigured") :
					Resources.get().getString("duraCacheNotConfigured");
		}

		/**
		 * @return a list of the relative I/O: RawLog(recId[i], timeStamp[i], value[i]-value[i+1]),
		 *         or the given list itself when it has fewer than two entries
		 */
		public static ArrayList<RawLog> getRelativeIO(ArrayList<RawLog> raw) {
			ArrayList<RawLog> iorel = new ArrayList<>();
			if (raw.size() < 2)
				return raw;

			// The result has one entry fewer than the input. For samples 20, 12, 12, 5 it holds 8,
			// 0, 7; the last sample is dropped because it has no successor. Each difference keeps
			// the recId and timeStamp of the earlier entry, and a value that rises along the list
			// gives a negative difference.
			for (int i = 0; i < raw.size() - 1; i++) { // 10,5,3 -> 10-5, 5-3
				RawLog r1 = raw.get(i);
				RawLog r2 = raw.get(i + 1);
				iorel.add(new RawLog(r1.recId, r1.timeStamp,
						r1.rawValue - r2.rawValue));
			}
			RawLog.printValues(iorel);
			return iorel;
		}
	}

	/**
	 * Fixed 186x133 panel with a null layout: a bold title, a 0 label left of a JFreeChart bar
	 * with hidden axes, a 100 label to its right, and a bold footer.
	 */
	public class ForeCastBarChart extends JPanel {
		private static final long serialVersionUID = 1L;

		/**
		 * Reused for each of the four labels built in the constructor, so after construction it
		 * refers to the footer label.
		 */
		private JLabel titleLabel;
		private Color col1, col2;
		private String footer;

		private double minValue, maxValue;

		public ForeCastBarChart(String titleText, double maxValue,
				double minValue, Color col1, Color col2, String footer) {
			setOpaque(false);
			setLayout(null);
			setPreferredSize(new Dimension(186, 133));

			this.minValue = minValue;
			this.maxValue = maxValue;
			this.col1 = col1;
			this.col2 = col2;
			this.footer = footer;

			titleLabel = new JLabel();
			add(titleLabel);
			titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD,
					12f));
			titleLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
			titleLabel.setText(titleText);
			titleLabel.setBounds(15, 10, 109, 16);

			titleLabel = new JLabel();
			add(titleLabel);
			titleLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
			// Static scale ends: 0 sits at x 5 and 100 at x 120 (set further down), on either side
			// of the chart panel placed between them.
			titleLabel.setText("0");
			
			titleLabel.setBounds(5, 52, 20, 16);

			JFreeChart chart = createChart(createDataset());
			ChartPanel chartPanel = new ChartPanel(chart);
			add(chartPanel);
			chartPanel.setLayout(null);
			chartPanel.setOpaque(false);
			chartPanel.setBackground(null);
			chartPanel.setBounds(10, 35, 115, 170);

			titleLabel = new JLabel();
			add(titleLabel);
			titleLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
			titleLabel.setText("100");
			titleLabel.setBounds(120, 52, 35, 16);

			titleLabel = new JLabel();
			add(titleLabel);
			titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD,
					12f));
			titleLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
			titleLabel.setText(this.footer);
			titleLabel.setBounds(45, 70, 130, 30);

		}

		/**
		 * Creates the two-series dataset for the layered bar.
		 * @return The dataset.
		 */
		private CategoryDataset createDataset() {
			String series1 = "First";
			String series2 = "Second";
			String category1 = "Category 1";
			final DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			// One category holding two series: First carries maxValue and Second carries minValue,
			// drawn by the layered renderer installed in createChart.
			dataset.addValue(maxValue, series1, category1);
			dataset.addValue(minValue, series2, category1);

			return dataset;
		}

		private JFreeChart createChart(CategoryDataset dataset) {
			// Passing true for the legend makes getLegend() return an object that the code later
			// hides; with false it would be null and the setVisible call would throw.
			final JFreeChart chart = ChartFactory.createBarChart3D("",
					"Category", "Value", // labels
					dataset, PlotOrientation.HORIZONTAL,
					// legend, tooltips, urls
					true, true, false);

			CategoryPlot categoryPlot = chart.getCategoryPlot();

			// The cast holds because createBarChart3D installs a NumberAxis3D, which is a
			// NumberAxis subclass.
			NumberAxis rangeAxis = (NumberAxis) categoryPlot.getRangeAxis();

			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			rangeAxis.setVisible(false);
			categoryPlot.getDomainAxis().setVisible(false);

			// Render the layered bars now.
			LayeredBarChartRenderer lb = new LayeredBarChartRenderer(col1, col2);
			lb.setDrawBarOutline(true);
			categoryPlot.setRenderer(lb);
			// DESCENDING makes CategoryPlot draw the last series first, so series First (maxValue)
			// is painted last and lands on top wherever the bars overlap.
			categoryPlot.setRowRenderingOrder(SortOrder.DESCENDING);

			categoryPlot.setBackgroundPaint(null);
			categoryPlot.setOutlinePaint(null);
			categoryPlot.setOutlineVisible(false);
			categoryPlot.setBackgroundPaint(null);

			chart.setBorderVisible(false);
			chart.setBorderPaint(null);
			chart.setBackgroundPaint(null);

			chart.getLegend().setVisible(false);
			chart.getLegend().setBorder(0f, 0f, 0f, 0f);

			return chart;
		}
	}

	/**
	 * Fixed 200x164 panel showing a title, a small borderless time-series line of the RawLog
	 * values, and a line of text with the hours since the last listed sample.
	 */
	public class LineChart extends JPanel {
		private static final long serialVersionUID = 1L;
		private JLabel chartTitleLabel;
		private JLabel sinceLabel;

		/**
		 * Read by createDataset during construction, so it must be assigned before the chart is
		 * built, and it must be non-null.
		 */
		private ArrayList<RawLog> plotValues;

		public LineChart(String chartTitle, ArrayList<RawLog> plotValues) {
			setLayout(null);
			add(Box.createRigidArea(new Dimension(0, 10)));

			this.plotValues = plotValues;

			setPreferredSize(new Dimension(200, 164));
			setOpaque(false);

			chartTitleLabel = new JLabel();
			chartTitleLabel.setBounds(20, 10, 100, 14);
			chartTitleLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
			chartTitleLabel.setFont(chartTitleLabel.getFont().deriveFont(
					Font.BOLD, 12f));
			chartTitleLabel.setText(chartTitle);
			add(chartTitleLabel);

			sinceLabel = new JLabel();
			sinceLabel.setBounds(20, 95, 200, 16);
			sinceLabel.setForeground(Utils.DASHBOARD_TEXT_COLOR_DARK);
			sinceLabel.setFont(sinceLabel.getFont()
					.deriveFont(Font.PLAIN, 11f));
			add(sinceLabel);

			// Uses the timestamp of the last list entry. Integer division truncates, so 90 minutes
			// gives 1 and a timestamp ahead of now gives zero or a negative count. If parsing
			// fails, timeStampDate keeps the moment it was created, just after now, so the label
			// reads 0.
			if (plotValues.size() > 0) {// hours since the last recorded sample
				Date now = new Date();
				Date timeStampDate = new Date();
				try {
					timeStampDate = SMARTHistoryInterface.ALDAZO_dateFromat
							.parse(plotValues.get(plotValues.size() - 1).timeStamp);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				int diffhours = (int) ((now.getTime() - timeStampDate.getTime()) / (60 * 60 * 1000));
				sinceLabel.setText(Resources.get().getString("last") + " "
						+ diffhours + " " + Resources.get().getString("hrs"));
			} else {
				sinceLabel.setText(Resources.get().getString("noData"));
			}

			JFreeChart chart = createChart(createDataset(), chartTitle);
			ChartPanel chartPanel = new ChartPanel(chart);
			chartPanel.setBounds(0, 27, 160, 70);
			chartPanel.setOpaque(false);
			chartPanel.setPreferredSize(new Dimension(160, 70));
			add(chartPanel);
			chartPanel.setLayout(null);
		}

		private TimeSeriesCollection createDataset() {

			TimeSeriesCollection dataset = new TimeSeriesCollection();

			final TimeSeries series1 = new TimeSeries("series1");
			Second s1 = new Second();

			// Entries whose timestamp fails to parse are skipped by continue. Each sample is keyed
			// to its second; TimeSeries keeps items sorted by period and throws SeriesException
			// when two samples fall in the same second.
			Iterator<RawLog> itr = plotValues.iterator();
			while (itr.hasNext()) {
				RawLog r = itr.next();

				try {
					Date d = SMARTHistoryInterface.ALDAZO_dateFromat
							.parse(r.timeStamp);
					s1 = new Second(d);
				} catch (ParseException e) {
					e.printStackTrace();
					continue;
				}
				series1.add(s1, r.rawValue);
			}

			// An empty or fully unparseable list gives an empty series: the chart stays blank, and
			// getMaxY in the label generator returns NaN, so no label is drawn.
			dataset.addSeries(series1);

			return dataset;
		}

		private JFreeChart createChart(TimeSeriesCollection dataset,
				String chartTitle) {

			final JFreeChart chart = ChartFactory.createXYLineChart(
					"", null, Resources.get().getString("gb"), dataset,
					PlotOrientation.VERTICAL, true, // include legend
					true, // tooltips
					false // no URL generator
					);

			XYPlot xyPlot = chart.getXYPlot();
			// createXYLineChart installs an XYLineAndShapeRenderer, so the cast holds; lines on
			// and shapes off leave a plain line.
			XYLineAndShapeRenderer r = ((XYLineAndShapeRenderer) xyPlot
					.getRenderer());
			r.setSeriesLinesVisible(0, true);
			r.setSeriesShapesVisible(0, false);

			r.setBaseItemLabelsVisible(true);
			TimeSeriesCollection tsc = (TimeSeriesCollection) chart
					.getXYPlot().getDataset(0);
			// Built from the same collection the plot draws, so its maxY matches the plotted
			// values.
			r.setBaseItemLabelGenerator(new ReadWriteLabelGenerator(tsc));
			r.setBasePositiveItemLabelPosition(new ItemLabelPosition(
					ItemLabelAnchor.INSIDE2, TextAnchor.BASELINE_RIGHT));
			Font rwBaseFont = r.getBaseItemLabelFont();
			rwBaseFont = rwBaseFont.deriveFont(Font.PLAIN, 20);
			r.setBaseItemLabelFont(rwBaseFont);

			xyPlot.setRenderer(r);
			chart.getXYPlot().getRenderer().setSeriesStroke(0,
					new BasicStroke(3f));

			// Upper margins extend each hidden axis past the largest value by a fraction of the
			// data range, 35% vertically and 20% horizontally, leaving blank space above and to
			// the right of the line.
			NumberAxis axis2 = (NumberAxis) xyPlot.getRangeAxis();
			axis2.setVisible(false);
			axis2.setUpperMargin(.35);

			ValueAxis d = xyPlot.getDomainAxis();
			d.setVisible(false);
			d.setUpperMargin(.20);

			xyPlot.setBackgroundPaint(null);
			xyPlot.setOutlinePaint(null);
			xyPlot.setOutlineVisible(false);
			xyPlot.setBackgroundPaint(null);

			chart.setBorderVisible(false);
			chart.setBorderPaint(null);
			chart.setBackgroundPaint(null);

			chart.getLegend().setVisible(false);
			chart.getLegend().setBorder(0f, 0f, 0f, 0f);

			return chart;
		}

		/**
		 * Labels one point only: the first item whose value reaches the series maximum.
		 */
		private class ReadWriteLabelGenerator extends StandardXYItemLabelGenerator {
			private static final long serialVersionUID = 1L;
			private TimeSeriesCollection collection;
			/**
			 * Computed once at construction; later changes to the series are not reflected.
			 */
			private double maxY;
			/**
			 * lastLabel and lastItem persist across repaints; once set, only that same item index
			 * is labelled again, so each redraw repeats the one label.
			 */
			private String lastLabel = null;
			private int lastItem;

			public ReadWriteLabelGenerator(TimeSeriesCollection collection) {
				this.collection = collection;
				maxY = this.collection.getSeries(0).getMaxY();
			}

			@Override
			public String generateLabel(XYDataset dataset, int series, int item) {
				// The renderer asks for each item in index order. With values 3, 7, 7 the maxY is
				// 7: item 1 is labelled and remembered, while item 2 also equals 7 but its index
				// differs from lastItem, so it gets null and no label.
				if (collection.getSeries(series).getDataItem(item).getValue()
						.doubleValue() >= maxY && (lastLabel == null || item == lastItem)) {
					// label only the first item that reaches the maximum
					lastLabel = super.generateLabel(dataset, series, item);
					lastItem = item;
					return lastLabel;
				}
				return null;
			}
		}
	}
}
