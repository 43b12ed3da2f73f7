package com.selnobex.management.consumer.ui.wizard.diagnostic;

import static com.selnobex.management.consumer.StartTest.button;
import static com.selnobex.management.consumer.StartTest.click;
import static com.selnobex.management.consumer.StartTest.edt;
import static com.selnobex.management.consumer.StartTest.showing;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static com.selnobex.management.consumer.ui.wizard.exportsupportlogs.ExportSupportLogTest.page;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.output;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.selectDisk;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.model.RunningOperation;

import aldazo.StringMappings;

/** Run diagnostics wizard: a selective self-test on /dev/sdc run to its result, a short one on /dev/sda aborted. */
public class RunDiagnosticTest {

	/**
	 * The device ids of /dev/sda and /dev/sdc.
	 */
	static final int SDA = 1, SDC = 3;
	/**
	 * Indexed by execution status: the asserts here use 0 for the result, 1 for aborted and 15 for
	 * in progress.
	 */
	static final String[] STATUS = StringMappings.SF_SELF_TEST_EXECUTION_STATUSES;

	@Test
	public void selectiveSelfTestRunsToItsResultAndShowsAsRunningOperation() throws Exception {
		RunDiagnosticWizard wizard = open(SDC);
		try {
			click(button(wizard, "selectiveTest", JRadioButton.class));
			type(wizard, 1, "20000000");
			click(wizard, "next");
			assertTrue(shows(wizard, "20000000"));
			click(wizard, "submit");
			RunningOperation op = operation(SDC, "runDiagnosticsLabelSelective");
			assertEquals(RunningOperation.STATUS_RUNNING, op.status);
			StringBuffer label = new StringBuffer(), remaining = new StringBuffer(), status = new StringBuffer();
			// The status is asked of the library directly while the test runs.
			assertTrue(LibInterface.getInstance().getSMARTSelfTestStatus(SDC, label, remaining, status));
			assertEquals("in progress", "15", status.toString());
			assertEquals(STATUS[15], label.toString());
			waitFor("the result", 75000, () -> output(wizard).length() > 0
					&& shows(wizard, Resources.get().getString("diag.success.message")));
			assertEquals(STATUS[0], output(wizard));
			waitFor("the completion event", () -> RunningOperation.STATUS_COMPLETED_SUCCESS.equals(op.status));
			click(wizard, "close");
		} finally {
			// In finally, so that a self-test left running is aborted and the drive is free for
			// later tests.
			end(wizard, SDC);
		}
	}

	@Test
	public void abortEndsARunningShortSelfTestAsAborted() throws Exception {
		RunDiagnosticWizard wizard = open(SDA);
		try {
			click(wizard, "next");
			click(wizard, "submit");
			RunningOperation op = operation(SDA, "runDiagnosticsLabelShort");
			JButton abort = button(wizard, "abortButton");
			click(abort);
			waitFor("the result", 40000, () -> output(wizard).length() > 0
					&& shows(wizard, Resources.get().getString("diag.error.message")));
			assertEquals(STATUS[1], output(wizard));
			assertFalse(abort.isShowing());
			waitFor("the abort event", () -> RunningOperation.STATUS_ABORTED.equals(op.status));
		} finally {
			end(wizard, SDA);
		}
	}

	@Test
	public void lbaRangeIsChecked() throws Exception {
		RunDiagnosticWizard wizard = open(SDC);
		try {
			click(button(wizard, "selectiveTest", JRadioButton.class));
			long max = DataModel.getInstance().getDiskInformation(SDC).getMaxLBAValue();
			// The end field starts at the drive's maximum LBA.
			assertEquals("the whole drive by default", "" + max, showing(wizard, JTextField.class).get(1).getText());
			assertTrue(button(wizard, "next").isEnabled());
			// Each case is start, end and the expected message, with null meaning valid. The start
			// must be numeric and below max, the end at most max and above 0, and the start no
			// greater than the end.
			String[][] cases = { { "x", "10", "startValueError" }, { "0", "" + (max + 1), "endValueError" },
					{ "" + max, "" + max, "startValueError" }, { "0", "0", "endValueError" },
					{ "20", "10", "invalidValues" }, { "10", "20", null } };
			for (String[] c : cases) {
				type(wizard, 0, c[0]);
				type(wizard, 1, c[1]);
				if (c[2] != null)
					assertTrue(c[0] + "-" + c[1], shows(wizard, Resources.get().getString(c[2])));
				// Next is enabled only for the valid range.
				assertEquals(c[0] + "-" + c[1], c[2] == null, button(wizard, "next").isEnabled());
			}
		} finally {
			end(wizard, SDC);
		}
	}

	@Test
	public void aDriveThatTurnsBusyAfterItWasChosenIsNotTakenOnNext() throws Exception {
		RunDiagnosticWizard wizard = new RunDiagnosticWizard(null);
		String serial = DataModel.getInstance().getDiskInformation(SDC).serialNumber;
		try {
			edt(wizard::start);
			selectDisk(wizard, SDC);
			// The drive turns busy after it has been chosen.
			DataModel.getInstance().setBusy(serial, true); // as an operation's start event does
			JTable t = showing(wizard, JTable.class).get(0);
			// Painting runs the renderer, which clears the busy drive's choice, so Next stays on
			// step one.
			edt(() -> t.paintImmediately(t.getVisibleRect())); // the renderer clears the busy drive's choice
			click(wizard, "next");
			assertTrue(page(wizard) instanceof RDStepOneSelectDisk);
			assertFalse(button(wizard, "next").isEnabled());
		} finally {
			// Cleared in finally so that other tests can use the drive.
			DataModel.getInstance().setBusy(serial, false);
			edt(wizard::dispose);
		}
	}

	static RunDiagnosticWizard open(int deviceId) throws Exception {
		RunDiagnosticWizard wizard = new RunDiagnosticWizard(null);
		edt(wizard::start);
		selectDisk(wizard, deviceId);
		click(wizard, "next");
		return wizard;
	}

	/** Closes the wizard; a self-test still running is aborted and its end waited for. */
	static void end(RunDiagnosticWizard wizard, int deviceId) throws Exception {
		edt(wizard::dispose);
		LibInterface.getInstance().abortSMARTSelfTest(deviceId);
		// The test waits until the model no longer marks the drive busy.
		waitFor("the drive free", () -> !DataModel.getInstance().isBusy(deviceId));
	}

	/** The running operation of that drive and kind (as the Summary's operations tab lists it), once its start event is in. */
	static RunningOperation operation(int deviceId, String key) throws Exception {
		List<RunningOperation> found = new ArrayList<RunningOperation>();
		waitFor("the running operation", () -> {
			// A copy is iterated because operation events can change the list meanwhile.
			for (RunningOperation op : new ArrayList<RunningOperation>(DataModel.getInstance().getRunningOperationsModel().getData()))
				if (op.deviceId == deviceId && !op.isComplete() && op.opName.equals(Resources.get().getString(key)))
					found.add(op);
			return !found.isEmpty();
		});
		return found.get(0);
	}

	/** Types into the start (0) or end (1) LBA field: the page checks the range on key release. */
	static void type(RunDiagnosticWizard w, int index, String text) throws Exception {
		JTextField f = showing(w, JTextField.class).get(index);
		edt(() -> {
			f.setText(text);
			// setText alone runs no check; the page validates on key release, and the key sent is
			// arbitrary.
			f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		});
	}
}
