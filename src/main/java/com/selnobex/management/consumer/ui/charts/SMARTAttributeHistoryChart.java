/*
 * Shows a modal dialog that charts the history of one SMART attribute of a disk over a chosen time
 * window. setData fills the four value labels and resets the settings panel to its defaults
 * (normalized values, the past day). It then calls setChartData, which asks SMARTHistoryInterface
 * for a TimeSeriesCollection and either builds a JFreeChart or shows a warning. The central area
 * stacks three views (chart, settings, message) and switches between them by visibility;
 * current_mode remembers whether the chart or the message was last shown, so Cancel in the
 * settings view returns to it. The inner ChartSettings panel holds the value type and the date and
 * time selection, and its Apply button re-runs setChartData once the dates pass validation.
 */
package com.selnobex.management.consumer.ui.charts;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.SMARTAttribute;
import com.selnobex.management.consumer.ui.FSMCalendar;
import com.selnobex.management.consumer.ui.FSMDialog;
import com.selnobex.management.consumer.ui.FlexBorder;
import com.selnobex.management.consumer.ui.ImageButton;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTick;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.Range;
import org.jfree.data.general.Series;
import org.jfree.data.time.DateRange;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;

import aldazo.SMARTHistoryInterface;

/**
 * 
 * Class to display S.M.A.R.T attribute history chart
 * 
 */
public class SMARTAttributeHistoryChart extends FSMDialog {
	private static final long serialVersionUID = 1L;

	/* Resource bundle reference and Data set names */
	private static final ResourceBundle res = Resources.get();
	/**
	 * Series keys that createChart passes to indexOf to pick a colour; a series whose key is not
	 * one of these keeps the renderer's default paint.
	 */
	public static final String RAW_SERIES_KEY = "raw";
	public static final String THRESHOLD_SERIES_KEY = "threshold";
	public static final String NORMALIZED_SERIES_KEY = "normalized";

	/* Font reference */
	private final Font plain = new JLabel().getFont().deriveFont(Font.PLAIN,
			12F);
	private final Font bold = new JLabel().getFont().deriveFont(Font.BOLD, 12F);

	/* View constants */
	private static final int MSG_VIEW = 0;
	private static final int CHART_VIEW = 1;

	/**
	 * Only showChartView and showMsgView change this, not showSettingsView, so while the settings
	 * are open it still names the view that Cancel should restore.
	 */
	private int current_mode = CHART_VIEW;

	/*
	 * DiskInformation and SMART attribute
	 */
	private DiskInformation di;
	private SMARTAttribute attr;

	/*
	 * Chart dialog widgets
	 */
	private JPanel centralPanel;
	private JPanel valueDisplayPanel;
	private JPanel msgWrapper;

	private ImageButton settings;

	private JLabel currValue;
	private JLabel rawVal;
	private JLabel worstVal;
	private JLabel threshold;

	private JButton close;

	private ChartSettings settingsView;

	private MessagePanel msgPanel;
	private XYLineAndShapeRenderer renderer;

	/**
	 * Replaced on every setChartData call; chart is only rebuilt when the new data set has points,
	 * so after an empty result chartPanel keeps the previous chart while it is hidden.
	 */
	private TimeSeriesCollection dataset = null;
	private JFreeChart chart = null;
	private ChartPanel chartPanel = null;

	/**
	 * initDialogView must run before initActionHandlers, because the handlers are attached to
	 * close and settings, which are only created in initDialogView.
	 */
	public SMARTAttributeHistoryChart(Window parent) {
		super(parent, 1);

		initDialogView();
		initActionHandlers();
	}

