package com.selnobex.management.consumer;

import static com.selnobex.management.consumer.StartTest.disk;
import static com.selnobex.management.consumer.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.Event;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.model.RunningOperation;
import com.selnobex.management.consumer.model.SecureEraseOperation;

import aldazo.AldazoLibrary;
import aldazo.SF_EVT_INFO_T;
import aldazo.SF_EVT_POWER_STATE_CHANGE_T;
import aldazo.StringMappings;

/** Main.UpdateOps polling a running self-test (/dev/sdb) and the library's events reaching the drives' model (/dev/sdc). */
public class BackgroundTest {

	@Test
	public void runningSelfTestIsPolledUntilItCompletes() throws Exception {
		// Main starts once per JVM. Skip it when another test has already set the main class.
		if (DataModel.getInstance().getMainClass() == null)
			Main.main(new String[0]);
		final int sdb = disk("/dev/sdb").deviceId;
		assertTrue(LibInterface.getInstance().startSMARTSelfTest(sdb, false, new StringBuffer()));
		try {
			// One-element holder, because the anonymous Callable can only capture effectively
			// final locals.
			final RunningOperation[] op = new RunningOperation[1];
			waitFor("the operation from the start event", new Callable<Boolean>() {
				public Boolean call() {
					// Copied first, as the model's list is changed from the library's thread while
					// this iterates.
					for (RunningOperation o : new ArrayList<RunningOperation>(DataModel.getInstance().getRunningOperationsModel().getData()))
						if (o.deviceId == sdb && !o.isComplete())
							op[0] = o;
					return op[0] != null;
				}
			});
			assertTrue(DataModel.getInstance().isBusy(sdb));
			// only the 5 s polling moves the progress
			waitFor("progress polled while it runs", new Callable<Boolean>() {
				public Boolean call() { return op[0].progress > 0 && !op[0].isComplete(); }
			});
			// 60 s rather than the 20 s default, because a whole self-test has to finish.
			waitFor("its end", 60000, new Callable<Boolean>() {
				public Boolean call() { return op[0].isComplete() && !DataModel.getInstance().isBusy(sdb); }
			});
			assertEquals(RunningOperation.STATUS_COMPLETED_SUCCESS, op[0].status);
			assertEquals(100, op[0].progress);
		} finally {
			// In finally, so a failed assertion does not leave /dev/sdb busy for later tests.
			LibInterface.getInstance().abortSMARTSelfTest(sdb);
		}
	}

	/** An operation whose start time comes in another form than the library's is still built, with the time as it came. */
	@Test
	public void operationWithAnUnreadableStartTimeIsStillBuilt() throws Exception {
		assertEquals("11/12/2026 22:40", new SecureEraseOperation(disk("/dev/sdb").deviceId, "11/12/2026 22:40").time);
	}

	/** While the Summary shows: Main rebuilds it from the library's thread, with no exception on the Swing thread. */
	@Test
	public void driveRemovedAndAddedEventsUpdateTheDriveList() throws Exception {
		SwingUtilities.invokeAndWait(StartTest.main().summary::doClick);
		final List<Throwable> thrown = new Vector<Throwable>();
		// Uncaught exceptions on the Swing thread reach the default handler; the old handler is
		// put back afterwards.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		final int nvme = disk("/dev/nvme0n1").deviceId;
		try {
			for (int i = 0; i < 3; i++) { // the rebuilt Summary meets the queued update only now and then
				stub.Library.plug(nvme, false); // the drive is pulled out
				// Plugged back in finally, so a timeout does not leave the drive missing for later
				// tests.
				try {
					waitFor("the drive removed", new Callable<Boolean>() {
						public Boolean call() { return DataModel.getInstance().getDiskInformation(nvme) == null; }
					});
				} finally {
					stub.Library.plug(nvme, true);
				}
				waitFor("the drive added again", new Callable<Boolean>() {
					public Boolean call() { return DataModel.getInstance().getDiskInformation(nvme) != null; }
				});
			}
			// Gives the queued Summary rebuild time to run. The empty invokeAndWait then returns
			// only after events queued before it have run.
			Thread.sleep(500);
			SwingUtilities.invokeAndWait(() -> { });
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertTrue(String.valueOf(thrown), thrown.isEmpty());
	}

	/** The library's callback as the library calls it: a power state change, then "SMART data polled", which re-reads the drives. */
	@Test
	public void powerStateAndSmartPolledEventsReachTheModel() throws Exception {
		final int sdc = disk("/dev/sdc").deviceId;
		// Kept to detect the re-read by identity: the re-read replaces the DiskInformation object.
		final DiskInformation before = model(sdc);
		DataModel.eventCallback.callback(event(sdc, AldazoLibrary.SF_EVT_TYPE_T.SF_EVT_AEN_DRIVE_POWER_STATE_CHANGE, AldazoLibrary.SF_PD_POWER_STATE_SATA_T.SF_EVT_STATE_STANDBY));
		waitFor("the power state", new Callable<Boolean>() {
			public Boolean call() { return StringMappings.SATA_POWER_STATES[AldazoLibrary.SF_PD_POWER_STATE_SATA_T.SF_EVT_STATE_STANDBY].equals(model(sdc).powerState); }
		});
		DataModel.eventCallback.callback(event(sdc, AldazoLibrary.SF_EVT_TYPE_T.SF_EVT_AEN_SMART_POLLED, 0));
		waitFor("the drives read again", new Callable<Boolean>() {
			public Boolean call() { DiskInformation now = model(sdc); return now != null && now != before; } // one read: the list may be mid-reload
		});
		assertNotSame(before, model(sdc));
		// The re-read takes the power state from the library again, so the standby set by the
		// event is gone.
		assertFalse(StringMappings.SATA_POWER_STATES[AldazoLibrary.SF_PD_POWER_STATE_SATA_T.SF_EVT_STATE_STANDBY].equals(model(sdc).powerState));
	}

	static DiskInformation model(int deviceId) {
		return DataModel.getInstance().getDiskInformation(deviceId);
	}

	/**
	 * Builds an event the way the native side hands it over: by value, filled in, then written to
	 * native memory.
	 */
	static SF_EVT_INFO_T.ByValue event(int deviceId, int type, int powerState) {
		SF_EVT_INFO_T.ByValue e = new SF_EVT_INFO_T.ByValue();
		e.evtSeverity = Event.INFO;
		e.evtType = type;
		e.deviceId = deviceId;
		// The code is always the standby code, whatever the type.
		e.code = AldazoLibrary.SF_EVT_CODE_SSD_POWER_STATE_STAND_BY;
		// The stamp uses the library's date format so the model can parse it. It must be shorter
		// than the 0x80-byte field; the zero bytes left after it end the string.
		byte[] stamp = Utils.ALDAZO_DATE_FORMAT.format(new Date()).getBytes();
		System.arraycopy(stamp, 0, e.timeStampLocal, 0, stamp.length);
		if (type == AldazoLibrary.SF_EVT_TYPE_T.SF_EVT_AEN_DRIVE_POWER_STATE_CHANGE) {
			// Without setType, write would skip the power-change member.
			e.evtStruct.setType(SF_EVT_POWER_STATE_CHANGE_T.class);
			// newState is itself a union; int.class selects its evtStateSataPower member.
			e.evtStruct.evtStateChangePower.newState.setType(int.class);
			e.evtStruct.evtStateChangePower.newState.evtStateSataPower = powerState;
		}
		// Copies the Java fields into native memory, which is what the callback reads.
		e.write();
		return e;
	}
}
