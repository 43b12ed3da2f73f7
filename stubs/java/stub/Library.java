// Stand-in for the maker's device library: the static method the JNI shim (stubs/aldazo.c) calls for each command, on simulated drives.
package stub;

import java.io.IOException;
import java.net.InetAddress;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.sun.jna.CallbackReference;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import aldazo.AldazoLibrary;
import aldazo.SF_AUDIT_CLEAR_LOG_PARAM_T;
import aldazo.SF_AUDIT_LATEST_EVT_LOG_LIST_T;
import aldazo.SF_AUDIT_LOG_FILTER_PARAM_T;
import aldazo.SF_DC_DEVS_T;
import aldazo.SF_DC_DEV_INFO_T;
import aldazo.SF_DISABLE_SEC_UNLOCK_PARAM_T;
import aldazo.SF_EVT_CONFIG_CHANGE_T;
import aldazo.SF_EVT_INFO_T;
import aldazo.SF_LIB_CMD_PARAM_T;
import aldazo.SF_LIB_PARAMETERS_T;
import aldazo.SF_MC_SEG_DOWNLOAD_PARAM_T;
import aldazo.SF_PD_ALBANY_DRIVE_LOG_T;
import aldazo.SF_PD_ALBANY_DUMP_LOG_T;
import aldazo.SF_PD_DRIVE_RESIZE_T;
import aldazo.SF_PD_EXT_SMART_BBPRO_NVME_T;
import aldazo.SF_PD_HEALTH_INFO_T;
import aldazo.SF_PD_INFO_EXT_T;
import aldazo.SF_PD_INFO_T;
import aldazo.SF_PD_LIST_T;
import aldazo.SF_PD_PARTITION_RESIZE_T;
import aldazo.SF_PD_SECURE_ERASE_PARAM_T;
import aldazo.SF_PD_WRITE_SUPPORT_LOG_PARAM_T;
import aldazo.SF_RD_SMART_ATTR_AUDIT_LOG_T;
import aldazo.SF_RD_SMART_ATTR_ENTRY_T;
import aldazo.SF_REG_AEN_INPUT_T;
import aldazo.SF_SET_FEATURE_PARAM_T;
import aldazo.SF_SET_PASSWORD_PARAM_T;
import aldazo.SF_SMART_SELF_TEST_PARAM_T;
import aldazo.SF_SMART_SELF_TEST_RESULT_T;
import aldazo.SF_SYSTEM_INFO_T;

public class Library {

	static final Object LOCK = new Object();
	static final List<Drive> drives = new ArrayList<Drive>();

	static int smartMinutes = 30, eventSeconds = 5;
	static boolean logData = true, ignorePowerSave;
	static long nextSmart, nextPower;
	static byte lastRegistration;

	/** Called by libaldazo.so with the address of the caller's SF_LIB_CMD_PARAM_T. */
	public static int process(long address) throws IOException, ParseException, InterruptedException {
		SF_LIB_CMD_PARAM_T cmd = Structure.newInstance(SF_LIB_CMD_PARAM_T.class, new Pointer(address));
		cmd.read();
		if (cmd.cmdType == AldazoLibrary.SF_CMD_TYPE.SF_PD_CMD && cmd.cmd == AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_SECURE_ERASE)
			return erase(cmd);
		synchronized (LOCK) {
			return cmd.cmdType == AldazoLibrary.SF_CMD_TYPE.SF_SYSTEM_CMD ? system(cmd) : device(cmd);
		}
	}

	/** The caller's struct of that type at p, read. */
	static <T extends Structure> T at(Class<T> type, Pointer p) {
		T s = Structure.newInstance(type, p);
		s.read();
		return s;
	}

	static String str(byte[] b) {
		int n = 0;
		while (n < b.length && b[n] != 0)
			n++;
		return new String(b, 0, n).trim();
	}

	static void put(byte[] dst, String s) {
		byte[] b = s.getBytes();
		System.arraycopy(b, 0, dst, 0, Math.min(b.length, dst.length - 1));
	}

	static Drive find(int id) {
		for (Drive d : drives)
			if (d.id == id && d.present)
				return d;
		return null;
	}

