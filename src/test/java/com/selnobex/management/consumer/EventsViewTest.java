package com.selnobex.management.consumer;

import static com.selnobex.management.consumer.StartTest.all;
import static com.selnobex.management.consumer.StartTest.disk;
import static com.selnobex.management.consumer.StartTest.edt;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.Event;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.tables.EventsTableModel;
import com.toedter.calendar.JDateChooser;

import aldazo.AldazoLibrary;

/** Events view over the stand-in's event log; its events are made by APM calls on /dev/sdc that keep the drive's state. */
public class EventsViewTest {

	static final String SDC = "/dev/sdc";

	@Test
	public void listsTheLogNewestFirstAndAddsALiveEvent() throws Exception {
		apmEvents(1);
		// The newest log entry at this moment; the opened view must show it or a newer one.
		long newest = library("").get(0).evtId;
		final EventsView view = open();
		try {
			final EventsTableModel model = DataModel.getInstance().getEventsModel();
			JTable table = all(view, JTable.class).get(0);
			// Identity check: the table must show the shared model, not a copy.
			assertTrue(table.getModel() == model && model.getRowCount() > 0);
			assertTrue(maxId(model) >= newest);
			List<Long> ids = ids(model), sorted = new ArrayList<Long>(ids);
			Collections.sort(sorted, Collections.reverseOrder());
			assertEquals("newest first", sorted, ids);
			// The first column holds an icon, not text.
			assertTrue(table.getValueAt(0, 0) instanceof ImageIcon);

			apmEvents(1);
			waitFor("the live APM event of " + SDC, new Callable<Boolean>() {
				public Boolean call() {
					for (Event e : new ArrayList<Event>(model.getData()))
						if (e.evtId == -1 && SDC.equals(e.source) && e.evtCode >= AldazoLibrary.SF_EVT_CODE_SSD_APM_ENABLE && e.evtCode <= AldazoLibrary.SF_EVT_CODE_SSD_APM_DISABLE)
							return true;
					return false;
				}
			});
		} finally {
			close(view);
		}
	}

	@Test
	public void severityDriveAndRangeFilterOnlyMatchingEventsAndResetShowsAll() throws Exception {
		apmEvents(1);
		final EventsView view = open();
		try {
			EventsTableModel model = DataModel.getInstance().getEventsModel();
			// severity items: all, critical, warning, informational
			int[] severities = { 0, Event.CRITICAL, Event.WARNING, Event.INFO };
			// Starts at 1 to skip the "all" item.
			for (int s = 1; s < severities.length; s++) {
				select(view, 0, s);
				select(view, 1, SDC);
				click(view, "apply");
				assertTrue(model.isFilterApplied());
				for (Event e : model.getData())
					assertTrue(e.sev + " " + e.source, e.sev == severities[s] && SDC.equals(e.source));
				if (severities[s] == Event.INFO)
					assertTrue("the APM events of today", model.getRowCount() > 0);
			}

			// a range on yesterday: no event of this run
			Calendar yesterday = Calendar.getInstance();
			// A range on yesterday excludes every event this run has made.
			yesterday.add(Calendar.DAY_OF_MONTH, -1);
			setDates(view, yesterday, yesterday);
			click(view, "apply");
			assertEquals(0, model.getRowCount());

			// an end before the start is refused and leaves the list
			setDates(view, Calendar.getInstance(), Calendar.getInstance());
			// Combo 2 is the start hour and 4 the end hour. Start 23:00 and end 00:00 on the same
			// day puts the end before the start.
			select(view, 2, 23);
			select(view, 4, 0);
			click(view, "apply");
			assertTrue(shows(view, Resources.get().getString("dateValidationMessage")));
			// The refused filter leaves the previous, empty list in place.
			assertEquals(0, model.getRowCount());

			click(view, "reset");
			assertFalse(model.isFilterApplied());
			assertFalse(shows(view, Resources.get().getString("dateValidationMessage")));
			// Reset puts the source back to its first item.
			assertEquals(0, all(view, JComboBox.class).get(1).getSelectedIndex());
			assertTrue(model.getRowCount() > 0);
		} finally {
			close(view);
		}
	}

