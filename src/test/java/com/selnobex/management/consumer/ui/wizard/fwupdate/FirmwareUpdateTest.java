package com.selnobex.management.consumer.ui.wizard.fwupdate;

import static com.selnobex.management.consumer.StartTest.button;
import static com.selnobex.management.consumer.StartTest.click;
import static com.selnobex.management.consumer.StartTest.edt;
import static com.selnobex.management.consumer.StartTest.showing;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;

import aldazo.ALDAZOSettings;

/** Firmware update wizard on /dev/sdc (configuration 27041, OEM 123, customer 123456) with packages in FirmwareData's format. */
public class FirmwareUpdateTest {

	/**
	 * Device id of /dev/sdc, as selectDisk matches it.
	 */
	static final int SDC = 3;

	/** The image: FirmwareData.FWStamp (ids at 48, configuration at 56, revision at 144), then a body. */
	static byte[] image(String config, int oem, int customer, String revision) {
		// 33000 bytes; the extracted .vic must come back at exactly this length.
		ByteBuffer b = ByteBuffer.allocate(33000).order(ByteOrder.LITTLE_ENDIAN);
		b.position(48);
		// Little-endian: OEM id at 48, customer id at 52, configuration text from 56.
		b.putInt(oem).putInt(customer).put(config.getBytes());
		b.position(144);
		b.put(revision.getBytes());
		// From byte 200 on, each byte holds its index mod 256, so changing any body byte changes
		// the image CRC.
		for (int i = 200; i < b.capacity(); i++)
			b.put(i, (byte) i);
		return b.array();
	}

	/** A package: 2464-byte header, one 1024-byte manifest, the image; then the header and package CRCs. */
	static byte[] pack(byte[] image, String version) {
		// Manifest at 2464 and image at 3488, so a 33000-byte image gives a 36488-byte package.
		int manifest = 2464, files = manifest + 1024;
		ByteBuffer b = ByteBuffer.allocate(files + image.length).order(ByteOrder.LITTLE_ENDIAN);
		b.position(268);
		b.put(version.getBytes());
		b.position(304);
		// At 304: the manifest offset, one entry and its 1024-byte size. At 328: the image offset
		// and length.
		b.putInt(manifest).putInt(1).putInt(1024);
		b.position(328);
		b.putInt(files).putInt(image.length);
		b.position(files);
		b.put(image);
		b.position(manifest);
		// The manifest entry: image CRC, 0, image length.
		b.putInt(crc(image, 0, image.length)).putInt(0).putInt(image.length);
		// Signed last, since both CRCs cover the bytes written above.
		return sign(b.array());
	}

	static byte[] sign(byte[] p) {
		ByteBuffer b = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
		// The package CRC covers bytes 8 to the end and is stored at 4. The header CRC covers
		// bytes 4 to 1119, which include the package CRC, so it must be computed second.
		b.putInt(4, crc(p, 8, p.length - 8));
		b.putInt(0, crc(p, 4, 1116));
		return p;
	}

	static int crc(byte[] d, int off, int len) {
		CRC32 c = new CRC32();
		c.update(d, off, len);
		// The cast keeps the low 32 bits of the unsigned CRC, the same bits putInt writes.
		return (int) c.getValue();
	}

	static String file(byte[] content) throws Exception {
		File f = Files.write(Files.createTempFile("package", ".ffp"), content).toFile();
		// Temp packages are removed when the JVM exits.
		f.deleteOnExit();
		return f.getPath();
	}

