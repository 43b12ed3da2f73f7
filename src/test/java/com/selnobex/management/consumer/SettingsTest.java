package com.selnobex.management.consumer;

import static com.selnobex.management.consumer.EventsViewTest.button;
import static com.selnobex.management.consumer.EventsViewTest.shows;
import static com.selnobex.management.consumer.StartTest.all;
import static com.selnobex.management.consumer.StartTest.edt;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import aldazo.ALDAZOSettings;

/** Settings view -> ~/SeaToolsSSD/.fsm_settings and the library; the file read back as at the next start. */
public class SettingsTest {

	@Test
	public void savedSettingsReachTheFileAndTheLibraryAndAreReadAtTheNextStart() throws Exception {
		// Settings persist in the file, so the current values are kept and written back in
		// finally.
		Object[] saved = current();
		final List<String> sent = new ArrayList<String>();
		// Collects log messages to check what was sent to the library, e.g. "180 minutes".
		Handler handler = new Handler() {
			public void publish(LogRecord r) { sent.add(r.getMessage()); }
			public void flush() { }
			public void close() { }
		};
		FSMLogger.get().addHandler(handler);
		// The directory must exist before the settings file can be written into it.
		new File(System.getProperty("user.home"), "SeaToolsSSD").mkdirs();
		try {
			final SettingsView view = new SettingsView();
			edt(new Runnable() { public void run() { view.onShow(); } });
			final List<JComboBox> combos = all(view, JComboBox.class);
			final JCheckBox logData = all(view, JCheckBox.class).get(0);
			assertTrue(shows(view, Resources.get().getString("logData")));
			// The check box must sit beside its label, in the same parent.
			assertSame(logData.getParent(), label(view, "logData").getParent());
			// The inverse of the current value, so the click is a change.
			final boolean log = !ALDAZOSettings.logData;
			edt(new Runnable() {
				public void run() {
					// Per the asserts below, index 3 saves 180 minutes and index 2 of the next
					// combo saves 10 seconds.
					combos.get(0).setSelectedIndex(3);
					combos.get(1).setSelectedIndex(2);
					logData.doClick();
				}
			});
			final AbstractButton save = button(view, "save");
			assertTrue(save.isVisible());
			// invokeLater, because save shows a modal message; invokeAndWait would block until
			// someone answered it.
			SwingUtilities.invokeLater(new Runnable() { public void run() { save.doClick(); } });
			closeMessage(Resources.get().getString("settingSaved"));

			Properties file = new Properties();
			// Read directly, independently of ALDAZOSettings.
			FileInputStream in = new FileInputStream(ALDAZOSettings.getSettingsFile());
			file.load(in);
			in.close();
			assertEquals("180", file.getProperty("fsm.smartpoll.freq"));
			assertEquals("10", file.getProperty("fsm.eventpoll.freq"));
			assertEquals("" + log, file.getProperty("fsm.logData"));
			assertTrue(sent.toString(), sent.toString().contains("180 minutes"));
			// The fourth value is not set by this view and keeps its saved value.
			assertEquals(asList((Object) 180, 10, log, saved[3]), asList(nextStart()));

			final SettingsView again = new SettingsView();
			edt(new Runnable() { public void run() { again.onShow(); } });
			assertEquals(3, all(again, JComboBox.class).get(0).getSelectedIndex());
			assertEquals(2, all(again, JComboBox.class).get(1).getSelectedIndex());
			assertEquals(log, all(again, JCheckBox.class).get(0).isSelected());
			// Save is hidden while nothing differs from what is stored.
			assertFalse(button(again, "save").isVisible());
		} finally {
			FSMLogger.get().removeHandler(handler);
			restore(saved);
		}
	}

	@Test
	public void withoutAFileTheDefaultsHoldAndEveryValueRoundTrips() throws Exception {
		Object[] saved = current();
		File f = ALDAZOSettings.getSettingsFile();
		f.getParentFile().mkdirs();
		// The file's bytes are kept so they can be put back after the deletion below.
		byte[] before = f.exists() ? Files.readAllBytes(f.toPath()) : null;
		try {
			f.delete();
			// Defaults without a file: 30 min, 5 s, logging on, power-save devices not ignored.
			assertEquals(asList((Object) 30, 5, true, false), asList(nextStart()));
			// Zeros and flipped flags must come back as written, not be replaced by the defaults.
			restore(new Object[] { 0, 0, false, true });
			assertEquals(asList((Object) 0, 0, false, true), asList(nextStart()));
			// a file without the SMART polling key (written by hand or by an older version): the rest is still read
			Files.write(f.toPath(), "fsm.eventpoll.freq=10\nfsm.logData=false\nfsm.ignoreDevice=true\n".getBytes());
			// Only the missing key falls back to its default of 30; the other keys are read.
			assertEquals(asList((Object) 30, 10, false, true), asList(nextStart()));
		} finally {
			restore(saved);
			// Written after restore, whose write would otherwise replace the original bytes.
			if (before != null)
				Files.write(f.toPath(), before);
		}
	}

	static Object[] current() {
		return new Object[] { ALDAZOSettings.smartPollingFrequencyInMin, ALDAZOSettings.eventPollingFrequencyInSec,
				ALDAZOSettings.logData, ALDAZOSettings.ignoreDeviceInPowerSaveMode };
	}

	/** Sets, writes and sends the settings to the library. */
	static void restore(Object[] s) {
		ALDAZOSettings.smartPollingFrequencyInMin = (Integer) s[0];
		ALDAZOSettings.eventPollingFrequencyInSec = (Integer) s[1];
		ALDAZOSettings.logData = (Boolean) s[2];
		ALDAZOSettings.ignoreDeviceInPowerSaveMode = (Boolean) s[3];
		ALDAZOSettings.writeSettings();
	}

	/** The settings a new start reads: ALDAZOSettings loaded afresh from the built classes. */
	static Object[] nextStart() throws Exception {
		URL classes = ALDAZOSettings.class.getProtectionDomain().getCodeSource().getLocation();
		// A null parent stops delegation to the loader that already holds the class. The class is
		// initialised afresh and reads the file as a new start would.
		URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null);
		try {
			Class<?> c = Class.forName(ALDAZOSettings.class.getName(), true, loader);
			return new Object[] { c.getField("smartPollingFrequencyInMin").get(null), c.getField("eventPollingFrequencyInSec").get(null),
					c.getField("logData").get(null), c.getField("ignoreDeviceInPowerSaveMode").get(null) };
		} finally {
			// Releases the handles the loader holds on the class path entries.
			loader.close();
		}
	}

	static JLabel label(SettingsView view, String key) {
		for (JLabel l : all(view, JLabel.class))
			if (Resources.get().getString(key).equals(l.getText()))
				return l;
		throw new AssertionError(key);
	}

	/** Waits for the message dialog and answers it, as the user's OK. */
	static void closeMessage(final String text) throws Exception {
		final JOptionPane[] pane = new JOptionPane[1];
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
							&& text.equals(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()))
						pane[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				return pane[0] != null;
			}
		});
		// Setting the value closes the dialog as the user's OK would.
		edt(new Runnable() { public void run() { pane[0].setValue(JOptionPane.OK_OPTION); } });
		waitFor("the message to close", new Callable<Boolean>() {
			public Boolean call() { return !pane[0].isShowing(); }
		});
	}
}