	/**
	 * Builds a top strip of caption/value pairs above a central panel that holds the chart,
	 * settings and message views; only one of these is made visible at a time by the show methods.
	 */
	private void initDialogView() {
		close = JButtonLSI.getDarkButton(res.getString("close"), null);
		close.setAlignmentX(Component.LEFT_ALIGNMENT);

		getButtonPanel().setLayout(
				new FlowLayout(FlowLayout.LEFT, 20, 5));
		getButtonPanel().add(close);

		valueDisplayPanel = new JPanel();
		// GridLayout(2, 4) fills row by row, so the first row holds current value and raw value
		// (caption then value each) and the second row holds worst value and threshold.
		valueDisplayPanel.setLayout(new GridLayout(2, 4));
		valueDisplayPanel.setBackground(Utils.COLOR_PRIMARY_GREEN);

		// One border instance is shared by the four value cells, while getStringLabel makes a new
		// one for each caption.
		FlexBorder border = new FlexBorder(Utils.COLOR_SECONDARY_LIGHT_GRAY, 3);

		currValue = new JLabel();
		currValue.setBorder(border);
		currValue.setFont(plain);
		currValue.setOpaque(true);
		currValue.setBackground(Utils.COLOR_PRIMARY_WHITE);
		currValue.setHorizontalAlignment(SwingConstants.CENTER);

		rawVal = new JLabel();
		rawVal.setBorder(border);
		rawVal.setFont(plain);
		rawVal.setOpaque(true);
		rawVal.setBackground(Utils.COLOR_PRIMARY_WHITE);
		rawVal.setHorizontalAlignment(SwingConstants.CENTER);

		worstVal = new JLabel();
		worstVal.setBorder(border);
		worstVal.setFont(plain);
		worstVal.setBackground(Utils.COLOR_PRIMARY_WHITE);
		worstVal.setHorizontalAlignment(SwingConstants.CENTER);
		worstVal.setOpaque(true);

		threshold = new JLabel();
		threshold.setBorder(border);
		threshold.setFont(plain);
		threshold.setBackground(Utils.COLOR_PRIMARY_WHITE);
		threshold.setHorizontalAlignment(SwingConstants.CENTER);
		threshold.setOpaque(true);

		valueDisplayPanel.add(getStringLabel(res.getString("currentValue")));
		valueDisplayPanel.add(currValue);
		valueDisplayPanel.add(getStringLabel(res.getString("rawValue")));
		valueDisplayPanel.add(rawVal);
		valueDisplayPanel.add(getStringLabel(res.getString("worstValue")));
		valueDisplayPanel.add(worstVal);
		valueDisplayPanel.add(getStringLabel(res.getString("threshold")));
		valueDisplayPanel.add(threshold);

		// Opens the settings view; showSettingsView hides this button while that view is up, and
		// the other two views show it again.
		settings = new ImageButton(new ImageIcon(
				Utils.loadImage("images/settings-icon.png")));
		settings.setAlignmentX(RIGHT_ALIGNMENT);
		settings.setOpaque(false);

		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		panel.add(settings);

		JPanel resultsPanel = Utils.getVerticalPanel();
		resultsPanel.add(valueDisplayPanel);
		resultsPanel.add(panel);

		// Starts with no chart; setChartData installs one once a non-empty data set exists.
		chartPanel = new ChartPanel(null);
		chartPanel.setPreferredSize(new java.awt.Dimension(500, 230));

		settingsView = new ChartSettings();
		// Hidden until the settings button is pressed, so a fresh dialog shows the chart or
		// message view.
		settingsView.setVisible(false);

		msgPanel = new MessagePanel();

		msgWrapper = Utils.getVerticalPanel();
		msgWrapper.setOpaque(false);
		// The 75-pixel gap sits above the message panel, pushing the warning down into the area
		// the chart would occupy.
		msgWrapper.add(Utils.getVerticalGap(75));
		msgWrapper.setAlignmentX(Component.CENTER_ALIGNMENT);
		msgWrapper.add(msgPanel);

		centralPanel = Utils.getVerticalPanel();
		centralPanel.add(chartPanel);
		centralPanel.add(settingsView);
		centralPanel.add(msgWrapper);

		JPanel contentPanel = getContentPanel();
		contentPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(resultsPanel, BorderLayout.NORTH);
		contentPanel.add(centralPanel, BorderLayout.CENTER);

	}