	@Test
	public void updatesTheFirmwareOfTheDriveAndRefusesADamagedOrTruncatedFile() throws Exception {
		String oldRevision = DataModel.getInstance().getDiskInformation(SDC).fwRevision;
		// Always a different revision from the current one, so the flash can be seen in
		// fwRevision.
		String newRevision = oldRevision.equals("FWTEST01") ? "FWTEST02" : "FWTEST01";
		// The polling frequency is changed while the update runs; the test waits for it to come
		// back to this value.
		int smartPoll = ALDAZOSettings.smartPollingFrequencyInMin;
		FirmwareUpdateWizard wizard = new FirmwareUpdateWizard(null);
		try {
			edt(wizard::start);
			selectDisk(wizard, SDC);
			click(wizard, "next");

			// Seed 1 gives the same junk bytes every run.
			byte[] junk = new byte[4000];
			new Random(1).nextBytes(junk);
			assertEquals(Resources.get().getString("firmware.check.checksum.error"), choose(wizard, file(junk), true));
			assertFalse(button(wizard, "next").isEnabled());
			// a .vic that ends where its OEM id starts
			File cut = Files.write(Files.createTempFile("image", ".vic"), new byte[48]).toFile();
			cut.deleteOnExit();
			assertEquals(Resources.get().getString("firmware.io.error"), choose(wizard, cut.getPath(), true));

			// The ids match /dev/sdc's configuration, so the package passes the check.
			choose(wizard, file(pack(image("27041", 123, 123456, newRevision), newRevision)), false);
			waitFor("the valid file", () -> button(wizard, "next").isEnabled());
			assertTrue(shows(wizard, Resources.get().getString("firmware.check.success.proceed")));
			click(wizard, "next");
			click(wizard, "submit");
			waitFor("the update's end", () -> button(wizard, "finish").isEnabled());
			assertTrue(shows(wizard, Resources.get().getString("firmwareUpdateSuccessfulMessage")));
			waitForRevision(newRevision);
			waitFor("polling back on", () -> ALDAZOSettings.smartPollingFrequencyInMin == smartPoll);
			click(wizard, "finish");
		} finally {
			edt(wizard::dispose);
			if (!DataModel.getInstance().getDiskInformation(SDC).fwRevision.equals(oldRevision)) {
				// The revision at 144 lies within the first 512 bytes, so flashing that one chunk
				// brings back the old revision for later tests.
				LibInterface.getInstance().sendFWChunk(SDC, Arrays.copyOf(image("27041", 123, 123456, oldRevision), 512), 1, 0, true, true);
				waitForRevision(oldRevision);
			}
		}
	}

	@Test
	public void theSameRevisionIsFlashedOnceConfirmedAndAFileGoneBeforeTheStartFails() throws Exception {
		String revision = DataModel.getInstance().getDiskInformation(SDC).fwRevision;
		// First pass keeps the file; second deletes it after the summary, so the failure can only
		// come from the start.
		for (boolean gone : new boolean[] { false, true }) {
			File vic = Files.write(Files.createTempFile("image", ".vic"), image("27041", 123, 123456, revision)).toFile();
			vic.deleteOnExit();
			FirmwareUpdateWizard wizard = new FirmwareUpdateWizard(null);
			try {
				edt(wizard::start);
				selectDisk(wizard, SDC);
				click(wizard, "next");
				choose(wizard, vic.getPath(), false);
				waitFor("the valid file", () -> button(wizard, "next").isEnabled());
				// Next opens a modal confirmation for the same revision, so the click is queued
				// rather than waited for.
				SwingUtilities.invokeLater(button(wizard, "next")::doClick);
				JOptionPane same = showing(JOptionPane.class);
				edt(() -> same.setValue(JOptionPane.OK_OPTION));
				waitFor("the summary", () -> !same.isShowing());
				// Lets the summary page finish building before the file is deleted.
				edt(() -> { });
				if (gone)
					assertTrue(vic.delete());
				click(wizard, "submit");
				waitFor("the update's end", () -> button(wizard, "finish").isEnabled());
				assertTrue(shows(wizard, Resources.get().getString(gone ? "firmwareUpdateErrorMessage" : "firmwareUpdateSuccessfulMessage")));
			} finally {
				edt(wizard::dispose);
			}
		}
	}

