package com.selnobex.management.consumer.ui.wizard.duracache;

import static com.selnobex.management.consumer.StartTest.*;
import static com.selnobex.management.consumer.ui.wizard.exportsupportlogs.ExportSupportLogTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Manage DuraCache. The stand-in licenses no drive, so configure must stop at the licence message:
 * no test here goes past the drive choice (ManageDCWizard.dispose() reboots the machine after a configure).
 */
public class ManageDuraCacheTest {

	private ManageDCWizard wizard;

	@After
	public void close() throws Exception {
		// open() may fail before it assigns the wizard, and then there is nothing to dispose.
		if (wizard != null)
			SwingUtilities.invokeAndWait(() -> {
				wizard.model.DC_OPERATION_SUCCESS = 0; // never the reboot command, whatever happened
				wizard.dispose();
			});
	}

	@Test
	public void configureStopsAtTheLicenceMessage() throws Exception {
		// Checked before the wizard opens, so a licensed drive fails here rather than leading on
		// to a configure that ends in a reboot on dispose.
		assertTrue("no drive licensed", DataModel.getInstance().getLicensedSSDs().isEmpty());
		open("configureDuracache");
		DCConfigureStepSelectDisk ssds = (DCConfigureStepSelectDisk) page(wizard);
		for (DiskInformation d : DataModel.getInstance().getDiskList()) {
			// Collects the reason enableDisk gives for refusing the drive.
			StringBuffer why = new StringBuffer();
			assertFalse(d.deviceOSName, ssds.enableDisk(d, why));
			assertEquals(res("diskNotDCLicensed"), why.toString());
		}
		assertTrue(text(wizard).contains(res("noDisksToSelect")));
		assertStopped();
	}

	@Test
	public void unconfigureWithNothingConfiguredShowsItsMessage() throws Exception {
		open("unconfigureDuracache");
		assertTrue(page(wizard) instanceof DCOperationSummaryPage);
		assertTrue(text(wizard).contains(res("DCNoCacheGroupPresent")));
		assertStopped();
	}

	private void open(String operation) throws Exception {
		// Builds the shared model on this thread first, so the EDT block only constructs and
		// starts the wizard.
		DataModel.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			wizard = new ManageDCWizard(null);
			wizard.start();
		});
		pick(wizard, operation);
		click(wizard, "next");
	}

	/** Only Close (and Back) are left: nothing leads on to the action page. */
	private void assertStopped() {
		// Buttons of pages not in view are skipped by the isShowing check.
		for (JButton b : all(wizard, JButton.class))
			if (b.getText().equals(res("next")) || b.getText().equals(res("submit")))
				assertFalse(b.isShowing() && b.isEnabled());
		assertTrue(button(wizard, "close").isEnabled());
		assertEquals(0, wizard.model.DC_OPERATION_SUCCESS);
	}
}
