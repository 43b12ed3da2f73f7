package com.selnobex.management.consumer.ui.wizard.secureerase;

import static com.selnobex.management.consumer.StartTest.button;
import static com.selnobex.management.consumer.StartTest.click;
import static com.selnobex.management.consumer.StartTest.edt;
import static com.selnobex.management.consumer.StartTest.showing;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.output;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.selectDisk;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.IDataModel;
import com.selnobex.management.consumer.model.LibInterface;

/** Secure erase wizard on /dev/sdc, its security enabled for the test (the erase turns it off again). */
public class SecureEraseTest {

	/**
	 * Device ids of /dev/sda and /dev/sdc, as selectDisk matches them.
	 */
	static final int SDA = 1, SDC = 3;

	@Test
	public void erasesWithThePasswordAndShowsTheLibrarysErrorForAWrongOne() throws Exception {
		IDataModel data = DataModel.getInstance();
		StringBuffer error = new StringBuffer();
		// Setting a user password enables security on the drive.
		assertTrue(error.toString(), LibInterface.getInstance().setPassword(SDC, "erase-pw", false, false, error));
		try {
			waitFor("security enabled", () -> data.getDiskInformation(SDC).isSecurityEnabled);
			// A wrong password shows the library's own error text in the output.
			assertEquals("Command is aborted by the drive.", erase("wrong-pw", "eraseDataErrorMessage"));
			assertEquals("Success", erase("erase-pw", "eraseDataSuccessfulMessage"));
			// The rescan waits until the drive is no longer busy with the erase.
			waitFor("the erase's completion event", () -> !data.isBusy(SDC));
			data.rescanDisks();
			assertEquals("used space", "0", data.getDiskInformation(SDC).usedSpace);
			assertFalse(data.getDiskInformation(SDC).isSecurityEnabled);
		} finally {
			// Clears the password if the erase left security on, so later tests find the drive
			// unlocked.
			if (data.getDiskInformation(SDC).isSecurityEnabled)
				LibInterface.getInstance().clearPassword(SDC, "erase-pw", false, error);
		}
	}

	/** Runs the wizard on /dev/sdc (after trying the boot drive) with a user password; returns its output. */
	static String erase(String password, String message) throws Exception {
		SecureEraseWizard wizard = new SecureEraseWizard(null);
		try {
			edt(wizard::start);
			selectDisk(wizard, SDA);
			// /dev/sda is the boot drive, so choosing it leaves Next disabled.
			assertFalse("boot drive excluded", button(wizard, "next").isEnabled());
			selectDisk(wizard, SDC);
			click(wizard, "next");
			JPasswordField field = showing(wizard, JPasswordField.class).get(0);
			edt(() -> field.setText(password));
			click(wizard, "next");
			// the result is shown on the event thread, never from the erase's worker thread
			List<String> offEdt = new CopyOnWriteArrayList<String>();
			// Installed only for the submit, so only repaints during the erase are recorded; the
			// finally block puts the default manager back.
			RepaintManager.setCurrentManager(new RepaintManager() {
				@Override
				public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
					// Records repaints of this wizard's components made on any thread other than
					// the EDT.
					if (!SwingUtilities.isEventDispatchThread() && SwingUtilities.isDescendingFrom(c, wizard))
						offEdt.add(c.getClass().getSimpleName() + " in " + Thread.currentThread().getName());
					super.addDirtyRegion(c, x, y, w, h);
				}
			});
			click(wizard, "submit");
			// Waits for both the output and the message, since either may show first.
			waitFor("the erase's output and " + message,
					() -> output(wizard).length() > 0 && shows(wizard, Resources.get().getString(message)));
			assertTrue(button(wizard, "finish").isEnabled());
			assertEquals("repainted off the event thread", "[]", offEdt.toString());
			return output(wizard);
		} finally {
			RepaintManager.setCurrentManager(null);
			edt(wizard::dispose);
		}
	}
}