	@Test(timeout = 60000)
	public void firmwareDataChecksHeaderPackageConfigurationAndImage() throws Exception {
		byte[] good = pack(image("27041", 123, 123456, "SF10B240"), "5.1.0");
		FirmwareData fw = new FirmwareData(file(good));
		assertTrue(fw.headerChecksumMatches());
		assertTrue(fw.packageChecksumMatches());
		assertTrue(fw.checkConfigExists("27041", "123", "123456"));
		assertTrue(fw.verifyChecksumForConfig("27041", "123", "123456"));
		assertEquals("5.1.0", fw.getFirmwareVersion());
		assertFalse("other drive", fw.checkConfigExists("31220", "123", "123456"));
		String vic = fw.extractVICFile("27041", "123", "123456");
		assertNotNull(vic);
		assertEquals(33000, new File(vic).length());

		byte[] header = good.clone();
		// Byte 500 lies inside the header CRC range 4 to 1119.
		header[500]++;
		assertFalse(new FirmwareData(file(header)).headerChecksumMatches());

		byte[] body = good.clone();
		// The last byte is image body, outside the header CRC range, so only the package CRC
		// breaks.
		body[body.length - 1]++;
		FirmwareData damaged = new FirmwareData(file(body));
		assertTrue(damaged.headerChecksumMatches());
		assertFalse(damaged.packageChecksumMatches());

		// Re-signing fixes both package CRCs and leaves only the manifest's image CRC stale.
		FirmwareData resigned = new FirmwareData(file(sign(body)));
		assertTrue(resigned.packageChecksumMatches());
		assertFalse("image CRC", resigned.verifyChecksumForConfig("27041", "123", "123456"));
		assertNull(resigned.extractVICFile("27041", "123", "123456"));
	}

	static void waitForRevision(String revision) throws Exception {
		waitFor("revision " + revision, () -> {
			DiskInformation d = DataModel.getInstance().getDiskInformation(SDC);
			// A missing drive entry counts as not yet updated.
			return d != null && revision.equals(d.fwRevision);
		});
	}

	/** Browse..., picks the file in the chooser; returns the message box's text (closing it) when one is expected. */
	static String choose(Window w, String path, boolean message) throws Exception {
		JButton browse = button(w, "firmwareUpdateBrowseButtonCaption");
		// Queued because the chooser is modal and doClick would block.
		SwingUtilities.invokeLater(browse::doClick);
		JFileChooser fc = showing(JFileChooser.class);
		edt(() -> { fc.setSelectedFile(new File(path)); fc.approveSelection(); });
		if (!message)
			return null;
		JOptionPane pane = showing(JOptionPane.class);
		edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		// getMessage returns an Object.
		return String.valueOf(pane.getMessage());
	}

	// helpers for the wizards' tests (also used by the other wizard tests)

	/** Clicks the row of that drive in the wizard's drive table, as a user would. */
	public static void selectDisk(Window w, int deviceId) throws Exception {
		JTable t = showing(w, JTable.class).get(0);
		for (int r = 0; r < t.getRowCount(); r++)
			if (((DiskInformation) t.getModel().getValueAt(r, 0)).deviceId == deviceId) {
				int y = r * t.getRowHeight() + 5;
				edt(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, y, 1, false)));
				return;
			}
		// Fails when the drive is not in the table.
		fail("no row for drive " + deviceId);
	}

	/** Whether a showing label or text area of the window holds that text. */
	public static boolean shows(Window w, String text) {
		for (JComponent c : showing(w, JComponent.class))
			if (c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains(text)
					|| c instanceof JTextComponent && ((JTextComponent) c).getText().contains(text))
				return true;
		return false;
	}

	/** The output area of an action page, empty until it shows. */
	public static String output(Window w) {
		// The first showing text area is taken as the output.
		for (JTextArea a : showing(w, JTextArea.class))
			return a.getText();
		return "";
	}
}
