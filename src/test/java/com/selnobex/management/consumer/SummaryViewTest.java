package com.selnobex.management.consumer;

import static com.selnobex.management.consumer.StartTest.all;
import static com.selnobex.management.consumer.StartTest.disk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.IDataModel;
import com.selnobex.management.consumer.model.LibInterface.RawLog;

/** The Summary view as Main builds it: a row per drive, Rescan, and the temperature and total-written cells. */
public class SummaryViewTest {

	static SummaryView view() throws Exception {
		SummaryView[] view = new SummaryView[1];
		// Swing components are built on the event thread, and the one-element array carries the
		// view out of the lambda.
		SwingUtilities.invokeAndWait(() -> view[0] = new SummaryView(970, new JFrame()));
		return view[0];
	}

	/** The texts of a drive's row as the table draws it, each with its colour. */
	static List<String> row(SummaryView view, String drive) throws Exception {
		List<String> texts = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			JTable table = view.diskSummaryView.summaryTable;
			// Only the row whose first-column DiskInformation has this device name is read. Each
			// label gives "text colour", for example a name followed by its foreground RGB, and a
			// null text shows as "null".
			for (int r = 0; r < table.getRowCount(); r++)
				if (((DiskInformation) table.getValueAt(r, 0)).deviceOSName.equals(drive))
					for (Component c : all((Container) table.prepareRenderer(table.getCellRenderer(r, 0), r, 0)))
						if (c instanceof JLabel)
							texts.add(String.valueOf(((JLabel) c).getText()).trim() + " " + c.getForeground().getRGB());
		});
		return texts;
	}

	static String colour(Color c) {
		// The leading space matches the separator row() puts between a text and its RGB.
		return " " + c.getRGB();
	}

	@Test
	public void aRowPerDriveAndRescanReadsTheDrivesAgain() throws Exception {
		SummaryView view = view();
		IDataModel model = DataModel.getInstance();
		// The table has exactly one row per drive in the model.
		assertEquals(model.getDiskCount(), view.diskSummaryView.summaryTable.getRowCount());
		for (DiskInformation di : model.getDiskList()) {
			String row = row(view, di.deviceOSName).toString();
			// The trailing space makes each value end where the colour starts, so "/dev/sda"
			// cannot match inside a longer text.
			assertTrue(row, row.contains(di.deviceOSName + " ") && row.contains(di.getDiskSizeString() + " ")
					&& row.contains(di.getTemperatureString() + " "));
		}
		// Rescan replaces the DiskInformation objects: the new one is a different instance but has
		// the same serial number.
		DiskInformation before = disk("/dev/sda");
		SwingUtilities.invokeAndWait(view.rescanButton::doClick);
		assertNotSame(before, disk("/dev/sda"));
		assertEquals(before.serialNumber, disk("/dev/sda").serialNumber);
		assertEquals(model.getDiskCount(), view.diskSummaryView.summaryTable.getRowCount());
	}

	/** A reads history entry whose time stamp does not parse: the drive's row is still drawn. */
	@Test
	public void historyEntryWithAnUnreadableTimeStampLeavesTheRowDrawn() throws Exception {
		DiskInformation sdc = disk("/dev/sdc");
		ArrayList<RawLog> reads = sdc.readsHistory;
		// The middle entry's time stamp uses a different format from the other two, and the row
		// must still be drawn around it.
		sdc.readsHistory = new ArrayList<RawLog>(Arrays.asList(new RawLog(3, "2026-Dec-11 10:00:00", 9),
				new RawLog(2, "11.12.2026 09:00", 6), new RawLog(1, "2026-Dec-11 08:00:00", 2)));
		try {
			assertTrue(row(view(), "/dev/sdc").toString().contains(sdc.getTemperatureString() + " "));
		} finally {
			// This is restored in finally because the DiskInformation comes from the shared model
			// that later tests read.
			sdc.readsHistory = reads;
		}
	}

	@Test
	public void temperatureOverItsThresholdIsYellowAndNvmeTotalWrittenIsInGigabytes() throws Exception {
		SummaryView view = view();
		DiskInformation sda = disk("/dev/sda");
		String temperature = sda.getTemperatureString();
		assertTrue(row(view, "/dev/sda").contains(temperature + colour(Utils.COLOR_RESULT_GREEN)));
		long threshold = sda.temperatureThreshold;
		// One below the current temperature puts the drive just over its threshold, which must
		// turn the cell yellow. The old threshold is restored in finally.
		sda.temperatureThreshold = sda.temperature - 1;
		try {
			assertTrue(row(view, "/dev/sda").contains(temperature + colour(Utils.COLOR_RESULT_YELLOW)));
		} finally {
			sda.temperatureThreshold = threshold;
		}

		// the simulated NVMe drive has written terabytes; LibInterface hands them over in GB already
		List<String> nvme = row(view, "/dev/nvme0n1");
		// The total-written value is the text right after its white label.
		String written = nvme.get(nvme.indexOf(Resources.get().getString("totalBytesWritten") + colour(Utils.COLOR_TEXT_WHITE)) + 1);
		// The number before the first space must exceed 1000 GB, so terabytes are shown in GB
		// rather than converted again.
		assertTrue(written, written.contains(" GB ") && Double.parseDouble(written.substring(0, written.indexOf(' '))) > 1000);
	}
}