	static void init() {
		if (!drives.isEmpty())
			return;
		// feature bits: 0 TCG, 8 NCQ, 11 HIPM, 13 DIPM, 22 SMART, 23 security, 25 APM, 30/31 (segmented) download,
		// 33 self-test, 34 enhanced erase, 50 PUIS, 56 short/extended, 58 selective
		long sata = 1L << 8 | 1L << 11 | 1L << 13 | 1L << 22 | 1L << 23 | 1L << 30 | 1L << 31 | 1L << 33 | 1L << 56 | 1L << 58;
		drives.add(new Drive(1, false, 2, true, "/dev/sda", "SX600 SATA SSD 240GB", "SX6A24015537", "SF10B230",
				"27040", 256, 240, 96, 6120, sata | 1L << 25 | 1L << 34));
		drives.add(new Drive(2, false, 4, false, "/dev/sdb", "SX610 ALB SATA SSD 400GB", "SX6B40021944", "AL03C110",
				"31220", 512, 400, 150, 2210, sata | 1L << 34));
		drives.add(new Drive(3, false, 2, false, "/dev/sdc", "SX600 SATA SSD 500GB", "SX6A50009318", "SF10B230",
				"27041", 512, 500, 120, 880, sata | 1L | 1L << 25 | 1L << 34 | 1L << 50));
		drives.add(new Drive(4, true, 7, false, "/dev/nvme0n1", "SX900 NVMe SSD 960GB", "SX9N96000412", "BB12D110",
				"41050", 1024, 960, 310, 1450, 1 << 2 | 1 << 3 | 1 << 4 | 1 << 7));
		for (Drive d : drives)
			Events.add(d.id, d.osName, d.nvme ? 1 : 3, 1, 2, 101, "SSD found",
					d.model + " (serial number " + d.serial + ") was found at " + d.osName + ".");
		long now = System.currentTimeMillis();
		nextSmart = now + smartMinutes * 60000L;
		nextPower = now + eventSeconds * 1000L;
		Events.start();
	}

	/** Time-driven work, from the events thread: self-tests ending, SMART polling, power states. */
	static void tick() {
		long now = System.currentTimeMillis();
		for (Drive d : drives)
			if (d.testEnd != 0 && now >= d.testEnd)
				d.endTest(0, now);
		if (smartMinutes > 0 && now >= nextSmart) {
			nextSmart = now + smartMinutes * 60000L;
			for (Drive d : drives)
				if (d.present && !(ignorePowerSave && d.powerState == 3)) {
					d.sample(now, logData);
					if (!d.nvme)
						Events.raise(d, 7, 2, AldazoLibrary.SF_EVT_CODE_UNKNOWN, "SMART data polled",
								"SMART data of " + d.osName + " was read.", null);
				}
		}
		if (eventSeconds > 0 && now >= nextPower) {
			nextPower = now + eventSeconds * 1000L;
			for (Drive d : drives)
				if (d.present && !d.nvme)
					d.pollPower(now);
		}
	}