	private void initActionHandlers() {
		// Hides and then disposes the dialog, which releases its native window resources; the
		// widgets remain in the object.
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				setVisible(false);
				dispose();
			}
		});

		settings.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				showSettingsView();
			}
		});
	}

	/**
	 * Captions are not opaque, so the green background of valueDisplayPanel shows behind them,
	 * while the value cells are opaque white.
	 */
	private JLabel getStringLabel(String text) {
		FlexBorder border = new FlexBorder(Utils.COLOR_SECONDARY_LIGHT_GRAY, 3);
		JLabel label = new JLabel(text);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(new Dimension(160, 25));
		label.setBorder(border);
		label.setOpaque(false);
		label.setFont(bold);
		return label;
	}

	/**
	 * Modality is set before any data is loaded; setModal only takes full effect when it is set
	 * before the dialog is shown. Each call resets the settings to their defaults, so choices from
	 * an earlier attribute do not carry over. The "" + value concatenation turns each numeric
	 * field into a label string.
	 */
	public void setData(DiskInformation di, SMARTAttribute attr) {
		setModal(true);
		this.attr = attr;
		this.di = di;

		setTitle(attr.name);

		this.currValue.setText("" + attr.currValue);
		this.rawVal.setText("" + attr.rawValue);
		this.worstVal.setText("" + attr.worstValue);
		this.threshold.setText("" + attr.threshold);

		this.settingsView.setDefaultSettings();

		setChartData(attr.id);
	}

	/**
	 * Loads the data set for the current settings and treats it as empty when it has no series or
	 * every series has no items. An empty result is followed by a second, unbounded query to
	 * choose between "no history at all" and "no history in this range". Otherwise it builds the
	 * chart and switches off zoom, wheel and popup menu so the mouse cannot move the fixed axis
	 * ranges. The id argument only selects the unit shown on the value axis.
	 */
	private void setChartData(long id) {
		dataset = createDataset();
		boolean allEmpty = true;
		for (Series series : (List<Series>) dataset.getSeries()) {
			allEmpty = allEmpty && series.isEmpty();
		}
		if (allEmpty) {
			if (!isLogDataAvailable()) {
				showMsg(res.getString("noSMARTHistory"));
			} else {
				showMsg(res.getString("noSMARTHistoryForRange"));
			}
		} else {
			chart = createChart(dataset, id);
			chartPanel.setChart(chart);
			chartPanel.setDomainZoomable(false);
			chartPanel.setRangeZoomable(false);
			chartPanel.setMouseWheelEnabled(false);
			chartPanel.setMouseZoomable(false);
			chartPanel.setPopupMenu(null);
			showChartView();
		}
	}

	/**
	 * Queries the same value type as the chart, but with null for both the start and the end
	 * bound; setChartData uses the answer only to pick which warning text to show.
	 */
	private boolean isLogDataAvailable() {
		TimeSeriesCollection data = null;
		if (this.settingsView.isValueTypeRaw()) {
			data = SMARTHistoryInterface.getRawSMARTHistoryDataSet(this.di,
					this.attr, null, null);
		} else {
			data = SMARTHistoryInterface.getNormalizedSMARTHistoryDataSet(
					this.di, this.attr, null, null);
		}
		// A collection with no series leaves allEmpty true, so the method then returns false.
		boolean allEmpty = true;
		for (Series series : (List<Series>) data.getSeries()) {
			allEmpty = allEmpty && series.isEmpty();
		}
		return !allEmpty;
	}

	/**
	 * Creates the dataset for the selected range and value type.
	 * 
	 * @return The dataset.
	 */
	private TimeSeriesCollection createDataset() {

		// Both bounds come back as strings re-formatted by
		// SMARTHistoryInterface.ALDAZO_dateFromat; if the selection cannot be parsed they are "".
		String startTime = this.settingsView.getALDAZOStartTime();
		String endTime = this.settingsView.getALDAZOEndTime();
		if (this.settingsView.isValueTypeRaw()) {
			return SMARTHistoryInterface.getRawSMARTHistoryDataSet(this.di,
					this.attr, startTime, endTime);
		} else {
			return SMARTHistoryInterface.getNormalizedSMARTHistoryDataSet(
					this.di, this.attr, startTime, endTime);
		}
	}

	/**
	 * Creates the chart.
	 * 
	 * @param dataset
	 *            the dataset.
	 * 
	 * @return The chart.
	 */
	private JFreeChart createChart(TimeSeriesCollection dataset, long id) {

		String smartAttrUnit = Utils.getUnit(id, false);
		// The empty title leaves room for the legend at the top; the three flags turn on the
		// legend and tooltips and turn off URLs.
		JFreeChart chart = ChartFactory.createXYLineChart("",
				res.getString("date"), smartAttrUnit, dataset,
				PlotOrientation.VERTICAL, true, true, false);

		chart.setBackgroundPaint(Utils.COLOR_PRIMARY_WHITE);

		final XYPlot plot = chart.getXYPlot();

		plot.setBackgroundPaint(Utils.COLOR_PRIMARY_WHITE);
		plot.setDomainGridlinesVisible(false);
		plot.setRangeGridlinePaint(Utils.COLOR_SECONDARY_LIGHT_GRAY);
		plot.setOutlineVisible(false);
		// The domain axis is replaced by a SMARTDateAxis fixed to the selected window, so the x
		// values (milliseconds) are shown as dates, and the view does not shrink to the span of
		// the data.
		plot.setDomainAxis(new SMARTDateAxis(this.settingsView.getStartDate(),
				this.settingsView.getEndDate()));

		// Reads exactly the first two series, so the data set must hold at least two; a third
		// series would not widen the bounds. For example, normalized values of 95 to 100 with a
		// threshold of 10 give min 10 and max 100.
		double min = Math.min(dataset.getSeries(0).getMinY(), dataset
				.getSeries(1).getMinY());
		double max = Math.max(dataset.getSeries(0).getMaxY(), dataset
				.getSeries(1).getMaxY());

		// SMARTValueAxis pads these bounds; see its getRange for the arithmetic.
		plot.setRangeAxis(new SMARTValueAxis(min, max, smartAttrUnit));

		LegendTitle legend = chart.getLegend();
		legend.setPosition(RectangleEdge.TOP);
		legend.setHorizontalAlignment(HorizontalAlignment.RIGHT);
		legend.setFrame(BlockBorder.NONE);
		legend.setItemFont(bold);

		// A new renderer is made for each chart, with shapes hidden so that only lines are drawn.
		renderer = new XYLineAndShapeRenderer();
		renderer.setBaseShapesVisible(false);

		// Colours are looked up by key rather than fixed position because series order depends on
		// the data set: normalized is green, raw is dark gray and threshold is red.
		int index = dataset.indexOf(NORMALIZED_SERIES_KEY);
		if (index != -1) {
			renderer.setSeriesPaint(index, Utils.COLOR_PRIMARY_GREEN);
		}

		index = dataset.indexOf(RAW_SERIES_KEY);
		if (index != -1) {
			renderer.setSeriesPaint(index, Utils.COLOR_SECONDARY_DARK_GRAY);
		}

		index = dataset.indexOf(THRESHOLD_SERIES_KEY);
		if (index != -1) {
			renderer.setSeriesPaint(index, Utils.COLOR_RESULT_RED);
		}

		plot.setRenderer(renderer);

		return chart;
	}

	/**
	 * current_mode is left untouched so that Cancel can go back to whichever view was showing
	 * before.
	 */
	private void showSettingsView() {
		chartPanel.setVisible(false);
		settings.setVisible(false);
		settingsView.setVisible(true);
		msgWrapper.setVisible(false);
	}

	/**
	 * Each show method sets all four visibilities explicitly, so exactly one of the chart,
	 * settings and message views is visible afterwards, whatever state came before.
	 */
	private void showChartView() {
		current_mode = CHART_VIEW;
		settingsView.setVisible(false);
		settings.setVisible(true);
		chartPanel.setVisible(true);
		msgWrapper.setVisible(false);
	}

	/**
	 * The settings button stays visible in message view, so the user can pick another range after
	 * a "no data" warning.
	 */
	private void showMsgView() {
		current_mode = MSG_VIEW;
		chartPanel.setVisible(false);
		settingsView.setVisible(false);
		settings.setVisible(true);
		msgWrapper.setVisible(true);
	}

	private void showMsg(String msg) {
		msgPanel.showWarningMessage(msg);
		showMsgView();
	}

	/**
	 * Returns the boxed Integers 0 to maxValue - 1 (24 gives 0 to 23). Because the items are
	 * Integer objects, setSelectedItem with an autoboxed int finds the matching item by equals.
	 */
	private Integer[] getComboValue(int maxValue) {
		Integer[] values = new Integer[maxValue];
		int cntr = 0;
		for (int i = 0; i < values.length; i++) {
			values[i] = cntr;
			cntr++;
		}
		return values;
	}

	/**
	 * Panel to manage chart settings. <br>
	 * The panel includes widgets to get the range of stats to display in the
	 * chart.
	 * 
	 */
	private class ChartSettings extends JPanel {
		private static final long serialVersionUID = 1L;

		/**
		 * raw starts selected at construction, but setDefaultSettings switches the selection to
		 * normalized before the first query.
		 */
		private Utils.RadioButtonItem raw = new Utils.RadioButtonItem(res
				.getString("raw"), true);
		private Utils.RadioButtonItem normalized = new Utils.RadioButtonItem(
				res.getString("normalized"), false);

		private JLabel valueType = new JLabel(res.getString("valueType"));
		private JLabel selectRange = new JLabel(res.getString("selectRange"));
		/**
		 * Shown under the end-date row; dateValidation and setDefualtTimeRange both write to it
		 * through showErrorMessage.
		 */
		private JLabel errorLabel;
		private FSMCalendar startDateCal;
		private FSMCalendar endDateCal;
		private JLabel startDatehourLabel = new JLabel(
				res.getString("hourShortHand"));
		private JLabel startDateminuteLabel = new JLabel(
				res.getString("minuteShortHand"));
		private JLabel endDatehourLabel = new JLabel(
				res.getString("hourShortHand"));
		private JLabel endDateminuteLabel = new JLabel(
				res.getString("minuteShortHand"));

		/**
		 * The combo selections are joined with the calendar's date string as "hour:minute" to form
		 * each bound.
		 */
		private HourCombo hourComboFrom;
		private MinuteCombo minuteComboFrom;
		private HourCombo hourComboTo;
		private MinuteCombo minuteComboTo;
		private JButton reset;
		private JButton apply;
		private ButtonGroup typegrp;
		private JButtonLSI cancel;

		ChartSettings() {
			this.setOpaque(false);
			this.setLayout(new javax.swing.BoxLayout(this,
					javax.swing.BoxLayout.Y_AXIS));
			createContents();
			setPreferredSize(new java.awt.Dimension(500, 220));
		}

		/**
		 * Stacks a range section (start row, end row, error text, reset button), then the
		 * value-type row, then the apply/cancel row; listeners are attached last, once every
		 * button exists.
		 */
		private void createContents() {
			Font newBoldFont = new JLabel().getFont().deriveFont(Font.BOLD,
					14F);

			valueType.setFont(newBoldFont);
			selectRange.setFont(newBoldFont);
			raw.setOpaque(false);
			normalized.setOpaque(false);
			// The ButtonGroup makes raw and normalized mutually exclusive, so isValueTypeRaw alone
			// decides the value type.
			typegrp = new ButtonGroup();
			typegrp.add(raw);
			typegrp.add(normalized);

			JPanel valueTypePanel = Utils.getHorizontalPanel();
			valueTypePanel.add(valueType);
			valueTypePanel.add(Utils.getHorizontalGap(30));
			valueTypePanel.add(raw);
			valueTypePanel.add(Utils.getHorizontalGap(30));
			valueTypePanel.add(normalized);

			java.awt.Dimension parentDimension = new java.awt.Dimension(400, 40);
			java.awt.Dimension panelDimension = new java.awt.Dimension(200, 40);
			java.awt.Dimension componentDimension = new java.awt.Dimension(170,
					25);

			startDateCal = new FSMCalendar(Resources.get().getString(
					"eventStartDateLabel"));
			Utils.setDateLimits(startDateCal.getdatechooser());
			startDateCal.getLabel().setFont(newBoldFont);
			startDateCal.getLabel().setForeground(Utils.COLOR_PRIMARY_BLACK);
			startDateCal.setPreferredSize(panelDimension);
			startDateCal.setMaximumSize(panelDimension);

			JPanel fromTimePanel = getTimePanel(componentDimension);
			fromTimePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			hourComboFrom = new HourCombo();
			minuteComboFrom = new MinuteCombo();

			startDatehourLabel.setMaximumSize(new java.awt.Dimension(15, 20));
			startDateminuteLabel.setMaximumSize(new java.awt.Dimension(15, 20));

			fromTimePanel.add(startDatehourLabel);
			fromTimePanel.add(Utils.getHorizontalGap(2));
			fromTimePanel.add(hourComboFrom);
			fromTimePanel.add(Utils.getHorizontalGap(5));
			fromTimePanel.add(startDateminuteLabel);
			fromTimePanel.add(Utils.getHorizontalGap(2));
			fromTimePanel.add(minuteComboFrom);

			JPanel startDatePanel = Utils.getHorizontalPanel();
			startDatePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			startDatePanel.setPreferredSize(parentDimension);
			startDatePanel.setMaximumSize(parentDimension);
			startDatePanel.add(startDateCal);
			startDatePanel.add(Utils.getHorizontalGap(5));
			startDatePanel.add(fromTimePanel);

			endDateCal = new FSMCalendar(Resources.get().getString(
					"eventEndDateLabel")
					+ " ");
			Utils.setDateLimits(endDateCal.getdatechooser());
			endDateCal.getLabel().setFont(newBoldFont);
			endDateCal.getLabel().setForeground(Utils.COLOR_PRIMARY_BLACK);
			endDateCal.setPreferredSize(panelDimension);
			endDateCal.setMaximumSize(panelDimension);

			JPanel toTimePanel = getTimePanel(componentDimension);
			toTimePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			hourComboTo = new HourCombo();
			minuteComboTo = new MinuteCombo();

			toTimePanel.add(endDatehourLabel);
			toTimePanel.add(Utils.getHorizontalGap(2));
			toTimePanel.add(hourComboTo);
			toTimePanel.add(Utils.getHorizontalGap(5));
			toTimePanel.add(endDateminuteLabel);
			toTimePanel.add(Utils.getHorizontalGap(2));
			toTimePanel.add(minuteComboTo);

			errorLabel = new JLabel();
			errorLabel.setForeground(Utils.COLOR_RESULT_RED);
			errorLabel.setFont(errorLabel.getFont().deriveFont(Font.PLAIN,
					12F));

			JPanel endDatePanel = Utils.getHorizontalPanel();
			endDatePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			endDatePanel.setPreferredSize(parentDimension);
			endDatePanel.setMaximumSize(parentDimension);
			endDatePanel.add(endDateCal);
			endDatePanel.add(Utils.getHorizontalGap(5));
			endDatePanel.add(toTimePanel);

			reset = JButtonLSI.getDarkButton(res.getString("reset"), null);
			reset.setAlignmentX(Component.LEFT_ALIGNMENT);

			JPanel selectRangePanel = Utils.getVerticalPanel();
			selectRangePanel.add(startDatePanel);
			selectRangePanel.add(Utils.getVerticalGap(8));
			selectRangePanel.add(endDatePanel);
			selectRangePanel.add(errorLabel);
			selectRangePanel.add(Utils.getVerticalGap(8));
			selectRangePanel.add(reset);

			JPanel rangePanel = Utils.getHorizontalPanel();
			selectRange.setAlignmentY(Component.CENTER_ALIGNMENT);
			selectRangePanel.setAlignmentY(TOP_ALIGNMENT);

			rangePanel.add(selectRange);
			rangePanel.add(Utils.getHorizontalGap(30));
			rangePanel.add(selectRangePanel);

			apply = JButtonLSI.getDarkButton(res.getString("apply"), null);
			cancel = JButtonLSI.getDarkButton(res.getString("cancel"), null);

			final JPanel applyPanel = Utils.getHorizontalPanel();
			applyPanel.add(apply);
			applyPanel.add(Utils.getHorizontalGap(20));
			applyPanel.add(cancel);
			// The 120-pixel left inset moves the apply and cancel buttons to the right of the
			// section captions.
			applyPanel.setBorder(new javax.swing.border.EmptyBorder(5, 120, 0,
					0));

			JPanel applyWrapper = new JPanel();
			applyWrapper.setOpaque(false);
			applyWrapper.add(applyPanel);
			rangePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			valueTypePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			applyPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			this.add(rangePanel);
			this.add(Utils.getVerticalGap(12));
			this.add(valueTypePanel);
			this.add(Utils.getVerticalGap(12));
			this.add(applyPanel);

			initActionListners();
		}

		/**
		 * Resets the value type to normalized, resets the window to the past day and clears any
		 * error text.
		 */
		void setDefaultSettings() {
			normalized.setSelected(true);
			raw.setSelected(false);
			
			setDefualtTimeRange();
			errorLabel.setText("");
		}

		/**
		 * The start is the current time minus one day and the end is now. Both time combos take
		 * the start calendar's hour and minute, which match the current clock time, so at 14:37
		 * the window runs from yesterday 14:37 to today 14:37. Seconds are dropped later when
		 * ":00" is appended.
		 */
		private void setDefualtTimeRange() {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, -1);

			startDateCal.getdatechooser().setDate(calendar.getTime());
			endDateCal.getdatechooser().setDate(new Date());
			// The int from Calendar.get is autoboxed to an Integer, which equals the matching
			// combo item.
			hourComboFrom.setSelectedItem(calendar.get(Calendar.HOUR_OF_DAY));
			minuteComboFrom.setSelectedItem(calendar.get(Calendar.MINUTE));
			hourComboTo.setSelectedItem(calendar.get(Calendar.HOUR_OF_DAY));
			minuteComboTo.setSelectedItem(calendar.get(Calendar.MINUTE));
			showErrorMessage("");
		}

		private void initActionListners() {
			// Returns to the earlier view without undoing edits; the edited values stay in the
			// widgets and are read by the next Apply.
			cancel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					if (current_mode == CHART_VIEW) {
						showChartView();
					} else if (current_mode == MSG_VIEW) {
						showMsgView();
					}
				}
			});

			// Only a valid range reloads the data; setChartData then replaces the settings view
			// with the chart or message view.
			apply.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					if (dateValidation()) {
						setChartData(attr.id);
					}
				}
			});

			// Restores only the time range; the value type keeps its current selection.
			reset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					setDefualtTimeRange();
				}
			});
		}

		/**
		 * Rejects a start strictly after the end, so equal bounds pass. For example, a start of
		 * 15:00 and an end of 14:00 on the same day fails with dateValidationMessage. Any
		 * exception while reading or parsing either bound gives invalidDateError instead. A
		 * passing range clears the error text.
		 */
		private boolean dateValidation() {
			try {
				if (getExactSelectedDate(startDateCal.getDate(),
						getSelectedFromTime()).after(
						getExactSelectedDate(endDateCal.getDate(),
								getSelectedToTime()))) {
					showErrorMessage(res.getString("dateValidationMessage"));
					return false;
				}
			} catch (Exception e) {
				showErrorMessage(res.getString("invalidDateError"));
				return false;
			}
			showErrorMessage("");
			return true;
		}

		private void showErrorMessage(String error) {
			errorLabel.setText(error);
		}

		@SuppressWarnings("unused")
		private Date today() {
			return new Date();
		}

		/**
		 * Integer.toString gives no leading zeros, so hour 9 and minute 5 produce "<date> 9:5:00";
		 * the whole string must then parse with SMARTHistoryInterface.ALDAZO_dateFromat.
		 */
		private Date getExactSelectedDate(String date, String time)
				throws ParseException {
			String updatedDate = date + " " + time + ":00";
			return SMARTHistoryInterface.ALDAZO_dateFromat.parse(updatedDate);

		}

		/**
		 * Read by both createDataset and isLogDataAvailable, so the ranged and unbounded queries
		 * always use the same value type.
		 */
		boolean isValueTypeRaw() {
			return raw.isSelected();
		}

		/**
		 * Returns null after printing the stack trace if the selection cannot be parsed; these
		 * Date bounds feed SMARTDateAxis.
		 */
		Date getEndDate() {
			try {
				return getExactSelectedDate(endDateCal.getDate(),
						getSelectedToTime());
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}

		Date getStartDate() {
			try {
				return getExactSelectedDate(startDateCal.getDate(),
						getSelectedFromTime());
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Parsing and then formatting puts the loose "H:m:00" text into the canonical form of
		 * ALDAZO_dateFromat before it is passed to the history query; a parse failure yields "".
		 */
		String getALDAZOStartTime() {
			try {
				return SMARTHistoryInterface.ALDAZO_dateFromat
						.format(getExactSelectedDate(startDateCal.getDate(),
								getSelectedFromTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}
		}

		String getALDAZOEndTime() {
			try {
				return SMARTHistoryInterface.ALDAZO_dateFromat
						.format(getExactSelectedDate(endDateCal.getDate(),
								getSelectedToTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}
		}

		private String getSelectedFromTime() {
			return hourComboFrom.getSelectedItem().toString()
					+ ":"
					+ minuteComboFrom
							.getSelectedItem().toString();
		}

		private String getSelectedToTime() {
			return hourComboTo.getSelectedItem().toString()
					+ ":"
					+ minuteComboTo
							.getSelectedItem().toString();
		}

		/**
		 * Gives the panel the same preferred and maximum size, so the horizontal box layout does
		 * not stretch the time row.
		 */
		private JPanel getTimePanel(java.awt.Dimension componentDimension) {
			JPanel panel = Utils.getHorizontalPanel();
			panel.setMaximumSize(componentDimension);
			panel.setPreferredSize(componentDimension);
			return panel;
		}

	}

	/**
	 * Combo Box model to display minute values.
	 * 
	 */
	class MinuteCombo extends JComboBox {
		private static final long serialVersionUID = 1L;

		/**
		 * 60 items, 0 to 59. This is an inner, non-static class because it calls the outer
		 * getComboValue.
		 */
		public MinuteCombo() {
			Utils.setComboUI(this);
			setModel(new javax.swing.DefaultComboBoxModel(getComboValue(60)));
		}
	}

	/**
	 * Combo Box model to display hour values.
	 * 
	 */
	class HourCombo extends JComboBox {
		private static final long serialVersionUID = 1L;

		/**
		 * 24 items, 0 to 23, for a 24-hour clock that matches Calendar.HOUR_OF_DAY.
		 */
		public HourCombo() {
			Utils.setComboUI(this);
			setModel(new javax.swing.DefaultComboBoxModel(getComboValue(24)));
		}
	}

	/**
	 * A value axis with auto-range turned off and a range derived from the data's min and max plus
	 * padding.
	 */
	private class SMARTValueAxis extends NumberAxis {
		private static final long serialVersionUID = 1L;

		private double min;
		private double max;

		/**
		 * min and max are stored before setRange(getRange()) because the overridden getRange reads
		 * them.
		 */
		public SMARTValueAxis(double min, double max, String unit) {
			this.min = min;
			this.max = max;
			setAutoRange(false);
			setAxisLineVisible(false);
			setLabel(unit);
			setLabelFont(bold);
			setRange(getRange());
		}

		@Override
		public Range getRange() {
			int diff = (int) ((max - min) / 10);
			if (diff == 0) {
				diff = 5;
			}

			double new_min = min - diff;
			double new_max = max + diff;

			System.out.println("min " + new_min + "max " + new_max);
			return new Range(new_min, new_max);
		}
	}

	/**
	 * A date axis fixed to the selected window, with thinned tick labels that start at the exact
	 * window start.
	 */
	private class SMARTDateAxis extends DateAxis {
		private Date startDate;
		private Date endDate;

		/**
		 * Both dates must be non-null, because setRange and getRange use them directly.
		 */
		public SMARTDateAxis(Date startDate, Date endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
			setAutoRange(false);
			setRange(startDate, endDate);

			// sets the format for the axis i.e. Date Format
			setDateFormatOverride(new SimpleDateFormat("dd-M-yy HH:mm"));

			// post the date in the end of tick mark
			setTickMarkPosition(DateTickMarkPosition.END);
			// vertical tick labels
			setVerticalTickLabels(true);

			setLowerMargin(0.2);
			setUpperMargin(0.3);

			// rotate the axis label by 65 degrees
			setLabelAngle(-1.1344640137963142);
		}

		@Override
		protected List refreshTicksHorizontal(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge) {
			List list = super.refreshTicksHorizontal(g2, dataArea, edge);
			List newList = new ArrayList();
			// keep about ten ticks by taking every n-th one
			int listSize = list.size();

			int tickDisplayCount = listSize / 10;
			if (tickDisplayCount == 0)
				tickDisplayCount = 1;
			for (int x = 0; x < listSize; x = x + tickDisplayCount) {
				Object object = list.get(x);
				if (object instanceof DateTick) {
					DateTick dateTick = (DateTick) object;
					DateTick newDateTick = new DateTick(dateTick.getDate(), dateTick.getText(), dateTick.getTextAnchor(), dateTick
							.getRotationAnchor(), this.getLabelAngle());
					newList.add(newDateTick);
				} else {
					newList.add(object);
				}
			}
			// make sure the last tick is at the maximum date
			if (newList.size() > 0) {
				DateTick lastDateTick = (DateTick) newList.get(newList.size() - 1);
				if (!lastDateTick.getDate().equals(this.getMaximumDate())) {
					DateTick addingNewDateTick = new DateTick(this.getMaximumDate(), this.getDateFormatOverride().format(
							this.getMaximumDate()), lastDateTick.getTextAnchor(), lastDateTick.getRotationAnchor(), this.getLabelAngle());
					newList.add(addingNewDateTick);

				}
			}
			return newList;
		}

		@Override
		protected Date previousStandardDate(Date date, DateTickUnit unit) {
			Calendar calendar = Calendar.getInstance(getTimeZone());
			calendar.setTime(date);

			// the date itself is used so that labels match the data points
			return calendar.getTime();
		}

		/**
		 * The first visible tick is therefore exactly the axis minimum date.
		 */
		public Date calculateLowestVisibleTickValue(DateTickUnit unit) {
			return previousStandardDate(this.getMinimumDate(), unit);
		}

		/**
		 * Each bound of the inherited range that falls outside [startDate, endDate] is replaced by
		 * the nearer window bound. For example, a lower bound one day before startDate becomes
		 * startDate, and an upper bound after endDate becomes endDate.
		 */
		public Range getRange() {
			DateRange range = (DateRange) super.getRange();
			long lowerDate = range.getLowerDate().getTime();
			long upperDate = range.getUpperDate().getTime();

			if (lowerDate < startDate.getTime() || lowerDate > endDate.getTime()) {
				lowerDate = startDate.getTime();
			}

			if (upperDate > endDate.getTime() || upperDate < startDate.getTime()) {
				upperDate = endDate.getTime();
			}

			return new DateRange(lowerDate, upperDate);
		}

	}
}
