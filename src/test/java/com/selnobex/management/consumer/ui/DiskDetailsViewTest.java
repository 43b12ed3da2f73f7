package com.selnobex.management.consumer.ui;

import static com.selnobex.management.consumer.StartTest.all;
import static com.selnobex.management.consumer.StartTest.click;
import static com.selnobex.management.consumer.StartTest.disk;
import static com.selnobex.management.consumer.StartTest.res;
import static com.selnobex.management.consumer.StartTest.showing;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.model.SMARTAttribute;

/** Disk details of /dev/sda (SATA: only read, and its APM put back), /dev/sdb (no APM) and /dev/nvme0n1 (NVMe, deviceType 7). */
public class DiskDetailsViewTest {

	/** The view as SummaryView shows it, given the drive's data once per data-model update. */
	static DiskDetailsView view(DiskInformation... shown) throws Exception {
		// setData runs once per given drive on the event thread, as repeated data-model updates
		// would.
		DiskDetailsView[] view = new DiskDetailsView[1];
		SwingUtilities.invokeAndWait(() -> {
			view[0] = new DiskDetailsView(970, new JFrame());
			for (DiskInformation di : shown)
				view[0].setData(di);
		});
		return view[0];
	}

	/**
	 * One "name=value" line per row. Every child of aPanel must be an AVDisplayPanel, or the cast
	 * fails.
	 */
	static String rows(DiskAttributesView panel) {
		String s = "";
		for (Component c : panel.aPanel.getComponents())
			s += ((DiskAttributesView.AVDisplayPanel) c).name.getText() + "=" + ((DiskAttributesView.AVDisplayPanel) c).value.getText() + "\n";
		return s;
	}

	/** NVMe's 1450 power-on hours (0x5AA) come right only when its 16-byte counters are read unsigned. */
	static void unsigned(String hours) {
		assertTrue(hours, Double.parseDouble(hours.replace("Hours", "").trim()) >= 1450);
	}

	@Test
	public void tabsShowTheSataAndTheNvmeDrive() throws Exception {
		DiskInformation sda = disk("/dev/sda"), nvme = disk("/dev/nvme0n1");
		DiskDetailsView view = view(sda);
		DiskDetailsView.DetailsTabbedPane tabs = view.tabPanel;
		// Index 4 is the Security tab.
		assertEquals(res("tabSecurity"), tabs.getTitleAt(4));
		assertTrue(rows(tabs.assetDetailsPanel).contains(res("serialNumber") + "=" + sda.serialNumber + "\n"));
		assertTrue(rows(tabs.intDetailsPanel).contains(res("interfaceType") + "=SATA\n"));
		assertTrue(rows(tabs.powerStatePanel).contains(res("apmState") + "=" + Utils.edFromBoolean(sda.APMEnabled)));
		assertTrue(rows(tabs.secDetailsPanel).contains(res("securitySupported") + "=" + Utils.ynFromBoolean(sda.securitySupported)));
		// For the SATA drive the scroll pane shows smartTable, and for NVMe the same scroll pane
		// switches to smartTableNvme.
		assertSame(tabs.smartTable, tabs.smartTableScroll.getViewport().getView());
		assertEquals(sda.smartAttrs.size(), tabs.smartTable.getRowCount());

		SwingUtilities.invokeAndWait(() -> view.setData(nvme));
		assertTrue(rows(tabs.intDetailsPanel).contains(res("interfaceType") + "=NVME\n"));
		assertSame(tabs.smartTableNvme, tabs.smartTableScroll.getViewport().getView());
		assertEquals(29 + 12, tabs.smartTableNvme.getRowCount()); // health values and deviceType 7's extended ones
		unsigned(nvme.powerOnHours);
		assertEquals(0, nvme.smartAttrs_NVME.errInformationLogEntries); // the drive has logged no error
		assertTrue(rows(tabs.powerDetailsPanel).contains(res("powerOnHours") + "=" + nvme.powerOnHours));
	}