	static int system(SF_LIB_CMD_PARAM_T cmd) throws IOException, ParseException {
		switch (cmd.cmd) {
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_INIT_LIB: // init
			init();
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_RESCAN: // rescan
			SF_PD_LIST_T list = at(SF_PD_LIST_T.class, cmd.pData);
			for (Drive d : drives)
				if (d.present) {
					list.pdHandle[list.count].deviceId = d.id;
					list.pdHandle[list.count].deviceType = d.deviceType;
					put(list.pdHandle[list.count++].deviceOSIdentification, d.osName);
				}
			list.write();
			return list.count == 0 ? AldazoLibrary.SF_ERR_NO_DRIVE_FOUND : 0;
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_REGISTER_AEN: // register an event callback
			SF_REG_AEN_INPUT_T reg = at(SF_REG_AEN_INPUT_T.class, cmd.pCmdParam);
			if (reg.pFunc == null)
				return AldazoLibrary.SF_ERR_EVENT_INVALID_CALLBK_ADDRESS;
			Events.callbacks.put(++lastRegistration, CallbackReference.getFunctionPointer(reg.pFunc));
			cmd.pData.setByte(0, lastRegistration);
			return 0;
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_UNREGISTER_AEN: // unregister
			return Events.callbacks.remove(cmd.pCmdParam.getByte(0)) != null ? 0
					: AldazoLibrary.SF_ERR_EVENT_REGISTRATION_NOT_FOUND;
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_SET_LIB_PARAMETERS: // library parameters
			SF_LIB_PARAMETERS_T p = at(SF_LIB_PARAMETERS_T.class, cmd.pData);
			smartMinutes = p.disableSMARTPolling != 0 ? 0 : p.smartDataPollingIntervalForSataInMin & 0xff;
			eventSeconds = p.disableEventPolling != 0 ? 0 : p.eventPollingIntervalForSataInSec & 0xff;
			logData = p.logData != 0;
			ignorePowerSave = p.ignoreDeviceInPowerSaveMode != 0;
			nextSmart = System.currentTimeMillis() + smartMinutes * 60000L;
			nextPower = System.currentTimeMillis() + eventSeconds * 1000L;
			Events.paramsSet = true;
			return 0;
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_EXIT_LIB: // exit
			Events.callbacks.clear();
			return 0;
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_GET_INFO: // system information
			SF_SYSTEM_INFO_T info = at(SF_SYSTEM_INFO_T.class, cmd.pData);
			InetAddress host;
			try {
				host = InetAddress.getLocalHost();
			} catch (IOException e) {
				host = InetAddress.getLoopbackAddress();
			}
			put(info.systemName, host.getHostName());
			put(info.systemIpAddr, host.getHostAddress());
			put(info.systemOSversion, System.getProperty("os.name") + " " + System.getProperty("os.version"));
			put(info.executingUser, System.getProperty("user.name"));
			info.write();
			return 0;
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_CLEAR_AUDIT_LOG: // clear audit logs: 0 all, 1 events, 2 SMART
			int type = at(SF_AUDIT_CLEAR_LOG_PARAM_T.class, cmd.pCmdParam).auditLogType;
			boolean found = false;
			if (type != AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_SMART_LOG) {
				found = !Events.log.isEmpty();
				Events.log.clear();
			}
			if (type != AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_EVENT_LOG)
				for (Drive d : drives) {
					found |= !d.history.isEmpty();
					d.history.clear();
				}
			if (found)
				return 0;
			return type == AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_EVENT_LOG ? AldazoLibrary.SF_ERR_NO_EVENT_AUDIT_LOG
					: type == AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_SMART_LOG ? AldazoLibrary.SF_ERR_NO_SMART_AUDIT_LOG : AldazoLibrary.SF_ERR_NO_AUDIT_LOGS;
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_RD_EVT_AUDIT_LOG: // event audit log
			return Events.read(at(SF_AUDIT_LOG_FILTER_PARAM_T.class, cmd.pCmdParam),
					at(SF_AUDIT_LATEST_EVT_LOG_LIST_T.class, cmd.pData));
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_RD_SMRT_AUDIT_LOG: // SMART audit log
			return smartLog(at(SF_AUDIT_LOG_FILTER_PARAM_T.class, cmd.pCmdParam),
					at(SF_RD_SMART_ATTR_AUDIT_LOG_T.class, cmd.pData));
		case AldazoLibrary.SF_SYSTEM_CMD_ENUM.SF_DC_CMD_GET_HDDS: // DuraCache: HDDs, one that is in no cache group
			SF_DC_DEVS_T hdds = at(SF_DC_DEVS_T.class, cmd.pData);
			SF_DC_DEV_INFO_T x = hdds.devices[hdds.deviceCount++];
			x.deviceId = 100;
			x.devType = 1;
			x.devConfigState = 1;
			x.devTopology = 1;
			x.devContent = 2;
			x.capacity = 3907029168L;
			put(x.devPathOS, "/dev/sdd");
			put(x.vendor, "HX2000");
			put(x.model, "HX2000 HDD 2TB");
			put(x.devId, "sdd-100");
			put(x.devPath, "/dev/sdd");
			hdds.write();
			return 0;
		default:
			return AldazoLibrary.SF_ERR_COMMAND_NOT_SUPPORTED;
		}
	}

