package com.selnobex.management.consumer.ui.wizard.exportsupportlogs;

import static com.selnobex.management.consumer.StartTest.all;
import static com.selnobex.management.consumer.StartTest.button;
import static com.selnobex.management.consumer.StartTest.click;
import static com.selnobex.management.consumer.StartTest.disk;
import static com.selnobex.management.consumer.StartTest.res;
import static com.selnobex.management.consumer.StartTest.showing;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import aldazo.AldazoLibrary;

/** Export support logs. Its static helpers drive the other wizards too, as a user does. */
public class ExportSupportLogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ExportSupportLogWizard wizard;

	@After
	public void close() throws Exception {
		// open() may fail before it assigns the wizard.
		if (wizard != null)
			SwingUtilities.invokeAndWait(() -> wizard.dispose());
	}

	@Test
	public void type2DriveWritesItsSupportLogsIntoTheChosenFolder() throws Exception {
		File dir = tmp.newFolder("logs");
		open("/dev/sda");
		// The first Browse button sets the output folder.
		choose(browse(0), dir);
		click(wizard, "next");
		click(wizard, "submit");
		waitForFinish(wizard);
		assertTrue(text(wizard).contains(res("createSupportLogsSuccessfulMessage")));
		String serial = disk("/dev/sda").serialNumber;
		assertTrue(new File(dir, serial + "_EXTENDED_EVENT_LOG.bin").isFile());
		assertTrue(new File(dir, serial + "_PANIC_LOG_DIRECTORY_LISTING.bin").isFile());
	}

	@Test
	public void type4DriveWritesAlbanyDriveAndDumpLogsWithTheBurnerFile() throws Exception {
		File dir = tmp.newFolder("albany"), burner = tmp.newFile("burner.bin");
		Files.write(burner.toPath(), new byte[] { 1, 2, 3 });
		open("/dev/sdb");
		assertFalse("Next waits for the burner file", button(wizard, "next").isEnabled());
		choose(browse(0), dir);
		assertFalse("a folder alone is not enough", button(wizard, "next").isEnabled());
		choose(browse(1), burner);
		click(wizard, "next");
		assertTrue(text(wizard).contains(burner.getPath()));
		click(wizard, "submit");
		waitForFinish(wizard);
		assertTrue(text(wizard).contains("Drive log and Dump log has been downloaded successfully."));
		// Exactly two files: one drive log and one dump log.
		assertEquals(2, dir.list().length);
		for (File f : dir.listFiles())
			assertTrue(f.getName(), f.getName().matches("(DriveLog|DumpLog)_\\d+\\.bin") && f.length() > 0);
	}

	@Test
	public void onlyTypes2And4CanBeChosenAndAMissingFolderShowsItsMessage() throws Exception {
		// With no drive chosen, the wizard stays on the drive page.
		EslGetDiskPage page = (EslGetDiskPage) open(null);
		assertTrue(page.enableDisk(disk("/dev/sda"), null) && page.enableDisk(disk("/dev/sdb"), null));
		assertFalse(page.enableDisk(disk("/dev/nvme0n1"), null));
		// Same device id as /dev/sda, which is accepted, so only the device type and controller
		// differ.
		DiskInformation sf3700 = new DiskInformation();
		sf3700.deviceId = disk("/dev/sda").deviceId;
		sf3700.deviceType = AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_TITAN;
		sf3700.controllerType = "SF-3700";
		assertFalse(page.enableDisk(sf3700, null));

		selectRow(wizard, "/dev/sdc");
		click(wizard, "next");
		// The folder is never created, so choose returns the message box that refuses it.
		JOptionPane message = choose(browse(0), new File(tmp.getRoot(), "missing"));
		assertEquals(res("directoryNotFoundMessage"), message.getMessage());
		assertFalse(button(wizard, "next").isEnabled());
	}

	private Component open(String osName) throws Exception {
		DataModel.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			wizard = new ExportSupportLogWizard(null);
			wizard.start();
		});
		if (osName != null) {
			selectRow(wizard, osName);
			click(wizard, "next");
		}
		return page(wizard);
	}

	private JButton browse(int index) {
		List<JButton> found = new ArrayList<JButton>();
		for (JButton b : showing(wizard, JButton.class))
			if (b.getText().equals(res("firmwareUpdateBrowseButtonCaption")))
				found.add(b);
		// Index in the order showing() finds the buttons; an index past the last one throws.
		return found.get(index);
	}

	public static Component page(WizardDialog w) {
		return w.getContentPanel().getComponent(0);
	}

	/** Clicks the drive's row in the wizard's drive table, as the mouse does. */
	public static void selectRow(Window w, String osName) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Column 1 of the first table holds the row's DiskInformation.
			JTable t = all(w, JTable.class).get(0);
			for (int row = 0; row < t.getRowCount(); row++)
				if (((DiskInformation) t.getValueAt(row, 1)).deviceOSName.equals(osName))
					t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, row * t.getRowHeight() + 5, 1, false));
		});
	}

	/** Picks the file in the chooser the button opens; returns the message box a refused choice shows (closed). */
	public static JOptionPane choose(JButton browse, File file) throws Exception {
		// The chooser is modal and doClick blocks until it closes, so the click is queued rather
		// than waited for.
		SwingUtilities.invokeLater(() -> browse.doClick());
		JFileChooser fc = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
		// A file that does not exist is refused with a message box, which is closed and returned.
		if (!file.exists())
			return closeMessage();
		waitFor("the chooser to close", () -> !fc.isShowing());
		// Lets the events queued by the choice run before the test goes on.
		SwingUtilities.invokeAndWait(() -> { });
		return null;
	}

	/** Waits for the message box the program shows, closes it with OK and returns it. */
	public static JOptionPane closeMessage() throws Exception {
		JOptionPane pane = showing(JOptionPane.class);
		// Setting the value closes the dialog that holds the pane.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		waitFor("the message to close", () -> !pane.isShowing());
		return pane;
	}

	public static void pick(Window w, String key) throws Exception {
		AbstractButton b = button(w, key, AbstractButton.class);
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	/** Waits until the last page's task has ended (its done() enables Finish, then ends on the EDT). */
	public static void waitForFinish(Window w) throws Exception {
		waitFor("Finish", () -> button(w, "finish").isEnabled());
		// Finish is enabled before done() ends, so an empty EDT task waits for the rest of done().
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The texts the user sees in the window. */
	public static String text(Container c) {
		StringBuilder b = new StringBuilder();
		for (Component x : all(c))
			if (x.isShowing())
				b.append(x instanceof JLabel ? ((JLabel) x).getText() : x instanceof JTextComponent
						? ((JTextComponent) x).getText() : x instanceof AbstractButton ? ((AbstractButton) x).getText() : "").append('\n');
		return b.toString();
	}
}