	@Test
	public void smartRefreshReadsTheDriveAgain() throws Exception {
		DiskInformation sda = disk("/dev/sda"), nvme = disk("/dev/nvme0n1");
		DiskDetailsView view = view(sda);
		// The list is emptied first, so equal counts after Refresh prove the attributes were read
		// again rather than left over.
		sda.smartAttrs.clear();
		SwingUtilities.invokeAndWait(view.refreshButton::doClick);
		assertEquals(sda.smartAttrs.size(), view.tabPanel.smartTable.getRowCount());
		assertFalse(sda.smartAttrs.isEmpty());

		SwingUtilities.invokeAndWait(() -> view.setData(nvme));
		// Both values are cleared or zeroed so that Refresh has to fill them in again.
		nvme.extSMARTBBP = null;
		nvme.smartAttrs_NVME.powerOnHours = "0";
		SwingUtilities.invokeAndWait(view.refreshButton::doClick);
		assertNotNull(nvme.extSMARTBBP);
		unsigned(nvme.smartAttrs_NVME.powerOnHours);
		assertEquals(0, nvme.smartAttrs_NVME.errInformationLogEntries);
	}

	/** A used NVMe drive: 1 TiB read, which the stand-in counts as 2^32 read commands, in the SMART refresh and in a rescan. */
	@Test
	public void nvmeCommandCountsPastTwoBillionStayWhole() throws Exception {
		DiskInformation nvme = disk("/dev/nvme0n1");
		// The simulated drive's readMiB field is private, as is find, so both are opened by
		// reflection. find is static, hence the null target.
		Field readMiB = Class.forName("stub.Drive").getDeclaredField("readMiB");
		Method find = stub.Library.class.getDeclaredMethod("find", int.class);
		readMiB.setAccessible(true);
		find.setAccessible(true);
		Object drive = find.invoke(null, nvme.deviceId);
		long before = readMiB.getLong(drive);
		// 1L << 30 MiB is 1 TiB. The old value is put back in finally for the tests that follow.
		readMiB.setLong(drive, 1L << 30);
		try {
			DiskDetailsView view = view(nvme);
			SwingUtilities.invokeAndWait(view.refreshButton::doClick);
			// 4L << 30 is 2^32 = 4,294,967,296, past int's 2,147,483,647, so a 32-bit count would
			// wrap.
			assertTrue(nvme.smartAttrs_NVME.hostReadCommands >= 4L << 30);
			// A rescan reads the counters through its own path, so it is checked as well.
			SwingUtilities.invokeAndWait(DataModel.getInstance()::rescanDisks);
			assertTrue(disk("/dev/nvme0n1").smartAttrs_NVME.hostReadCommands >= 4L << 30);
		} finally {
			readMiB.setLong(drive, before);
		}
	}

	@Test
	public void saveAsCsvRefusesANameWithADotThenWritesTheAttributes() throws Exception {
		// Both files are deleted first, so a non-empty file proves this run wrote it.
		File home = new File(System.getProperty("user.home")), sdaCsv = new File(home, "sdaSmart.csv"), nvmeCsv = new File(home, "nvmeSmart.csv");
		sdaCsv.delete();
		nvmeCsv.delete();
		DiskInformation sda = disk("/dev/sda"), nvme = disk("/dev/nvme0n1");
		DiskDetailsView view = view(sda);
		save(view, new File(home, "sda.smart"));
		JOptionPane refused = showing(JOptionPane.class);
		assertTrue(String.valueOf(refused.getMessage()).contains("alphanumeric"));
		// Closing the refusal brings the file chooser back, so the next save passes no view and
		// does not click again.
		SwingUtilities.invokeAndWait(() -> refused.setValue(JOptionPane.OK_OPTION));
		save(null, new File(home, "sdaSmart"));
		// The file is written asynchronously, so the test waits until it has content.
		waitFor(sdaCsv.getName(), () -> sdaCsv.length() > 0);
		List<String> lines = Files.readAllLines(sdaCsv.toPath());
		assertEquals(sda.modelNumber, lines.get(0));
		assertEquals(SMARTAttribute.getHeader(), lines.get(1));
		// The file layout is the model number, the header, then one line per attribute.
		assertEquals(2 + sda.smartAttrs.size(), lines.size());
		assertEquals(sda.smartAttrs.get(0).getString(), lines.get(2));

		SwingUtilities.invokeAndWait(() -> view.setData(nvme));
		save(view, new File(home, "nvmeSmart"));
		waitFor(nvmeCsv.getName(), () -> nvmeCsv.length() > 0);
		lines = Files.readAllLines(nvmeCsv.toPath());
		assertEquals(nvme.modelNumber, lines.get(0));
		assertTrue(lines.get(1), lines.get(1).startsWith("spareSpaceWarning,") && lines.get(1).endsWith(",totalFlashTrimSector"));
		// Every NVMe data line has as many comma-separated fields as the header.
		assertEquals(lines.get(1).split(",").length, lines.get(2).split(",").length);
	}