	static int device(SF_LIB_CMD_PARAM_T cmd) throws IOException {
		cmd.field1.readField("deviceReference");
		Drive d = find(cmd.field1.deviceReference.deviceId);
		if (d == null)
			return AldazoLibrary.SF_ERR_INVALID_DEVICE;
		d.touch();
		switch (cmd.cmd) {
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_GET_SSD_INFO: // information
			SF_PD_INFO_T info = at(SF_PD_INFO_T.class, cmd.pData);
			d.fill(info);
			info.write();
			return 0;
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_GET_SSD_INFO_EXT: // information with flash size and current LBA count
			SF_PD_INFO_EXT_T ext = at(SF_PD_INFO_EXT_T.class, cmd.pData);
			d.fill(ext.deviceInfo);
			ext.deviceFlashSizeGB = d.flashGB;
			ext.deviceCurrentLBA = d.userLBA;
			ext.write();
			return 0;
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_REFRESH_SMART: // refresh SMART
			SF_PD_HEALTH_INFO_T health = at(SF_PD_HEALTH_INFO_T.class, cmd.pData);
			d.fillHealth(health, System.currentTimeMillis());
			health.write();
			return 0;
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_EXTENDED_SMART_BBP: // extended SMART of deviceType 7
			if (d.deviceType != AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_BLACKBURN)
				return AldazoLibrary.SF_ERR_COMMAND_NOT_SUPPORTED;
			SF_PD_EXT_SMART_BBPRO_NVME_T x = at(SF_PD_EXT_SMART_BBPRO_NVME_T.class, cmd.pData);
			d.fillExtended(x);
			x.write();
			return 0;
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_SMART_SELF_TEST: // self-test
			return d.selfTest(at(SF_SMART_SELF_TEST_PARAM_T.class, cmd.pCmdParam),
					at(SF_SMART_SELF_TEST_RESULT_T.class, cmd.pData));
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_SMART_SELF_TEST_STATUS: // self-test status
			d.status(at(SF_SMART_SELF_TEST_RESULT_T.class, cmd.pData), System.currentTimeMillis());
			return 0;
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_MICROCODE_SEGMENTED_DOWNLOAD: // segmented firmware download
			return d.download(at(SF_MC_SEG_DOWNLOAD_PARAM_T.class, cmd.pCmdParam), cmd.pData.getByteArray(0, cmd.dataSize));
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_SET_PASSWORD: // set password
			return d.setPassword(at(SF_SET_PASSWORD_PARAM_T.class, cmd.pCmdParam));
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_DISABLE_SECURITY: // disable security
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_UNLOCK: // unlock
			return d.disableOrUnlock(at(SF_DISABLE_SEC_UNLOCK_PARAM_T.class, cmd.pCmdParam), cmd.cmd == AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_UNLOCK);
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_SET_FEATURES: // set features (APM)
			return d.setFeature(at(SF_SET_FEATURE_PARAM_T.class, cmd.pCmdParam));
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_WRITE_SUPPORT_LOGS: // support logs
			return d.supportLogs(at(SF_PD_WRITE_SUPPORT_LOG_PARAM_T.class, cmd.pCmdParam));
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_TRIM: // trim
			return d.trim(at(SF_PD_DRIVE_RESIZE_T.class, cmd.pCmdParam).deviceNewLBA);
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CDM_SET_DRIVE_SIZE: // set drive size
			return d.resize(at(SF_PD_DRIVE_RESIZE_T.class, cmd.pCmdParam).deviceNewLBA + 1, true);
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_CAN_PARTITION: // can partition
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_MOD_PARTITION: // modify partition
			return d.resize(at(SF_PD_PARTITION_RESIZE_T.class, cmd.pCmdParam).numberOfBlocks + 1, cmd.cmd == AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_MOD_PARTITION);
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_GET_ALBANY_DRIVE_LOGS: // Albany drive log
			return d.albanyDriveLog(at(SF_PD_ALBANY_DRIVE_LOG_T.class, cmd.pCmdParam));
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_GET_ALBANY_DUMP_LOGS: // Albany dump log
			return d.albanyDumpLog(at(SF_PD_ALBANY_DUMP_LOG_T.class, cmd.pCmdParam));
		case AldazoLibrary.SF_PD_CMD_ENUM.SF_PD_CMD_IS_BUSY: // busy
			return d.busy() ? AldazoLibrary.SF_ERR_OP_IN_PROGRESS : 0;
		default:
			return AldazoLibrary.SF_ERR_COMMAND_NOT_SUPPORTED;
		}
	}

