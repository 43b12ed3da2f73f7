package com.selnobex.management.consumer.ui.charts;

import static com.selnobex.management.consumer.EventsViewTest.button;
import static com.selnobex.management.consumer.StartTest.all;
import static com.selnobex.management.consumer.StartTest.disk;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.junit.Test;

import aldazo.ALDAZOSettings;
import aldazo.SMARTHistoryInterface;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.model.SMARTAttribute;
import com.selnobex.management.consumer.ui.DiskDetailsView;
import com.selnobex.management.consumer.ui.FSMCalendar;
import com.selnobex.management.consumer.ui.ImageButton;

/** The temperature history of /dev/sda (a sample a day for 30 days), opened by a double-click in the SMART tab. */
public class SMARTAttributeHistoryChartTest {

	static Date daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		// A negative count goes forward, so daysAgo(-1) is tomorrow.
		c.add(Calendar.DATE, -days);
		return c.getTime();
	}

	/** The number of samples; after ManageLogsTest cleared the logs, SMART polling is sped up until there is one. */
	static int history(DiskInformation sda, SMARTAttribute temperature) throws Exception {
		// Series 0 over a null range counts every stored sample.
		Callable<Integer> samples = () -> SMARTHistoryInterface.getRawSMARTHistoryDataSet(sda, temperature, null, null).getItemCount(0);
		if (samples.call() == 0)
			try {
				// Polling is sped up only while waiting, up to 90 s. The finally block restores
				// the settings even if the wait times out.
				LibInterface.getInstance().setALDAZOParams(true, false, 1, ALDAZOSettings.eventPollingFrequencyInSec);
				waitFor("a SMART sample", 90000, () -> samples.call() > 0);
			} finally {
				ALDAZOSettings.setParamsToLib();
			}
		return samples.call();
	}

	@Test
	public void doubleClickOnASataAttributeChartsItsHistoryOverTheChosenRange() throws Exception {
		DiskInformation sda = disk("/dev/sda");
		int row = 0;
		// This assumes a temperature attribute exists; otherwise get throws past the end of the
		// list. The index is also used as the table row.
		while (sda.smartAttrs.get(row).id != Utils.SMARTATTRIBUTE_Temperature)
			row++;
		int samples = history(sda, sda.smartAttrs.get(row));
		JTable[] smart = new JTable[1];
		SwingUtilities.invokeAndWait(() -> {
			DiskDetailsView view = new DiskDetailsView(970, new JFrame());
			view.setData(sda);
			for (Component c : all(view))
				if (smart[0] == null && c instanceof JTable)
					smart[0] = (JTable) c;
		});
		// A y 2 px inside the row's top edge.
		int y = row * smart[0].getRowHeight() + 2;
		// clickCount 2 makes this the double-click. It is only posted, and the chart window is
		// polled for below.
		SwingUtilities.invokeLater(() -> smart[0].dispatchEvent(
				new MouseEvent(smart[0], MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, y, 2, false)));
		SMARTAttributeHistoryChart[] chart = new SMARTAttributeHistoryChart[1];
		waitFor("the chart", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof SMARTAttributeHistoryChart && w.isShowing())
					chart[0] = (SMARTAttributeHistoryChart) w;
			return chart[0] != null;
		});
		assertEquals("Temperature", chart[0].getTitle());
		Container pane = chart[0].getContentPane();
		List<Component> dialog = all(pane);
		List<FSMCalendar> range = new ArrayList<FSMCalendar>();
		ChartPanel panel = null;
		for (Component c : dialog) {
			if (c instanceof ChartPanel)
				panel = (ChartPanel) c;
			if (c instanceof FSMCalendar)
				range.add((FSMCalendar) c);
		}

		// settings: from 31 days ago to tomorrow holds every sample
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : dialog)
				if (c instanceof ImageButton)
					((ImageButton) c).doClick();
			range.get(0).getdatechooser().setDate(daysAgo(31));
			range.get(1).getdatechooser().setDate(daysAgo(-1));
			button(pane, "apply").doClick();
		});
		JFreeChart month = panel.getChart();
		assertTrue(panel.isVisible());
		// With a range from 31 days ago to tomorrow, the chart holds every sample.
		assertEquals(samples, month.getXYPlot().getDataset().getItemCount(0));

		// an end before the start is refused with its message; Reset goes back to the last day
		SwingUtilities.invokeAndWait(() -> {
			range.get(0).getdatechooser().setDate(new Date());
			range.get(1).getdatechooser().setDate(daysAgo(10));
			button(pane, "apply").doClick();
		});
		boolean message = false;
		for (Component c : dialog)
			message |= c instanceof JLabel && Resources.get().getString("dateValidationMessage").equals(((JLabel) c).getText());
		assertTrue(message);
		// A refused range keeps the same chart object.
		assertSame(month, panel.getChart());
		SwingUtilities.invokeAndWait(button(pane, "reset")::doClick);
		// Reset puts the start back at yesterday, in the calendar's yyyy-MMM-dd format.
		assertEquals(new SimpleDateFormat("yyyy-MMM-dd").format(daysAgo(1)), range.get(0).getDate());

		SwingUtilities.invokeAndWait(button(pane, "close")::doClick);
		assertFalse(chart[0].isShowing());
	}
}
