package com.selnobex.management.consumer.ui.wizard.driveResize;

import static com.selnobex.management.consumer.StartTest.button;
import static com.selnobex.management.consumer.StartTest.click;
import static com.selnobex.management.consumer.StartTest.edt;
import static com.selnobex.management.consumer.StartTest.showing;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.selectDisk;
import static com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.NumberFormat;

import javax.swing.JRadioButton;

import org.junit.Test;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.IDataModel;
import com.selnobex.management.consumer.model.LibInterface;

/** Drive resize wizard: /dev/sdc (3% over-provisioning, 512 GB of flash) is resized and put back; /dev/sda (7%) is only looked at. */
public class DriveResizeTest {

	/**
	 * The device ids of /dev/sda, /dev/sdb and /dev/sdc.
	 */
	static final int SDA = 1, SDB = 2, SDC = 3;

	/** LBA count of a capacity in GB, as the wizard sizes drives. */
	static long lba(long gb) {
		// For example, lba(480) = 97,696,368 + 1,953,504 × 430 = 937,703,088.
		return 97696368L + 1953504L * (gb - 50);
	}

	/** The option's text for a size, formatted as the page does. */
	static String option(String key, long gb) {
		return Resources.get().getString(key) + " ("
				+ NumberFormat.getInstance().format((float) (lba(gb) * 512 / 1024.0 / 1024.0 / 1024.0)).trim() + " GB)";
	}

	static JRadioButton radio(DriveResizeWizard w, String text) {
		for (JRadioButton b : showing(w, JRadioButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no option " + text);
	}

	@Test
	public void resizesA3PercentDriveToClientSizeAndRereadsIt() throws Exception {
		IDataModel data = DataModel.getInstance();
		long before = data.getDiskInformation(SDC).getMaxLBAValue();
		DriveResizeWizard wizard = new DriveResizeWizard(null);
		try {
			edt(wizard::start);
			selectDisk(wizard, SDC);
			click(wizard, "next");
			// neither 7% nor 28% now: both sizes are offered, 93.75% and 78.125% of the flash
			assertTrue(radio(wizard, option("enterprise", 400)).isEnabled());
			// Next stays disabled until a size is chosen.
			assertFalse(button(wizard, "next").isEnabled());
			click(radio(wizard, option("client", 480)));
			click(wizard, "next");
			click(wizard, "submit");
			assertTrue(shows(wizard, Resources.get().getString("opSuccess")));
			// After the resize the drive's capacity is read again.
			assertEquals("re-read capacity", lba(480), data.getDiskInformation(SDC).getMaxLBAValue());
			click(wizard, "close");
		} finally {
			edt(wizard::dispose);
			// The old size is put back in finally, and the rescan makes the model read it.
			LibInterface.getInstance().setUserLBA(SDC, before);
			data.rescanDisks();
		}
		assertEquals(before, data.getDiskInformation(SDC).getMaxLBAValue());
	}

	@Test
	public void aClientDriveIsOfferedOnlyTheEnterpriseSize() throws Exception {
		DriveResizeWizard wizard = new DriveResizeWizard(null);
		try {
			edt(wizard::start);
			selectDisk(wizard, SDB);
			// deviceType 4 cannot be resized, so Next stays disabled for /dev/sdb.
			assertFalse("deviceType 4 can't be resized", button(wizard, "next").isEnabled());
			selectDisk(wizard, SDA);
			click(wizard, "next");
			// For a 7% drive only the enterprise size is offered, already selected, so Next is
			// enabled.
			assertTrue(radio(wizard, option("enterprise", 200)).isSelected());
			assertEquals("client hidden", 1, showing(wizard, JRadioButton.class).size());
			assertTrue(button(wizard, "next").isEnabled());
		} finally {
			edt(wizard::dispose);
		}
	}

	@Test
	public void newSizesFromOverProvisioning() throws Exception {
		DRStepTwoSelectType page = new DRStepTwoSelectType(null, new DriveResizeOperationModel());
		// The result here follows the third argument only: 7 gives 480 and 28 gives 400 of 512 GB,
		// that is 93.75% and 78.125%.
		assertEquals(480, page.calculateNewSizeFromOP(28, 512, 7));
		assertEquals(400, page.calculateNewSizeFromOP(3, 512, 28));
		assertEquals(480, page.calculateNewSizeFromOP(3, 512, 7));
	}
}