	/** Clicks "Save as CSV" (unless the file dialog is back already) and approves the file. */
	static void save(DiskDetailsView view, File file) throws Exception {
		if (view != null)
			SwingUtilities.invokeLater(view.copyToClipboard::doClick);
		JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	@Test
	public void apmStateOpensOneDialogWhoseOkSetsTheLevel() throws Exception {
		DiskInformation sda = disk("/dev/sda");
		boolean enabled = sda.APMEnabled;
		int level = sda.apmLevel;
		// The same drive is given three times, yet one click must still open only one dialog.
		DiskDetailsView view = view(sda, sda, sda);
		try {
			for (int wanted : new int[] { Utils.APM_LEVEL_MAX_PERFORMANCE, Utils.APM_LEVEL_INT_POWER_WO_STANDBY }) {
				JDialog dialog = apmDialog(view);
				SwingUtilities.invokeAndWait(() -> {
					for (Component c : all(dialog.getContentPane()))
						if (c instanceof JComboBox)
							((JComboBox<?>) c).setSelectedItem(((JComboBox<?>) c).getItemCount() == 2 ? res("enabled") : Utils.APMLevelToStr(wanted));
				});
				click(dialog, "ok");
				assertFalse(dialog.isShowing());
				// The new APM state reaches the model through an event, so the test waits for it.
				waitFor("the APM event", () -> disk("/dev/sda").APMEnabled && disk("/dev/sda").apmLevel == wanted);
				// The view is re-fed with the model's current data for that drive.
				SwingUtilities.invokeAndWait(() -> view.setData(disk("/dev/sda")));
				assertTrue(rows(view.tabPanel.powerStatePanel).contains(res("apmLevel") + "=" + Utils.APMLevelToStr(wanted)));
			}
			// a level between the dialog's own, set by another tool: the dialog offers the matching mode
			LibInterface.getInstance().setAPM(sda.deviceId, true, 0x40);
			waitFor("level 0x40", () -> disk("/dev/sda").apmLevel == 0x40);
			SwingUtilities.invokeAndWait(() -> view.setData(disk("/dev/sda")));
			JDialog dialog = apmDialog(view);
			assertTrue(all(dialog.getContentPane(), JComboBox.class).stream().anyMatch(c -> res("interPowerStandby").equals(c.getSelectedItem())));
			SwingUtilities.invokeAndWait(dialog::dispose);
		} finally {
			LibInterface.getInstance().setAPM(sda.deviceId, enabled, level);
			// The level is compared only when APM was enabled before.
			waitFor("APM put back", () -> disk("/dev/sda").APMEnabled == enabled && (!enabled || disk("/dev/sda").apmLevel == level));
		}
	}

	@Test
	public void apmDialogOfADriveThatRefusesClosesByItsTitleBarButton() throws Exception {
		JDialog dialog = apmDialog(view(disk("/dev/sdb"))); // no APM on this drive
		// The drive refuses: the failure label appears and the dialog stays open.
		click(dialog, "ok");
		assertTrue(showing(dialog, JLabel.class).stream().anyMatch(l -> res("setAPMStateFail").equals(l.getText())));
		assertTrue(dialog.isShowing());
		// The first ImageButton in the dialog is its title-bar close button.
		SwingUtilities.invokeAndWait(all(dialog.getContentPane(), ImageButton.class).get(0)::doClick);
		assertFalse(dialog.isShowing());
	}

	/** Clicks the Power tab's APM state, as a user does; the one APM dialog that opens. */
	static JDialog apmDialog(DiskDetailsView view) throws Exception {
		Component apm = null;
		for (Component c : view.tabPanel.powerStatePanel.aPanel.getComponents())
			if (((DiskAttributesView.AVDisplayPanel) c).name.getText().equals(res("apmState")))
				apm = ((DiskAttributesView.AVDisplayPanel) c).value;
		// A single click (clickCount 1) at (2, 2) on the APM state's value label.
		MouseEvent click = new MouseEvent(apm, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false);
		SwingUtilities.invokeAndWait(() -> click.getComponent().dispatchEvent(click));
		// The array has two slots so that a second open dialog is caught. A third one lands in
		// slot 1 too and still fails the check.
		JDialog[] dialog = new JDialog[2];
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getClass().getSimpleName().equals("APMStateEditDialog"))
				dialog[dialog[0] == null ? 0 : 1] = (JDialog) w;
		assertTrue(dialog[0] != null && dialog[1] == null);
		return dialog[0];
	}
}
