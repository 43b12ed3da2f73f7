package com.selnobex.management.consumer.ui.wizard.security;

import static com.selnobex.management.consumer.StartTest.*;
import static com.selnobex.management.consumer.ui.wizard.exportsupportlogs.ExportSupportLogTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.DiskDetailsView;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Manage security on /dev/sdb; each test leaves the drive unlocked and without a password. */
public class ManageSecurityTest {

	private static final String SDB = "/dev/sdb", PASSWORD = "user-pw", MASTER = "master-pw";
	private ManageSecurityWizard wizard;

	/**
	 * The wizard is disposed first, on the event thread. The drive is then reset through the
	 * library, not the interface, so the next test starts with /dev/sdb open whatever step failed.
	 * Errors collected in err are not checked.
	 */
	@After
	public void unlockAndClearSdb() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (wizard != null)
				wizard.dispose();
		});
		int id = disk(SDB).deviceId;
		StringBuffer err = new StringBuffer();
		// Unlock has to come before clear, because a locked drive refuses to have its password
		// cleared.
		if (disk(SDB).isLocked)
			LibInterface.getInstance().unlockDrive(id, PASSWORD, false, err);
		if (disk(SDB).isSecurityEnabled)
			LibInterface.getInstance().clearPassword(id, PASSWORD, false, err);
		// The flags read through disk() can lag behind the commands, so the test polls until both
		// are off.
		waitFor(SDB + " open", () -> !disk(SDB).isSecurityEnabled && !disk(SDB).isLocked);
	}

	@Test
	public void setLockUnlockAndClearThroughTheWizardChangeTheSecurityTab() throws Exception {
		assertTrue(run("setPassword", null, PASSWORD, PASSWORD).contains(res("setPasswordSuccessful")));
		waitFor("security enabled", () -> disk(SDB).isSecurityEnabled);
		assertEquals(res("yes"), securityTab("securityEnabled"));
		// The master password is set before the power cycle so that the master unlock below has
		// one to match.
		assertTrue(run("setMasterPwd", null, MASTER, MASTER).contains(res("setMasterPasswordSuccessful")));

		stub.Library.powerCycle(disk(SDB).deviceId); // the drive locks at power on
		waitFor("the lock", () -> disk(SDB).isLocked);
		assertEquals(res("yes"), securityTab("securityLocked"));
		// This is a single wrong attempt, and the drive stays locked after it.
		assertTrue(run("unlockDisk", "user", "wrong-pw", null).contains("Error occured:"));
		assertTrue(disk(SDB).isLocked);
		assertTrue(run("unlockDisk", "master", MASTER, null).contains(res("unlockDiskSuccessful")));
		waitFor("the unlock", () -> !disk(SDB).isLocked);

		assertTrue(run("clearPassword", "user", PASSWORD, null).contains(res("clearPasswordSuccessful")));
		waitFor("security disabled", () -> !disk(SDB).isSecurityEnabled);
		assertEquals(res("no"), securityTab("securityEnabled"));
	}

	@Test
	public void aMismatchedOrEmptyPasswordShowsItsMessageAndKeepsNextOff() throws Exception {
		open("setPassword");
		List<JPasswordField> fields = all(wizard, JPasswordField.class);
		// This is a mismatch that differs only in letter case.
		type(fields, "secret", "secreT");
		assertTrue(text(wizard).contains(res("passMismatch")));
		assertFalse(button(wizard, "next").isEnabled());
		// A password made only of spaces counts as empty here.
		type(fields, " ", " ");
		assertTrue(text(wizard).contains(res("passEmpty")));
		assertFalse(button(wizard, "next").isEnabled());
		type(fields, "secret", "secret");
		assertTrue(button(wizard, "next").isEnabled());
	}

	@Test
	public void eachOperationOffersOnlyTheDrivesItCanWorkOn() throws Exception {
		FutureTask<String> reasons = new FutureTask<String>(() -> {
			ManageSecurityOperationModel model = new ManageSecurityOperationModel();
			MsStepTwoSelectDisk page = new MsStepTwoSelectDisk(new ManageSecurityWizard(null), model);
			StringBuilder b = new StringBuilder();
			for (int type = 1; type <= 4; type++) {
				model.setType(type);
				for (String osName : new String[] { "/dev/sda", SDB, "/dev/nvme0n1" }) {
					StringBuffer why = new StringBuffer();
					// Each operation type gives one line of three entries, in the order /dev/sda,
					// /dev/sdb, /dev/nvme0n1. A line ends after /dev/nvme0n1.
					b.append(page.enableDisk(disk(osName), why) ? "ok" : why).append(osName.equals("/dev/nvme0n1") ? "\n" : ", ");
				}
			}
			return b.toString();
		});
		SwingUtilities.invokeAndWait(reasons);
		// The lines come in type order 1 to 4. Clear and unlock are refused on every drive because
		// no drive is secured or locked at this point.
		assertEquals(res("bootdriveoperationdisabled") + ", ok, " + res("secutrityUnsupported") + "\n" // set
				+ res("securityDisabled") + ", " + res("securityDisabled") + ", " + res("securityDisabled") + "\n" // clear
				+ res("diskunLocked") + ", " + res("diskunLocked") + ", " + res("diskunLocked") + "\n" // unlock
				+ "ok, ok, " + res("secutrityUnsupported") + "\n", reasons.get()); // master
	}

	private void open(String operation) throws Exception {
		DataModel.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			wizard = new ManageSecurityWizard(null);
			wizard.start();
		});
		pick(wizard, operation);
		click(wizard, "next");
		selectRow(wizard, SDB);
		click(wizard, "next");
	}

	/** Types into the password (and confirmation) field; returns the result the last page shows. */
	private String run(String operation, String who, String password, String confirmation) throws Exception {
		open(operation);
		List<JPasswordField> fields = all(wizard, JPasswordField.class);
		type(fields, password, confirmation);
		if (who != null)
			pick(wizard, who);
		click(wizard, "next");
		click(wizard, "submit");
		// The result is read before finish, while the last page still shows it.
		String result = text(wizard);
		click(wizard, "finish");
		// This is cleared so that the @After step does not dispose a wizard that finish has
		// already closed.
		wizard = null;
		return result;
	}

	private static void type(final List<JPasswordField> fields, final String password, final String confirmation)
			throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText(password);
			if (confirmation != null)
				fields.get(1).setText(confirmation);
			// setText sends no key events, so a key release goes to the last field filled to make
			// the page check its input.
			JPasswordField last = fields.get(confirmation != null ? 1 : 0);
			last.dispatchEvent(new KeyEvent(last, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
	}

	/** The value the Security tab of the drive's details shows in the row of that name. */
	private static String securityTab(final String row) throws Exception {
		FutureTask<String> value = new FutureTask<String>(() -> {
			DiskDetailsView view = new DiskDetailsView(970, null);
			view.setData(disk(SDB));
			List<JLabel> labels = all(view, JLabel.class);
			// Each row name label is followed by its value label, so the loop stops one label
			// short of the end. A row that is not found gives null.
			for (int i = 0; i < labels.size() - 1; i++)
				if (res(row).equals(labels.get(i).getText()))
					return labels.get(i + 1).getText();
			return null;
		});
		SwingUtilities.invokeAndWait(value);
		return value.get();
	}
}
