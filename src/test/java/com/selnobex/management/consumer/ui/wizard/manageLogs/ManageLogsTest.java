package com.selnobex.management.consumer.ui.wizard.manageLogs;

import static com.selnobex.management.consumer.StartTest.*;
import static com.selnobex.management.consumer.ui.wizard.exportsupportlogs.ExportSupportLogTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.Event;
import com.selnobex.management.consumer.model.IEventListener;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.wizard.exportLogs.ExportLogSummaryPage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.jfree.data.time.TimeSeries;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import aldazo.SMARTHistoryInterface;

/**
 * Manage logs. t4 clears ALL logs of the stand-in (events and SMART history) for the rest of the run;
 * it is the only test that clears, runs last here, and checks only what is older than the clear.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManageLogsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ManageLogsWizard wizard;

	@After
	public void close() throws Exception {
		if (wizard != null)
			SwingUtilities.invokeAndWait(() -> wizard.dispose());
	}

	@Test
	public void t1_exportWritesEachEventOnceAndTheSmartLogAsCsvFiles() throws Exception {
		int sdb = disk("/dev/sdb").deviceId, raised = 0;
		StringBuffer err = new StringBuffer();
		AtomicInteger arrived = new AtomicInteger();
		IEventListener counter = () -> arrived.incrementAndGet();
		DataModel.getInstance().addEventListener(counter);
		// Each set and clear pair raises two events. With 40 logged, raised runs 0 to 60 and stops
		// at 62, giving 102 events.
		for (int logged = eventIds().size(); logged + raised <= 100; raised += 2) { // more than one page of events
			assertTrue(LibInterface.getInstance().setPassword(sdb, "page", false, false, err));
			assertTrue(LibInterface.getInstance().clearPassword(sdb, "page", false, err));
		}
		int count = raised; // let their delivery end first: Event's shared date formats are not thread-safe
		// A final copy of raised for the lambda.
		waitFor("the events", () -> arrived.get() >= count);
		DataModel.getInstance().removeEventListener(counter);

		File dir = tmp.newFolder("csv");
		open("exportLogTitle");
		boolean smart = button(wizard, "smartLog", JCheckBox.class).isEnabled(); // off once SMART history is cleared
		choose(button(wizard, "firmwareUpdateBrowseButtonCaption"), dir);
		click(wizard, "next");
		// Events may still arrive during the export, so the row count may lie anywhere between the
		// counts before and after it.
		int before = eventIds().size();
		click(wizard, "submit");
		waitForFinish(wizard);
		// One line less for the header row.
		int after = eventIds().size(), rows = lines(dir, "_Event_").size() - 1;
		assertTrue(text(wizard).contains(res("exportLogSuccessMsg")));
		assertTrue(before + " <= " + rows + " <= " + after, before <= rows && rows <= after);
		if (smart) {
			String csv = lines(dir, "_SMART_Attribute_").toString();
			for (DiskInformation d : DataModel.getInstance().getDiskList())
				if (!d.smartAttrs.isEmpty())
					assertTrue(d.modelNumber, csv.contains("\"" + d.modelNumber + "\""));
			assertFalse("time stamps without NULs", csv.contains("\0"));
		} else
			assertEquals(1, dir.list().length);
	}

	@Test
	public void t2_aFolderGoneBeforeTheExportShowsItsMessage() throws Exception {
		File dir = tmp.newFolder("gone");
		open("exportLogTitle");
		choose(button(wizard, "firmwareUpdateBrowseButtonCaption"), dir);
		click(wizard, "next");
		// Deleted after the summary and before the start, so the check made at the start is what
		// fails.
		assertTrue(dir.delete());
		JButton start = button(wizard, "submit");
		// Queued because the message box is modal.
		SwingUtilities.invokeLater(() -> start.doClick());
		assertEquals(res("directoryNotFoundMessage"), closeMessage().getMessage());
		assertTrue(page(wizard) instanceof ExportLogSummaryPage);
	}

	@Test
	public void t3_eachClearChoiceNamesItsLogs() throws Exception {
		open("clearLogsTitle");
		// Each row is a choice, then whether the summary names the event log and then the SMART
		// log.
		String[][] cases = { { "smartAttributeLogLabel", "n", "y" }, { "eventLogLabel", "y", "n" }, { "allLogsLabel", "y", "y" } };
		for (String[] c : cases) {
			pick(wizard, c[0]);
			click(wizard, "next");
			String summary = text(wizard);
			assertEquals(c[0], c[1] + c[2], (summary.contains(res("eventLogLabel")) ? "y" : "n")
					+ (summary.contains(res("smartAttributeLogLabel")) ? "y" : "n"));
			// Back to the choice page for the next case.
			click(wizard, "back");
		}
	}

	@Test
	public void t4_clearAllLogsEmptiesTheEventsViewAndTheSmartHistory() throws Exception {
		// Taken before the clear; history points may be up to one second older.
		long newest = 0, start = System.currentTimeMillis();
		for (long id : eventIds())
			newest = Math.max(newest, id);
		open("clearLogsTitle");
		click(wizard, "next"); // all logs is the default
		click(wizard, "submit");
		waitForFinish(wizard);
		assertTrue(text(wizard).contains(res("clearLogSuccessfullMessage")));
		for (Event e : DataModel.getInstance().getEventsModel().getData())
			assertTrue(e.desc, e.evtId > newest || e.evtId < 0); // only events raised since
		for (DiskInformation d : DataModel.getInstance().getDiskList())
			if (!d.smartAttrs.isEmpty()) {
				TimeSeries history = SMARTHistoryInterface
						.getNormalizedSMARTHistoryDataSet(d, d.smartAttrs.get(0), null, null).getSeries(0);
				for (int i = 0; i < history.getItemCount(); i++)
					assertTrue(history.getTimePeriod(i).getFirstMillisecond() >= start - 1000);
			}
	}

	private void open(String operation) throws Exception {
		DataModel.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			wizard = new ManageLogsWizard(null);
			wizard.start();
		});
		pick(wizard, operation);
		click(wizard, "next");
	}

	private static List<String> lines(File dir, String kind) throws Exception {
		for (File f : dir.listFiles())
			if (f.getName().contains(kind))
				return Files.readAllLines(f.toPath());
		// Fails the test when no file name contains the kind.
		throw new AssertionError("no " + kind + " file");
	}

	/** The ids of all events in the library's event log, page by page as the Events view reads them. */
	private static Set<Long> eventIds() {
		Set<Long> ids = new HashSet<Long>();
		ArrayList<Event> page = new ArrayList<Event>();
		StringBuffer more = new StringBuffer();
		long startId = 0;
		do {
			LibInterface.EventLogFilterParameters filter = new LibInterface.EventLogFilterParameters();
			filter.setStartId(startId);
			LibInterface.getInstance().getEventLogsForFilter(filter, page, more);
			for (Event e : page)
				ids.add(e.evtId);
			// The next page starts just below this page's last id. Reading stops when more is not
			// "1" or the id reaches 0, and the set drops ids seen twice.
			startId = page.isEmpty() ? 0 : page.get(page.size() - 1).evtId - 1;
		} while (more.toString().equals("1") && startId > 0);
		return ids;
	}
}