	@Test
	public void nextAndPreviousPageThroughMoreThanAHundredEventsWithAndWithoutFilter() throws Exception {
		List<Event> sdc = library(SDC);
		// Tops the drive up to 101 events. For example, 40 already logged gives 61 more, so the
		// filtered list reaches a second page.
		if (sdc.size() <= 100)
			apmEvents(101 - sdc.size());
		final EventsView view = open();
		try {
			EventsTableModel model = DataModel.getInstance().getEventsModel();
			AbstractButton next = button(view, "next"), previous = button(view, "previous");
			assertTrue(next.isEnabled());
			assertFalse(previous.isEnabled());
			// The next page must hold only older entries, whose ids are lower.
			long oldest = minId(model);
			click(view, "next");
			assertTrue(maxId(model) < oldest);
			assertTrue(previous.isEnabled());
			click(view, "previous");
			assertFalse(previous.isEnabled());
			assertTrue(next.isEnabled() && minId(model) >= oldest);

			select(view, 1, SDC);
			click(view, "apply");
			assertTrue(next.isEnabled());
			List<Long> first = ids(model);
			click(view, "next");
			// Ids are newest first, so the last id on the first page is its smallest.
			assertTrue(maxId(model) < first.get(first.size() - 1));
			for (Event e : model.getData())
				assertEquals(SDC, e.source);
			click(view, "previous");
			assertEquals(first, ids(model));
			assertFalse(previous.isEnabled());
		} finally {
			close(view);
		}
	}

	/** n events from /dev/sdc: APM set again to the drive's own state; waits until they have arrived. */
	static void apmEvents(final int n) throws Exception {
		final EventsTableModel model = DataModel.getInstance().getEventsModel();
		// Counts live events first, so the wait is for n new events rather than earlier ones.
		final int before = live(model);
		DiskInformation di = disk(SDC);
		for (int i = 0; i < n; i++)
			assertTrue(LibInterface.getInstance().setAPM(di.deviceId, di.APMEnabled, di.apmLevel));
		waitFor("the APM events of " + SDC, new Callable<Boolean>() {
			public Boolean call() {
				return live(model) >= before + n;
			}
		});
	}

	static int live(EventsTableModel model) {
		int count = 0;
		for (Event e : new ArrayList<Event>(model.getData()))
			if (e.evtId == -1 && SDC.equals(e.source))
				count++;
		return count;
	}

	/** The newest page of the library's event log, from one source or all. */
	static List<Event> library(String source) {
		LibInterface.EventLogFilterParameters p = new LibInterface.EventLogFilterParameters();
		// An empty source means no source filter, so every source is included.
		if (!source.isEmpty())
			p.setSource(source);
		ArrayList<Event> events = new ArrayList<Event>();
		assertTrue(LibInterface.getInstance().getEventLogsForFilter(p, events, new StringBuffer()));
		return events;
	}

	static EventsView open() throws Exception {
		final EventsView[] view = new EventsView[1];
		edt(new Runnable() {
			public void run() {
				view[0] = new EventsView(null);
				view[0].onShow();
			}
		});
		return view[0];
	}

	/** Back to all events, as other tests expect the model. */
	static void close(EventsView view) throws Exception {
		// The view stops receiving events. The reset then leaves the model unfiltered.
		DataModel.getInstance().removeEventListener(view);
		click(view, "reset");
	}

	/** Combo boxes in order: severity, source, hour and minute from, hour and minute to. */
	static void select(EventsView view, int combo, final Object item) throws Exception {
		final JComboBox box = all(view, JComboBox.class).get(combo);
		edt(new Runnable() {
			public void run() {
				// An Integer on a combo of non-Integer items is an index; on a combo of Integer
				// items, such as hours, it is the item.
				if (item instanceof Integer && box.getItemCount() > 0 && !(box.getItemAt(0) instanceof Integer))
					box.setSelectedIndex((Integer) item);
				else
					box.setSelectedItem(item);
			}
		});
	}

	static void setDates(EventsView view, final Calendar start, final Calendar end) throws Exception {
		final List<JDateChooser> choosers = all(view, JDateChooser.class);
		edt(new Runnable() {
			public void run() {
				choosers.get(0).setDate(start.getTime());
				choosers.get(1).setDate(end.getTime());
			}
		});
	}

	public static AbstractButton button(Container c, String key) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (Resources.get().getString(key).equals(b.getText()))
				return b;
		// Fails with the key so a missing button is named.
		throw new AssertionError("no " + key);
	}

	static void click(Container c, String key) throws Exception {
		final AbstractButton b = button(c, key);
		edt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static boolean shows(Container c, String text) {
		for (JLabel l : all(c, JLabel.class))
			if (text.equals(l.getText()))
				return true;
		return false;
	}

	static List<Long> ids(EventsTableModel model) {
		List<Long> ids = new ArrayList<Long>();
		for (Event e : new ArrayList<Event>(model.getData()))
			if (e.evtId > 0)
				ids.add(e.evtId);
		return ids;
	}

	static long maxId(EventsTableModel model) {
		// Throws NoSuchElementException if the model holds no log entries.
		return Collections.max(ids(model));
	}

	static long minId(EventsTableModel model) {
		return Collections.min(ids(model));
	}
}
