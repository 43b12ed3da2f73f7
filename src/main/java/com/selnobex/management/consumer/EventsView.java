/*
 * Swing panel that lists event-log records from the shared DataModel in a paged table, under a
 * filter bar for severity, source drive and a date-time range. Apply builds a
 * LibInterface.EventLogFilterParameters from the controls and asks DataModel to query with it.
 * Reset, and showing the view while no filter is applied, fall back to the unfiltered newest page.
 * Next and Previous re-query from start ids kept by the events table model, while filter and page
 * record where the view stands, and updatePagingButtons runs after each change to them.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.IEventListener;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.FSMCalendar;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.TitlePanel;
import com.selnobex.management.consumer.ui.tables.EventsTableModel;
import com.selnobex.management.consumer.ui.tables.FSMTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class EventsView extends JPanel implements FSMView, IEventListener {

	private static final long serialVersionUID = 1L;

	private static final ResourceBundle res = Resources.get();

	/** severity sent to the library for each item of the severity combo */
	private static final byte[] severities = {0, EventsTableModel.CRITICAL, EventsTableModel.WARNING, EventsTableModel.INFORMATIONAL};

	Window owner = null;

	private TitlePanel titlePanel;
	private EventsTableModel eventsModel;
	private FSMTable eventsTable;

	private JComboBox severityCombo;
	private JComboBox sourceCombo;
	private FSMCalendar startDateCal;
	private FSMCalendar endDateCal;
	private JComboBox hourComboFrom;
	private JComboBox minuteComboFrom;
	private JComboBox hourComboTo;
	private JComboBox minuteComboTo;
	private JLabel errorLabel;

	private JButton apply;
	private JButton reset;
	private JButton previous;
	private JButton next;

	/** filter in use, null while all events are shown */
	private LibInterface.EventLogFilterParameters filter = null;
	/** page shown, 0 is the newest */
	private int page = 0;

	/**
	 * The order matters here. The buttons must exist before initListeners, and fillSources must
	 * put "all" into sourceCombo before setDefaultFilter selects index 0, which JComboBox rejects
	 * on an empty list. The listener is registered last, once every field that eventArrived uses
	 * has been set.
	 */
	public EventsView(Window owner) {
		super();
		this.owner = owner;
		setOpaque(false);
		setLayout(new BorderLayout());
		initView();
		initListeners();
		fillSources();
		setDefaultFilter();
		updatePagingButtons();
		DataModel.getInstance().addEventListener(this);
	}

	private void initView() {
		titlePanel = new TitlePanel(res.getString("events"));

		// The model is taken from the DataModel singleton rather than created here, so it is
		// shared with DataModel and its query calls.
		eventsModel = DataModel.getInstance().getEventsModel();
		eventsTable = new FSMTable(eventsModel);
		eventsTable.setColumnWidths(EventsTableModel.colWidths);
		eventsTable.enableToolTip = true;

		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		// Only column 2 gets the centered renderer; the other columns keep the table's default
		// rendering.
		eventsTable.getColumnModel().getColumn(2).setCellRenderer(renderer);

		JScrollPane evtSPane = new JScrollPane(eventsTable);
		evtSPane.setBorder(BorderFactory.createEmptyBorder());

		previous = JButtonLSI.getDarkButton(res.getString("previous"), null);
		next = JButtonLSI.getDarkButton(res.getString("next"), null);

		JPanel pagingPanel = new JPanel();
		pagingPanel.setOpaque(false);
		pagingPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		pagingPanel.add(previous);
		pagingPanel.add(next);

		JPanel contentPanel = new JPanel();
		contentPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		contentPanel.add(getFilterPanel(), BorderLayout.NORTH);
		contentPanel.add(evtSPane, BorderLayout.CENTER);
		contentPanel.add(pagingPanel, BorderLayout.SOUTH);

		add(titlePanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}

	private JPanel getFilterPanel() {
		Font boldFont = new JLabel().getFont().deriveFont(Font.BOLD, 12F);
		Dimension calDimension = new Dimension(200, 40);
		Dimension timeDimension = new Dimension(170, 25);

		severityCombo = new JComboBox();
		Utils.setComboUI(severityCombo);
		severityCombo.addItem(res.getString("all"));
		severityCombo.addItem(res.getString("critical"));
		severityCombo.addItem(res.getString("warning"));
		severityCombo.addItem(res.getString("info"));

		sourceCombo = new JComboBox();
		Utils.setComboUI(sourceCombo);

		JLabel severityLabel = new JLabel(res.getString("severity"));
		severityLabel.setFont(boldFont);
		JLabel sourceLabel = new JLabel(res.getString("source"));
		sourceLabel.setFont(boldFont);

		JPanel choicePanel = Utils.getHorizontalPanel();
		choicePanel.add(severityLabel);
		choicePanel.add(Utils.getHorizontalGap(5));
		choicePanel.add(severityCombo);
		choicePanel.add(Utils.getHorizontalGap(30));
		choicePanel.add(sourceLabel);
		choicePanel.add(Utils.getHorizontalGap(5));
		choicePanel.add(sourceCombo);
		choicePanel.setMaximumSize(new Dimension(600, 25));

		startDateCal = new FSMCalendar(res.getString("eventStartDateLabel"));
		Utils.setDateLimits(startDateCal.getdatechooser());
		startDateCal.getLabel().setFont(boldFont);
		startDateCal.getLabel().setForeground(Utils.COLOR_PRIMARY_BLACK);
		startDateCal.setPreferredSize(calDimension);
		startDateCal.setMaximumSize(calDimension);
		hourComboFrom = getTimeCombo(24);
		minuteComboFrom = getTimeCombo(60);

		endDateCal = new FSMCalendar(res.getString("eventEndDateLabel") + " ");
		Utils.setDateLimits(endDateCal.getdatechooser());
		endDateCal.getLabel().setFont(boldFont);
		endDateCal.getLabel().setForeground(Utils.COLOR_PRIMARY_BLACK);
		endDateCal.setPreferredSize(calDimension);
		endDateCal.setMaximumSize(calDimension);
		hourComboTo = getTimeCombo(24);
		minuteComboTo = getTimeCombo(60);

		apply = JButtonLSI.getDarkButton(res.getString("apply"), null);
		reset = JButtonLSI.getDarkButton(res.getString("reset"), null);

		JPanel rangePanel = Utils.getHorizontalPanel();
		rangePanel.add(startDateCal);
		rangePanel.add(Utils.getHorizontalGap(5));
		rangePanel.add(getTimePanel(hourComboFrom, minuteComboFrom, timeDimension));
		rangePanel.add(Utils.getHorizontalGap(20));
		rangePanel.add(endDateCal);
		rangePanel.add(Utils.getHorizontalGap(5));
		rangePanel.add(getTimePanel(hourComboTo, minuteComboTo, timeDimension));
		rangePanel.add(Utils.getHorizontalGap(20));
		rangePanel.add(apply);
		rangePanel.add(Utils.getHorizontalGap(10));
		rangePanel.add(reset);

		errorLabel = new JLabel(" ");
		errorLabel.setForeground(Utils.COLOR_RESULT_RED);
		errorLabel.setFont(errorLabel.getFont().deriveFont(Font.PLAIN, 12F));

		choicePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		rangePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		errorLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

		JPanel filterPanel = Utils.getVerticalPanel();
		filterPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		filterPanel.add(choicePanel);
		filterPanel.add(Utils.getVerticalGap(8));
		filterPanel.add(rangePanel);
		filterPanel.add(errorLabel);
		return filterPanel;
	}

	/**
	 * The items are Integer objects 0 to maxValue - 1, so 24 gives hours 0 to 23 and 60 gives
	 * minutes 0 to 59.
	 */
	private JComboBox getTimeCombo(int maxValue) {
		Integer[] values = new Integer[maxValue];
		for (int i = 0; i < values.length; i++)
			values[i] = i;
		JComboBox combo = new JComboBox();
		Utils.setComboUI(combo);
		combo.setModel(new DefaultComboBoxModel(values));
		return combo;
	}

	private JPanel getTimePanel(JComboBox hour, JComboBox minute, Dimension dimension) {
		JPanel panel = Utils.getHorizontalPanel();
		panel.setMaximumSize(dimension);
		panel.setPreferredSize(dimension);
		panel.add(new JLabel(res.getString("hourShortHand")));
		panel.add(Utils.getHorizontalGap(2));
		panel.add(hour);
		panel.add(Utils.getHorizontalGap(5));
		panel.add(new JLabel(res.getString("minuteShortHand")));
		panel.add(Utils.getHorizontalGap(2));
		panel.add(minute);
		return panel;
	}

	private void initListeners() {
		apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				applyFilter();
			}
		});

		reset.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setDefaultFilter();
				showNewestEvents();
			}
		});

		next.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With a filter active, this is the stored filter object itself, so setStartId
				// below changes filter as well. Without one, a fresh, unfiltered parameter set is
				// used.
				LibInterface.EventLogFilterParameters params = filter;
				if (params == null)
					params = new LibInterface.EventLogFilterParameters();
				params.setStartId(eventsModel.getNextStartId());
				// page advances only when the query succeeds. setFilterApplied(true) is also set
				// for unfiltered paging, so onShow, which checks isFilterApplied, does not jump
				// back to the newest page while an older page is shown.
				if (DataModel.getInstance().queryAndUpdateEventLogs(params)) {
					eventsModel.setFilterApplied(true);
					page++;
				}
				updatePagingButtons();
			}
		});

		previous.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The previous start id is read before page changes. The button is enabled only
				// while page > 0, so clicking it cannot push page below 0.
				long startId = eventsModel.getPrevStartId();
				page--;
				// Back on the first page with no filter, the newest-page query is used instead,
				// which also clears the stored pagination ids.
				if (page == 0 && filter == null) {
					showNewestEvents();
					return;
				}
				LibInterface.EventLogFilterParameters params = filter;
				if (params == null)
					params = new LibInterface.EventLogFilterParameters();
				params.setStartId(startId);
				// The result is not checked, so page stays decremented even when this query fails.
				DataModel.getInstance().queryAndUpdateEventLogs(params);
				updatePagingButtons();
			}
		});
	}

	/** no filter: the newest page, to which live events are added */
	private void showNewestEvents() {
		eventsModel.clearPaginationIds();
		DataModel.getInstance().queryAndUpdateEventLogs();
		filter = null;
		page = 0;
		updatePagingButtons();
	}

	private void applyFilter() {
		Date start;
		Date end;
		try {
			// Seconds are appended so that whole minutes are covered: a start of hour 0, minute 0
			// and an end of hour 23, minute 59 become "<date> 0:0:00" and "<date> 23:59:59". Any
			// exception from either parse is reported as an invalid date.
			start = Utils.ALDAZO_DATE_FORMAT.parse(startDateCal.getDate() + " " + getSelectedTime(hourComboFrom, minuteComboFrom) + ":00");
			end = Utils.ALDAZO_DATE_FORMAT.parse(endDateCal.getDate() + " " + getSelectedTime(hourComboTo, minuteComboTo) + ":59");
		} catch (Exception e) {
			errorLabel.setText(res.getString("invalidDateError"));
			return;
		}
		// Equal start and end times pass; only a start later than the end is rejected, and nothing
		// is queried.
		if (start.after(end)) {
			errorLabel.setText(res.getString("dateValidationMessage"));
			return;
		}
		errorLabel.setText(" ");

		LibInterface.EventLogFilterParameters params = new LibInterface.EventLogFilterParameters();
		params.setStartId(0);
		// The combo index selects from severities, whose order matches the four items added in
		// getFilterPanel. The source is sent only when an entry other than "all" at index 0 is
		// chosen.
		params.setSeverity(severities[severityCombo.getSelectedIndex()]);
		if (sourceCombo.getSelectedIndex() > 0)
			params.setSource(sourceCombo.getSelectedItem().toString());
		// The parsed dates are formatted again with the same format, so the library gets that
		// format's rendering rather than the raw combo text.
		params.setTimeRange(Utils.ALDAZO_DATE_FORMAT.format(start), Utils.ALDAZO_DATE_FORMAT.format(end));

		// Pagination ids are cleared before the query. If the query fails, filter and page keep
		// their old values even though those ids are gone.
		eventsModel.clearPaginationIds();
		if (DataModel.getInstance().queryAndUpdateEventLogs(params)) {
			eventsModel.setFilterApplied(true);
			filter = params;
			page = 0;
		}
		updatePagingButtons();
	}

	private String getSelectedTime(JComboBox hour, JComboBox minute) {
		// The combos hold Integers, so hour 7 and minute 5 give "7:5", with no zero padding.
		return hour.getSelectedItem().toString() + ":" + minute.getSelectedItem().toString();
	}

	/** all severities and sources, from the oldest selectable day to the end of today */
	private void setDefaultFilter() {
		severityCombo.setSelectedIndex(0);
		sourceCombo.setSelectedIndex(0);
		// backDateMonths comes from the resource bundle and must parse as an int.
		// Utils.getValidStartDate turns it into the default start date.
		int noOfMonths = Integer.parseInt(res.getString("backDateMonths"));
		startDateCal.getdatechooser().setDate(Utils.getValidStartDate(noOfMonths));
		endDateCal.getdatechooser().setDate(Calendar.getInstance().getTime());
		// These autoboxed Integers equal the Integer items of the time combos, so 0, 23 and 59
		// select the matching entries.
		hourComboFrom.setSelectedItem(0);
		minuteComboFrom.setSelectedItem(0);
		hourComboTo.setSelectedItem(23);
		minuteComboTo.setSelectedItem(59);
		errorLabel.setText(" ");
	}

	/** source choices: all, then the display name of each drive */
	private void fillSources() {
		// The previous choice is restored by value after the rebuild. Adding "all" to the emptied
		// combo selects it, and setSelectedItem ignores an item that is not in the list, so a
		// drive that has disappeared leaves the selection on "all".
		Object selected = sourceCombo.getSelectedItem();
		sourceCombo.removeAllItems();
		sourceCombo.addItem(res.getString("all"));
		for (DiskInformation di : DataModel.getInstance().getDiskList())
			sourceCombo.addItem(di.deviceOSName);
		if (selected != null)
			sourceCombo.setSelectedItem(selected);
	}

	private void updatePagingButtons() {
		// Next follows the model's report of more records; Previous depends only on page.
		next.setEnabled(eventsModel.isMoreRecordsAvailable());
		previous.setEnabled(page > 0);
	}

	@Override
	public void eventArrived() {
		// The source list is rebuilt from the current disk list; the table itself is not
		// re-queried here.
		fillSources();
		updatePagingButtons();
	}

	@Override
	public boolean onHide() {
		// Does no work and always returns true.
		return true;
	}

	@Override
	public void onShow() {
		fillSources();
		// no filter: read the newest page again, with the events that came in meanwhile
		if (!eventsModel.isFilterApplied())
			showNewestEvents();
		updatePagingButtons();
	}
}
