package com.selnobex.management.consumer;

import static com.selnobex.management.consumer.StartTest.all;
import static com.selnobex.management.consumer.StartTest.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

import com.selnobex.management.consumer.nativelib.TestCallback;
import com.selnobex.management.consumer.ui.DiskAttributesView;

/** The small main methods: Utils (splitAtZero), nativelib.TestCallback (the sflibinterface stand-in), ui.DiskAttributesView. */
public class OtherMainsTest {

	@Test
	public void utilsTestCallbackAndDiskAttributesViewMainsRun() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured with autoflush, so every println lands in the buffer.
		System.setOut(new PrintStream(printed, true));
		try {
			Utils.main(new String[0]);
		} finally {
			// Restored even when main throws.
			System.setOut(out);
		}
		// Carriage returns are stripped so Windows line ends compare equal.
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ\nABCDEFGHIJ\n", printed.toString().replace("\r", ""));

		TestCallback.main(new String[0]);

		DiskAttributesView.main(new String[0]);
		final List<JFrame> frames = new ArrayList<JFrame>();
		// Frames disposed or left over by other tests are listed too. Only a showing frame holding
		// a DiskAttributesView counts.
		for (Frame f : Frame.getFrames())
			if (f instanceof JFrame && f.isShowing() && !all(f, DiskAttributesView.class).isEmpty())
				frames.add((JFrame) f);
		assertEquals(1, frames.size());
		List<String> texts = new ArrayList<String>();
		for (JLabel l : all(frames.get(0), JLabel.class))
			texts.add(l.getText());
		assertTrue(texts.toString(), texts.contains("New Title") && texts.contains("VALUE15"));
		// Disposed on the Swing thread.
		edt(new Runnable() { public void run() { frames.get(0).dispose(); } });
	}
}
