package com.selnobex.management.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.ImageButton;
import com.selnobex.management.consumer.ui.OperationItem;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;
import com.selnobex.management.consumer.ui.wizard.diagnostic.RunDiagnosticWizard;
import com.selnobex.management.consumer.ui.wizard.driveResize.DriveResizeWizard;
import com.selnobex.management.consumer.ui.wizard.duracache.ManageDCWizard;
import com.selnobex.management.consumer.ui.wizard.exportsupportlogs.ExportSupportLogWizard;
import com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateWizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsWizard;
import com.selnobex.management.consumer.ui.wizard.secureerase.SecureEraseWizard;
import com.selnobex.management.consumer.ui.wizard.security.ManageSecurityWizard;

/**
 * Start-up (Main.main as the program runs it, on the stand-in), navigation, the Operations view's items, minimise
 * and the exit confirmation.
 * Its static helpers serve the other tests too.
 */
public class StartTest {

	/** The main window, started once per JVM the way the program starts. */
	static synchronized Main main() throws Exception {
		// Synchronized so that callers on several threads start Main only once.
		if (DataModel.getInstance().getMainClass() == null)
			Main.main(new String[0]);
		return DataModel.getInstance().getMainClass();
	}

	public static void waitFor(String what, Callable<Boolean> c) throws Exception {
		waitFor(what, 20000, c);
	}

	public static void waitFor(String what, long ms, Callable<Boolean> c) throws Exception {
		// The condition is checked every 100 ms. The test fails, naming what it waited for, only
		// when the condition is still false after the deadline.
		for (long end = System.currentTimeMillis() + ms; !c.call(); Thread.sleep(100))
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
	}

	public static void edt(Runnable r) throws Exception {
		// invokeAndWait throws an Error when called on the event dispatch thread itself.
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void startJoinsTheLibraryShowsTheDrivesAndRefusesASecondInstance() throws Exception {
		Main main = main();
		assertSame(main, DataModel.getInstance().getMainClass());
		assertTrue(main.isShowing());
		// The tests use at least /dev/sda, /dev/sdb, /dev/sdc and /dev/nvme0n1.
		assertTrue(DataModel.getInstance().getDiskCount() >= 4);
		// The Summary shows one row per drive.
		assertEquals(DataModel.getInstance().getDiskCount(), DataModel.getInstance().getSummaryModel().getRowCount());

		// a second start, as a user starts the program; its message box would wait, so it is ended once it refuses
		Process second = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.home=" + System.getProperty("user.home"), "-cp", System.getProperty("java.class.path"),
				Main.class.getName()).redirectErrorStream(true).start();
		// StringBuffer, because the reader thread appends while the test thread reads.
		StringBuffer output = new StringBuffer();
		// Drained on its own thread, so the child never blocks on a full pipe and the wait below
		// can poll.
		new Thread(() -> {
			try (BufferedReader lines = new BufferedReader(new InputStreamReader(second.getInputStream()))) {
				for (String line; (line = lines.readLine()) != null;)
					output.append(line).append('\n');
			} catch (IOException e) {
			}
		}).start();
		try {
			waitFor("the refusal", () -> output.indexOf("Another instance of the app is running. Will exit.") >= 0);
		} finally {
			// Forced, because the refusing child keeps its message box open and would not exit.
			second.destroyForcibly();
		}
	}

	@Test
	public void eachOperationsItemOpensItsWizard() throws Exception {
		Main main = main();
		SwingUtilities.invokeAndWait(main.operations::doClick);
		List<Class<?>> opened = new ArrayList<Class<?>>();
		for (OperationItem item : all((Container) shown(main), OperationItem.class)) {
			if (all(item, JLabel.class).get(0).getText().equals(res("diskWizard")))
				continue; // a link to a web page
			click(all(item, JButton.class).get(0));
			// Each wizard is disposed at once, so the next click finds only its own.
			for (Window w : Window.getWindows())
				if (w instanceof WizardDialog && w.isShowing()) {
					opened.add(w.getClass());
					edt(w::dispose);
				}
		}
		// Listed in the order the items appear in the view.
		assertEquals(Arrays.asList(FirmwareUpdateWizard.class, DriveResizeWizard.class, SecureEraseWizard.class,
				RunDiagnosticWizard.class, ExportSupportLogWizard.class, ManageLogsWizard.class, ManageSecurityWizard.class,
				ManageDCWizard.class), opened);
	}