	/** 1/8: a secure erase takes a while; the lock is not held meanwhile, so events and other calls go on. */
	static int erase(SF_LIB_CMD_PARAM_T cmd) throws InterruptedException {
		Drive d;
		long length;
		synchronized (LOCK) {
			cmd.field1.readField("deviceReference");
			d = find(cmd.field1.deviceReference.deviceId);
			if (d == null)
				return AldazoLibrary.SF_ERR_INVALID_DEVICE;
			d.touch();
			SF_PD_SECURE_ERASE_PARAM_T p = at(SF_PD_SECURE_ERASE_PARAM_T.class, cmd.pCmdParam);
			int rc = d.startErase(p);
			if (rc != 0)
				return rc;
			length = p.isEnhancedErase != 0 ? 8000 : 5000;
		}
		Thread.sleep(length);
		synchronized (LOCK) {
			d.finishErase();
		}
		return 0;
	}

	/** 0/16: SMART samples oldest first from startRecordId, by source (deviceOSName) and attribute id. */
	static int smartLog(SF_AUDIT_LOG_FILTER_PARAM_T f, SF_RD_SMART_ATTR_AUDIT_LOG_T out) throws ParseException {
		long from = Events.parse(f.timeStampLocalStart), to = Events.parse(f.timeStampLocalEnd);
		String source = str(f.sourceName);
		int attribute = f.attributeId & 0xff;
		int max = f.numberOfRecordReq <= 0 || f.numberOfRecordReq > AldazoLibrary.MAX_NUMBER_OF_REC ? AldazoLibrary.MAX_NUMBER_OF_REC : f.numberOfRecordReq;
		final List<Object[]> rows = new ArrayList<Object[]>();
		for (Drive d : drives)
			if (source.isEmpty() || source.equals(d.osName))
				for (Drive.Sample s : d.history)
					if (s.id >= f.startRecordId && (from < 0 || s.time >= from) && (to < 0 || s.time <= to + 999))
						for (int i = 0; i < Drive.IDS.length; i++)
							if (attribute == 0 || attribute == Drive.IDS[i])
								rows.add(new Object[] { d, s, i });
		Collections.sort(rows, new Comparator<Object[]>() {
			public int compare(Object[] a, Object[] b) {
				return Long.compare(((Drive.Sample) a[1]).time, ((Drive.Sample) b[1]).time);
			}
		});
		out.NumValidValues = Math.min(max, rows.size());
		out.moreRecordToCome = (byte) (rows.size() > max ? 1 : 0);
		for (int n = 0; n < out.NumValidValues; n++) {
			Drive d = (Drive) rows.get(n)[0];
			Drive.Sample s = (Drive.Sample) rows.get(n)[1];
			int i = (Integer) rows.get(n)[2];
			SF_RD_SMART_ATTR_ENTRY_T e = out.deviceSMARTAttrValue[n];
			e.smartRecId = s.id;
			e.attrNormalizeValue = (byte) s.current[i];
			e.attrRawValue0_3 = (int) s.raw[i];
			e.attrRawValue4_6 = (int) (s.raw[i] >>> 32);
			e.currentTempRawUsage = (short) s.temperature;
			e.highestTempRawUsage = (short) s.highest;
			e.lowestTempRawUsage = (short) s.lowest;
			put(e.timestamp, Events.stamp(s.time, false));
			put(e.timestampUTC, Events.stamp(s.time, true));
			put(e.deviceDisplayName, d.osName);
		}
		out.write();
		return 0;
	}

	/** For tests: unplugs a drive or plugs it back, with the configuration change event. */
	public static void plug(int deviceId, final boolean present) {
		synchronized (LOCK) {
			for (final Drive d : drives)
				if (d.id == deviceId && d.present != present) {
					d.present = present;
					Events.raise(d, 1, 2, present ? 101 : 102, present ? "SSD added" : "SSD removed", d.model
							+ " (serial number " + d.serial + ") was " + (present ? "added at " : "removed from ")
							+ d.osName + ".", new Events.Payload() {
								public void fill(SF_EVT_INFO_T.evtStruct_union u) {
									u.setType(SF_EVT_CONFIG_CHANGE_T.class);
									u.evtConfigChange.changeType = present ? 1 : 2;
									if (present)
										d.fill(u.evtConfigChange.modifiedConfig);
								}
							});
				}
		}
	}

	/** For tests: power-cycles a drive: locked again when its security is enabled. */
	public static void powerCycle(int deviceId) {
		synchronized (LOCK) {
			Drive d = find(deviceId);
			d.locked = d.securityEnabled;
			d.attempts = 0;
			d.powerCycles++;
			d.securityEvent();
		}
	}
}