	@Test
	public void navigationButtonsAltKeysHelpPagesAndMinimise() throws Exception {
		Main main = main();
		AbstractButton[] buttons = { main.operations, main.events, main.settings, main.about, main.summary };
		Class<?>[] views = { OperationsView.class, EventsView.class, SettingsView.class, AboutView.class, SummaryView.class };
		String[] help = { "operations", "events", "settings", "about", "summary" };
		int[] keys = { KeyEvent.VK_O, KeyEvent.VK_E, KeyEvent.VK_T, KeyEvent.VK_A, KeyEvent.VK_S };
		for (int i = 0; i < buttons.length; i++) {
			SwingUtilities.invokeAndWait(buttons[i]::doClick);
			assertTrue(views[i].isInstance(shown(main)));
			assertEquals(help[i], HelpResources.helpContext);
			// the page F1 and "?" hand to Desktop
			assertTrue(new File(System.getProperty("fsm.home"), HelpResources.get().getString(help[i])).isFile());
		}
		// Alt + letter, typed into the window as a user does
		Robot robot = new Robot();
		Point p = main.getLocationOnScreen();
		// A click inside the window gives it the keyboard focus that the Alt keys need.
		robot.mouseMove(p.x + 500, p.y + 60);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 0; i < keys.length; i++) {
			Class<?> view = views[i];
			// Alt is pressed first and released last, so each letter is typed with Alt held.
			robot.keyPress(KeyEvent.VK_ALT);
			robot.keyPress(keys[i]);
			robot.keyRelease(keys[i]);
			robot.keyRelease(KeyEvent.VK_ALT);
			// Robot events are delivered asynchronously, hence the wait.
			waitFor(view.getSimpleName(), () -> view.isInstance(shown(main)));
		}
		SwingUtilities.invokeAndWait(((ImageButton) find(main, "images/min.png"))::doClick);
		assertEquals(Frame.ICONIFIED, main.getState());
		// The window is restored so later tests find it shown.
		SwingUtilities.invokeAndWait(() -> main.setState(Frame.NORMAL));
	}

	@Test
	public void exitAsksForConfirmationWhileASelfTestRunsWhichTheSummaryLists() throws Exception {
		Main main = main();
		int sda = disk("/dev/sda").deviceId;
		assertTrue(LibInterface.getInstance().startSMARTSelfTest(sda, false, new StringBuffer()));
		try {
			ArrayList<String> running = new ArrayList<String>();
			// Fills running with one description per running operation.
			waitFor("the running self-test", () -> DataModel.getInstance().isAnyOperationInProgress(running));
			SwingUtilities.invokeAndWait(main.summary::doClick);
			JTable ops = ((SummaryView) shown(main)).diskSummaryView.runOpTable;
			String listed = "";
			for (int r = 0; r < ops.getRowCount(); r++)
				listed += ops.getValueAt(r, 1) + " " + Resources.get().getString("on") + " " + ops.getValueAt(r, 2) + "\n";
			assertTrue(listed, running.get(0).contains("/dev/sda") && listed.contains(running.get(0)));

			// the exit button; its question is answered "Cancel" from here, so the JVM goes on
			SwingUtilities.invokeLater(((ImageButton) find(main, "images/exit.png"))::doClick);
			JOptionPane question = showing(JOptionPane.class);
			String text = String.valueOf(question.getMessage());
			assertTrue(text, text.contains(running.get(0)) && text.contains(Resources.get().getString("really.exit")));
			SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.CANCEL_OPTION));
			waitFor("the question to close", () -> !question.isShowing());
		} finally {
			LibInterface.getInstance().abortSMARTSelfTest(sda);
			// Waits until /dev/sda's test is gone, so later tests do not see the drive busy.
			waitFor("the aborted self-test", () -> {
				ArrayList<String> left = new ArrayList<String>();
				DataModel.getInstance().isAnyOperationInProgress(left);
				return !left.toString().contains("/dev/sda");
			});
		}
	}

	/** The view in the window's content panel, read on the event thread. */
	static Component shown(Main main) throws Exception {
		Component[] view = new Component[1];
		// Swing components are read on the event thread.
		SwingUtilities.invokeAndWait(() -> view[0] = main.contentPanel.getComponent(0));
		return view[0];
	}

	public static DiskInformation disk(String name) {
		for (DiskInformation di : DataModel.getInstance().getDiskList())
			if (di.deviceOSName.equals(name))
				return di;
		throw new AssertionError(name);
	}

	public static String res(String key) {
		return Resources.get().getString(key);
	}

	/** A showing component of the given type in any window (a message box or file chooser), waited for. */
	public static <T> T showing(Class<T> type) throws Exception {
		List<T> found = new ArrayList<T>();
		waitFor(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows())
				found.addAll(showing(w, type));
			return !found.isEmpty();
		});
		// The first match, in the order of Window.getWindows.
		return found.get(0);
	}

	public static <T> List<T> showing(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (T x : all(c, type))
			if (((Component) x).isShowing())
				list.add(x);
		return list;
	}

	public static List<Component> all(Container c) {
		return all(c, Component.class);
	}

	/**
	 * Depth-first, each component before its children. Components in hidden containers are
	 * included.
	 */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				list.add(type.cast(child));
			if (child instanceof Container)
				list.addAll(all((Container) child, type));
		}
		return list;
	}

	static Component find(Container c, String icon) {
		// An icon's string form ends with its image path. Returns null when no button matches.
		for (Component child : all(c))
			if (child instanceof ImageButton && String.valueOf(((ImageButton) child).getIcon()).endsWith(icon))
				return child;
		return null;
	}

	/** The showing button, check box or radio button with that resource's text. */
	public static <T extends AbstractButton> T button(Window w, String key, Class<T> type) {
		for (T b : showing(w, type))
			if (res(key).equals(b.getText()))
				return b;
		throw new AssertionError("no button " + key);
	}

	public static JButton button(Window w, String key) {
		return button(w, key, JButton.class);
	}

	public static void click(Window w, String key) throws Exception {
		click(button(w, key));
	}

	public static void click(AbstractButton b) throws Exception {
		// doClick on a disabled button does nothing, so this assertion turns a silent no-op into a
		// failure.
		assertTrue(b.getText() + " enabled", b.isEnabled());
		edt(b::doClick);
	}
}
