// Stand-in for the maker's device library: one simulated SSD (SATA or NVMe) and the work the library's commands do on it.
package stub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;

import com.sun.jna.Structure;

import aldazo.AldazoLibrary;
import aldazo.SD_PD_FEATURE_NVME_T;
import aldazo.SF_DISABLE_SEC_UNLOCK_PARAM_T;
import aldazo.SF_EVT_INFO_T;
import aldazo.SF_EVT_OPERATION_T;
import aldazo.SF_EVT_POWER_MANAGEMENT_T;
import aldazo.SF_EVT_POWER_STATE_CHANGE_T;
import aldazo.SF_EVT_SECURITY_STATE_CHANGE_T;
import aldazo.SF_MC_SEG_DOWNLOAD_PARAM_T;
import aldazo.SF_PD_ALBANY_DRIVE_LOG_T;
import aldazo.SF_PD_ALBANY_DUMP_LOG_T;
import aldazo.SF_PD_EXT_SMART_BBPRO_NVME_T;
import aldazo.SF_PD_FEATURE_SATA_T;
import aldazo.SF_PD_HEALTH_INFO_T;
import aldazo.SF_PD_INFO_T;
import aldazo.SF_PD_NVME_CONFIG_T;
import aldazo.SF_PD_SATA_CONFIG_T;
import aldazo.SF_PD_SMART_NVME_T;
import aldazo.SF_PD_SECURE_ERASE_PARAM_T;
import aldazo.SF_PD_SMART_SATA_T;
import aldazo.SF_PD_WRITE_SUPPORT_LOG_PARAM_T;
import aldazo.SF_SET_FEATURE_PARAM_T;
import aldazo.SF_SET_PASSWORD_PARAM_T;
import aldazo.SF_SMART_ATTR_DETAIL_T;
import aldazo.SF_SMART_SELF_TEST_PARAM_T;
import aldazo.SF_SMART_SELF_TEST_RESULT_T;
import aldazo.SF_SPAN_ARG_T;
import aldazo.StringMappings;

class Drive {

	static final int[] IDS = { 1, 5, 9, 12, 171, 172, 174, 194, 231, 233, 241, 242 };
	static final String[] NAMES = { "Raw Read Error Rate", "Reallocated Sector Count", "Power On Hours",
			"Power Cycle Count", "Program Fail Count", "Erase Fail Count", "Unexpected Power Loss Count",
			"Temperature", "SSD Life Left", "Flash GiB Written", "Total GiB Written", "Total GiB Read" };
	static final int[] THRESHOLDS = { 6, 10, 0, 0, 10, 10, 0, 70, 10, 0, 0, 0 };
	static final int[] FLAGS = { 0x0f, 0x33, 0x32, 0x32, 0x32, 0x32, 0x32, 0x22, 0x13, 0x32, 0x32, 0x32 };

	static class Sample {
		long id, time;
		int[] current = new int[IDS.length];
		long[] raw = new long[IDS.length];
		int temperature, highest, lowest;
	}

	final Random random;
	final int id, deviceType;
	final boolean nvme, boot;
	final String osName, model, serial, configId;
	final long nativeLBA, flashGB, created = System.currentTimeMillis();
	final long features;
	String firmware;
	long userLBA, usedBytes, writtenMiB, readMiB, hoursAtStart, reallocated;
	int powerCycles, powerLoss, temperature = 33, highest = 44, lowest = 24;
	boolean present = true, duraCacheLicensed;

	boolean securityEnabled, locked, masterCapMaximum, erasing;
	String userPassword = "", masterPassword;
	int attempts;

	boolean apmEnabled;
	int apmLevel = 128, powerState = 1;
	long lastAccess = created;

	int testType, lastResult;
	long testStart, testEnd;
	final List<String> selfTestLog = new ArrayList<String>();

	byte[] image;
	final List<Sample> history = new ArrayList<Sample>();
	long lastSample;

	Drive(int id, boolean nvme, int deviceType, boolean boot, String osName, String model, String serial,
			String firmware, String configId, long flashGB, long userGB, long usedGB, long hours, long features) {
		this.id = id;
		this.random = new Random(id);
		this.nvme = nvme;
		this.deviceType = deviceType;
		this.boot = boot;
		this.osName = osName;
		this.model = model;
		this.serial = serial;
		this.firmware = firmware;
		this.configId = configId;
		this.flashGB = flashGB;
		this.nativeLBA = lba(flashGB);
		this.userLBA = lba(userGB);
		this.usedBytes = usedGB * 1000000000L;
		this.hoursAtStart = hours;
		this.features = features;
		apmEnabled = !nvme && (features >> 25 & 1) != 0;
		powerCycles = (int) (hours / 9);
		powerLoss = powerCycles / 40;
		writtenMiB = (hours - 30 * 24) * 3 * 1024;
		readMiB = (hours - 30 * 24) * 5 * 1024;
		lastSample = created - 30 * 86400000L;
		for (int day = 30; day >= 0; day--)
			sample(created - day * 86400000L, true);
	}

	/** LBA count of a capacity in GB, as drives are sized. */
	static long lba(long gb) {
		return 97696368L + 1953504L * (gb - 50);
	}

	long hours(long time) {
		return hoursAtStart + (time - created) / 3600000L;
	}

	int life() {
		return (int) Math.max(1, 100 - (writtenMiB >> 10) / (flashGB * 6));
	}

	void touch() {
		lastAccess = System.currentTimeMillis();
	}

	boolean busy() {
		return testEnd != 0 || erasing || image != null;
	}

	/** Moves the wear counters on to the given time and, when kept, records a SMART sample. */
	void sample(long time, boolean keep) {
		writtenMiB += (time - lastSample) * (2048 + random.nextInt(2048)) / 3600000L;
		readMiB += (time - lastSample) * (4096 + random.nextInt(2048)) / 3600000L;
		temperature = Math.max(22, Math.min(48, temperature + random.nextInt(5) - 2));
		highest = Math.max(highest, temperature);
		lowest = Math.min(lowest, temperature);
		lastSample = time;
		if (nvme || !keep)
			return;
		Sample s = new Sample();
		s.id = history.isEmpty() ? 1 : history.get(history.size() - 1).id + 1;
		s.time = time;
		for (int i = 0; i < IDS.length; i++) {
			s.current[i] = current(IDS[i]);
			s.raw[i] = raw(IDS[i], time);
		}
		s.temperature = temperature;
		s.highest = highest;
		s.lowest = lowest;
		history.add(s);
	}

	int current(int attr) {
		switch (attr) {
		case 5:
			return 100 - (int) Math.min(90, reallocated);
		case 194:
			return temperature;
		case 231:
			return life();
		default:
			return 100;
		}
	}

	long raw(int attr, long time) {
		switch (attr) {
		case 5:
			return reallocated;
		case 9:
			return hours(time);
		case 12:
			return powerCycles;
		case 174:
			return powerLoss;
		case 194:
			return temperature;
		case 233:
			return (writtenMiB * 11 / 10) >> 10;
		case 241:
			return writtenMiB >> 10;
		case 242:
			return readMiB >> 10;
		default:
			return 0;
		}
	}

	int health() {
		for (int i = 0; i < IDS.length; i++)
			if (THRESHOLDS[i] > 0 && IDS[i] != 194 && current(IDS[i]) <= THRESHOLDS[i])
				return 4;
		return 1;
	}

	String apmText() {
		if (!apmEnabled)
			return "Disabled";
		if (apmLevel == 1)
			return "Minimum power with standby";
		if (apmLevel < 128)
			return "Intermediate power with standby";
		if (apmLevel == 128)
			return "Minimum power without standby";
		if (apmLevel < 254)
			return "Intermediate power without standby";
		return "Maximum performance";
	}

	/** ATA security state as the library's events number it (SEC1 = 2 ... SEC6 = 7). */
	int securityState() {
		if (!securityEnabled)
			return 2;
		if (locked)
			return 5;
		return 6;
	}

	void fill(SF_PD_INFO_T info) {
		long now = System.currentTimeMillis();
		info.deviceId = id;
		info.deviceInterfaceType = nvme ? 1 : 3;
		info.deviceState = powerState;
		info.deviceType = deviceType;
		Library.put(info.deviceAddress.deviceOSName, osName);
		Library.put(info.deviceAssetInfo.deviceSerialNumber, serial);
		Library.put(info.deviceAssetInfo.deviceWWN, nvme ? "eui.00" + Long.toHexString(0x1ee1000000L + id) : "5" + Long.toHexString(0x1ee1000000000L + id * 7919L));
		Library.put(info.deviceAssetInfo.deviceModelNumber, model);
		Library.put(info.deviceAssetInfo.deviceNominalFormFactor, nvme ? "M.2 2280" : "2.5 inch");
		Library.put(info.deviceAssetInfo.interSpeedSupportedSata, nvme ? "" : "1.5 Gb/s, 3.0 Gb/s, 6.0 Gb/s");
		info.deviceAssetInfo.deviceCapacityInBytes = userLBA * 512;
		info.deviceAssetInfo.deviceUsedSpaceInBytes = usedBytes;
		info.deviceAssetInfo.deviceFreeSpaceInBytes = userLBA * 512 - usedBytes;
		if (nvme) {
			info.deviceAssetInfo.pciVendorId = 0x1ee1;
			info.deviceAssetInfo.pciDeviceId = 0x5012;
			info.deviceAssetInfo.pciSubSystemVendorId = 0x1ee1;
			info.deviceAssetInfo.pciSubSystemDeviceId = 0x0001;
			info.deviceAssetInfo.pciBusNumber = id;
			info.deviceAssetInfo.pciIntMode = 1;
			info.deviceAssetInfo.pciPMESupported = 1;
			info.deviceAssetInfo.pciSupportedLinkSpeed = 3;
			info.deviceAssetInfo.pciMaximumLinkWidth = 4;
			info.deviceAssetInfo.pciCurrentLinkSpeed = 3;
			info.deviceAssetInfo.pciNegotiatedLinkWidth = 4;
		}
		Library.put(info.deviceVersionInfo.deviceFWRevision, firmware);
		Library.put(info.deviceVersionInfo.deviceDriverVersion, System.getProperty("os.version"));
		Library.put(info.deviceVersionInfo.deviceDriverDate, Events.stamp(created, false));
		Library.put(info.deviceVersionInfo.deviceDriverProvider, nvme ? "Linux nvme" : "Linux ahci");
		info.deviceConfigInfo.bootDrive = (byte) (boot ? 1 : 0);
		if (nvme) {
			info.deviceConfigInfo.deviceSpecifConfig.setType(SF_PD_NVME_CONFIG_T.class);
			info.deviceConfigInfo.deviceSpecifConfig.deviceNVMEConfig.deviceNumPowerStateSupport = 4;
		} else {
			info.deviceConfigInfo.deviceSpecifConfig.setType(SF_PD_SATA_CONFIG_T.class);
			SF_PD_SATA_CONFIG_T c = info.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig;
			c.deviceTotalUserCapacityInBytes = userLBA * 512;
			c.deviceLogicalSectorSizeInWords = 256;
			c.deviceAdvPMEnable = (byte) (apmEnabled ? 1 : 0);
			c.deviceCurrentAPMLevel = apmEnabled ? apmLevel : 0;
			Library.put(c.deviceAPMLevelStr, apmText());
			c.deviceDIPMEnable = 1;
			c.deviceSecurityEnabled = (byte) (securityEnabled ? 1 : 0);
			c.isDeviceSecurityLocked = (byte) (locked ? 1 : 0);
			c.deviceMasterPwdCapability = (byte) (masterCapMaximum ? 1 : 0);
			Library.put(c.deviceNegotialtedPhySpeed, "6.0 Gb/s");
			Library.put(c.deviceATAStandard, "ACS-3");
			c.deviceSupportDuraCache = (byte) (duraCacheLicensed ? 1 : 0);
			c.deviceConfigSupportsMultipleSegmentCommands = 1;
		}
		fillHealth(info.deviceHealthInfo, now);
		if (nvme) {
			info.deviceFeatureInfo.setType(SD_PD_FEATURE_NVME_T.class);
			info.deviceFeatureInfo.deviceFeatureSupportedNvme.nvmeFeatures = (int) features;
		} else {
			info.deviceFeatureInfo.setType(SF_PD_FEATURE_SATA_T.class);
			info.deviceFeatureInfo.deviceFeatureSuportedSata.deviceFeatures = features;
		}
		info.deviceDiagInfo.diagInfoValid = 1;
		Library.put(info.deviceDiagInfo.deviceControllerType, nvme ? "SXC9" : "SXC6");
		info.deviceDiagInfo.devicePartNumber = 60000 + id;
		info.deviceDiagInfo.deviceManufacturerId = 0x1ee1;
		info.deviceDiagInfo.mainCustomerId = 123;
		info.deviceDiagInfo.subCustomerId = 123456;
		Library.put(info.deviceDiagInfo.deviceFwStepping, "B0");
		Library.put(info.deviceDiagInfo.deviceConfigurationId, configId);
		info.deviceDiagIdentifyInfo.diagIdentifyInfoValid = 1;
		info.deviceDiagIdentifyInfo.deviceRawSize = flashGB * 1000000000L;
		info.deviceDiagIdentifyInfo.deviceNANDPageSize = 16384;
		info.deviceDiagIdentifyInfo.deviceNumCE = 8;
		info.deviceDiagIdentifyInfo.deviceNumDiesPerCE = 4;
		info.deviceDiagIdentifyInfo.deviceNumBlocksPerDie = 1024;
		info.deviceDiagIdentifyInfo.deviceNumPagesPerBlock = 768;
		info.deviceDiagIdentifyInfo.deviceMaxPECount = 3000;
	}

	void fillHealth(SF_PD_HEALTH_INFO_T h, long now) {
		h.deviceOverAllHealthStatus = health();
		if (nvme) {
			h.deviceSmartAttributes.setType(SF_PD_SMART_NVME_T.class);
			SF_PD_SMART_NVME_T n = h.deviceSmartAttributes.deviceSmartDataNvme;
			n.temperatureInKelvin = (short) (273 + temperature);
			n.availableSpare = 100;
			n.availableSpareThreshold = 10;
			n.percentageUsed = (byte) (100 - life());
			le(n.dataUnitsRead, (readMiB << 20) / 512000);
			le(n.dataUnitsWritten, (writtenMiB << 20) / 512000);
			le(n.hostReadCommands, readMiB * 4);
			le(n.hostWriteCommands, writtenMiB * 3);
			le(n.controllerBusyTime, hours(now) * 3);
			le(n.powerCycles, powerCycles);
			le(n.powerOnHours, hours(now));
			le(n.unsafeShutDowns, powerLoss);
			n.temperatureSensor1 = (short) (273 + temperature + 4);
			n.temperatureSensor2 = (short) (273 + temperature - 2);
			return;
		}
		h.deviceSmartAttributes.readField("deviceSmartDataSata");
		SF_PD_SMART_SATA_T s = h.deviceSmartAttributes.deviceSmartDataSata;
		s.smartStructureVersion = 1;
		for (int i = 0; i < IDS.length; i++) {
			SF_SMART_ATTR_DETAIL_T a = s.deviceSMARTAttr[i];
			long raw = raw(IDS[i], now);
			a.attributeId = (byte) IDS[i];
			Library.put(a.attributeName, NAMES[i]);
			a.attributeFlags = (short) FLAGS[i];
			a.attrbuteCurrentValue = (byte) current(IDS[i]);
			a.attrbuteWorstValue = (byte) (IDS[i] == 194 ? highest : current(IDS[i]));
			for (int b = 0; b < 7; b++)
				a.attrbuteRawValue[b] = (byte) (raw >>> (8 * b));
			a.attributeRawUsage0_3 = (int) raw;
			a.attributeRawUsage4_6 = (int) (raw >>> 32);
			a.currentTempRawUsage = (short) temperature;
			a.highestTempRawUsage = (short) highest;
			a.lowestTempRawUsage = (short) lowest;
			a.attributeThreshold = (byte) THRESHOLDS[i];
			a.attributeState = THRESHOLDS[i] > 0 && IDS[i] != 194 && current(IDS[i]) <= THRESHOLDS[i] ? 5 : 3;
			Library.put(a.attributeType, (FLAGS[i] & 1) != 0 ? "Pre-fail" : "Old_age");
			Library.put(a.attributeUpdated, (FLAGS[i] & 2) != 0 ? "Always" : "Offline");
		}
	}

	void fillExtended(SF_PD_EXT_SMART_BBPRO_NVME_T x) {
		x.flashWriteSector = (writtenMiB << 11) * 11 / 10;
		x.earlyBadBlockCount = 12;
		x.laterBadBlockCount = (short) reallocated;
		x.maxEraseCount = (int) ((writtenMiB >> 10) / flashGB) + 40;
		x.avgEraseCount = (int) ((writtenMiB >> 10) / flashGB) + 25;
		x.userMinEraseCount = (int) ((writtenMiB >> 10) / flashGB) + 10;
		x.flashTrimSector = writtenMiB << 9;
		x.totalFlashTrimSector = writtenMiB << 9;
		x.runTimeFlashReadSectorCount = readMiB << 11;
	}

	/** 1/3: starts (or with type 127 aborts) a self-test that runs on with time. */
	int selfTest(SF_SMART_SELF_TEST_PARAM_T p, SF_SMART_SELF_TEST_RESULT_T r) {
		long now = System.currentTimeMillis();
		if (nvme)
			return AldazoLibrary.SF_ERR_COMMAND_NOT_SUPPORTED;
		if (p.smartSelfTestType == AldazoLibrary.SF_SMART_SELF_TEST_TYPE_T.ABORT_SELF_TEST) {
			if (testEnd != 0)
				endTest(1, now);
			status(r, now);
			return 0;
		}
		if (testEnd != 0)
			return AldazoLibrary.SF_ERR_SELF_TEST_IN_PROGRESS;
		long length;
		if (p.smartSelfTestType == AldazoLibrary.SF_SMART_SELF_TEST_TYPE_T.SHORT_SELF_TEST)
			length = 30000;
		else if (p.smartSelfTestType == AldazoLibrary.SF_SMART_SELF_TEST_TYPE_T.EXTEND_SELF_TEST)
			length = 180000;
		else if (p.smartSelfTestType == AldazoLibrary.SF_SMART_SELF_TEST_TYPE_T.SELECTIVE_SELF_TEST) {
			long sectors = 0;
			for (int i = 0; i < Math.min(p.selectiveTestArgs.numSpans, 5); i++) {
				SF_SPAN_ARG_T span = p.selectiveTestArgs.span[i];
				if (span.start < 0 || span.end < span.start || span.end > userLBA) // up to the program's "maximum LBA" (the sector count)
					return AldazoLibrary.SF_ERR_SEL_SELF_TEST_INVALID_SPAN;
				sectors += span.end - span.start + 1;
			}
			if (sectors == 0)
				return AldazoLibrary.SF_ERR_SEL_SELF_TEST_INVALID_SPAN;
			length = 20000 + 160000 * sectors / userLBA;
		} else
			return AldazoLibrary.SF_ERR_INVALID_SELF_TEST_TYPE;
		testType = p.smartSelfTestType;
		testStart = now;
		testEnd = now + length;
		operation(testType == 4 ? 9 : 6 + testType, 6, 396 + (testType == 4 ? 2 : testType - 1), testName() + " started");
		status(r, now);
		return 0;
	}

	String testName() {
		return testType == 1 ? "Short self-test" : testType == 2 ? "Extended self-test" : "Selective self-test";
	}

	/** Ends the running self-test with an execution status (0 passed, 1 aborted by host). */
	void endTest(int result, long now) {
		lastResult = result;
		testEnd = 0;
		selfTestLog.add(Events.stamp(now, false) + "  " + testName() + ": " + StringMappings.SF_SELF_TEST_EXECUTION_STATUSES[result]);
		int base = testType == 1 ? 300 : testType == 2 ? 310 : 320;
		operation(testType == 4 ? 9 : 6 + testType, result == 0 ? 1 : 5, base + result,
				testName() + (result == 0 ? " completed" : " aborted"));
	}

	/** 1/4: status in the high nibble, tenths of the test still to run in the low one. */
	void status(SF_SMART_SELF_TEST_RESULT_T r, long now) {
		if (testEnd != 0)
			r.execStatus = (byte) (0xf0 | Math.max(1, (int) ((10 * (testEnd - now) + testEnd - testStart - 1) / (testEnd - testStart))));
		else
			r.execStatus = (byte) (lastResult << 4);
		r.selfTestCompletionTime = (short) (testType == 2 ? 3 : 1);
		r.write();
	}

	void operation(int type, int status, int code, String message) {
		final int opType = type, opStatus = status;
		Events.raise(this, 3, status == 4 ? 3 : 2, code, message, message + " on " + model + " (" + osName + ").",
				new Events.Payload() {
					public void fill(SF_EVT_INFO_T.evtStruct_union u) {
						u.setType(SF_EVT_OPERATION_T.class);
						u.evtOp.evtOpType = opType;
						u.evtOp.evtOpStatus = opStatus;
					}
				});
	}

	void securityEvent() {
		final int state = securityState();
		int code = state == 2 ? 360 : state == 5 ? 362 : 363;
		String text = (securityEnabled ? "enabled" : "disabled") + (locked ? ", locked" : "");
		Events.raise(this, 5, 2, code, "Security state changed", "Security of " + osName + " is now " + text + ".",
				new Events.Payload() {
					public void fill(SF_EVT_INFO_T.evtStruct_union u) {
						u.setType(SF_EVT_SECURITY_STATE_CHANGE_T.class);
						u.evtStateChangeSecurity.newState.setType(int.class);
						u.evtStateChangeSecurity.newState.evtStateSataSecurity = state;
					}
				});
	}

	/** Checks a password; a wrong one counts towards the drive's limit of five attempts. */
	int check(String password, boolean master, boolean erase) {
		if (attempts >= 5)
			return AldazoLibrary.SF_ERR_DEVICE_SEC_PWD_ATMT_EXCEEDED;
		if (master && masterCapMaximum && !erase)
			return AldazoLibrary.SF_ERR_MASTER_PWD_NOT_ACCEPTED;
		if (password.equals(master ? masterPassword : userPassword)) {
			attempts = 0;
			return 0;
		}
		if (++attempts < 5)
			return AldazoLibrary.SF_COMMAND_EXECUTION_FAILURE;
		Events.raise(this, 5, 3, 367, "Password attempts exceeded", "Too many wrong passwords were given to " + osName
				+ ". Power cycle the drive before trying again.", new Events.Payload() {
					public void fill(SF_EVT_INFO_T.evtStruct_union u) {
						u.setType(SF_EVT_SECURITY_STATE_CHANGE_T.class);
						u.evtStateChangeSecurity.newState.setType(int.class);
						u.evtStateChangeSecurity.newState.evtStateSataSecurity = 8;
					}
				});
		return AldazoLibrary.SF_ERR_DEVICE_SEC_PWD_ATMT_EXCEEDED;
	}

	/** 1/14 */
	int setPassword(SF_SET_PASSWORD_PARAM_T p) {
		String password = Library.str(p.devicePwd);
		if (locked)
			return AldazoLibrary.SF_ERR_DEVICE_SEC_LOCKED_STATE;
		if (password.isEmpty())
			return AldazoLibrary.SF_ERR_INVALID_CMD_PARAM;
		if (p.isMasterPassword != 0) {
			masterPassword = password;
			return 0;
		}
		userPassword = password;
		securityEnabled = true;
		masterCapMaximum = p.isMasterPasswordCapabilityMaximum != 0;
		securityEvent();
		return 0;
	}

	/** 1/15 (disable security) and 1/16 (unlock). */
	int disableOrUnlock(SF_DISABLE_SEC_UNLOCK_PARAM_T p, boolean unlock) {
		if (unlock && !locked)
			return AldazoLibrary.SF_ERR_DEVICE_SEC_NOT_LOCKED_STATE;
		if (!unlock && !securityEnabled)
			return AldazoLibrary.SF_ERR_DEVICE_SECURITY_NOT_ENABLED;
		if (!unlock && locked)
			return AldazoLibrary.SF_ERR_DEVICE_SEC_LOCKED_STATE;
		int rc = check(Library.str(p.devicePwd), p.isMasterPassword != 0, false);
		if (rc != 0)
			return rc;
		if (unlock)
			locked = false;
		else {
			securityEnabled = false;
			userPassword = "";
		}
		securityEvent();
		return 0;
	}

	/** 1/8, first half: checks and the start event; the erase itself takes a while. */
	int startErase(SF_PD_SECURE_ERASE_PARAM_T p) {
		if (busy())
			return AldazoLibrary.SF_ERR_OP_IN_PROGRESS;
		if (p.isEnhancedErase != 0 && (features >> 34 & 1) == 0)
			return AldazoLibrary.SF_ERR_DEVICE_ENHANCED_SE_NOT_SUPPORTED;
		if (securityEnabled) {
			int rc = check(Library.str(p.password), p.isMasterPasswordSupplied != 0, true);
			if (rc != 0)
				return rc;
		}
		erasing = true;
		operation(12, 6, 390, "Secure erase started");
		return 0;
	}

	void finishErase() {
		boolean wasEnabled = securityEnabled;
		erasing = false;
		usedBytes = 0;
		securityEnabled = false;
		locked = false;
		userPassword = "";
		operation(12, 1, 391, "Secure erase completed");
		if (wasEnabled)
			securityEvent();
	}

	/** 1/23: APM on with a level (feature 0x05) or off (0x85). */
	int setFeature(SF_SET_FEATURE_PARAM_T p) {
		if (nvme || (features >> 25 & 1) == 0)
			return AldazoLibrary.SF_ERR_COMMAND_NOT_SUPPORTED;
		int code;
		if ((p.feature & 0xff) == 0x05) {
			if (p.count < 1 || p.count > 254)
				return AldazoLibrary.SF_ERR_INCORRECT_APM_LEVEL;
			code = apmEnabled ? 381 : 380;
			apmEnabled = true;
			apmLevel = p.count;
		} else if ((p.feature & 0xff) == 0x85) {
			apmEnabled = false;
			code = 382;
		} else
			return AldazoLibrary.SF_ERR_INVALID_CMD_PARAM;
		final byte enable = (byte) (apmEnabled ? 1 : 0), level = (byte) apmLevel;
		final String text = apmText();
		Events.raise(this, 8, 2, code, "APM state changed", "Advanced power management of " + osName + ": " + text + ".",
				new Events.Payload() {
					public void fill(SF_EVT_INFO_T.evtStruct_union u) {
						u.setType(SF_EVT_POWER_MANAGEMENT_T.class);
						u.evtPowerManagement.pmEnable = enable;
						u.evtPowerManagement.newLevel = level;
						Library.put(u.evtPowerManagement.nexwPMLevelStr, text);
					}
				});
		return 0;
	}

	/** Power state from the time since the last command: Active, Idle after 30 s, Standby after 2 min when APM allows it. */
	void pollPower(long now) {
		long quiet = now - lastAccess;
		final int state = quiet < 30000 ? 1 : apmEnabled && apmLevel < 128 && quiet > 120000 ? 3 : 2;
		if (state == powerState)
			return;
		powerState = state;
		String name = StringMappings.SATA_POWER_STATES[state];
		Events.raise(this, 4, 2, state == 1 ? 351 : state == 2 ? 352 : 350, "Power state changed to " + name,
				osName + " is now in the " + name + " power state.", new Events.Payload() {
					public void fill(SF_EVT_INFO_T.evtStruct_union u) {
						u.setType(SF_EVT_POWER_STATE_CHANGE_T.class);
						u.evtStateChangePower.newState.setType(int.class);
						u.evtStateChangePower.newState.evtStateSataPower = state;
					}
				});
	}

	/** 1/10: one chunk of a segmented download; the last one activates the image. */
	int download(SF_MC_SEG_DOWNLOAD_PARAM_T p, byte[] chunk) {
		if (!nvme && (features >> 31 & 1) == 0)
			return AldazoLibrary.SF_ERR_UNSUPPORTED_MULT_SEG_CMD;
		if (p.isCRCValidForChunk != 0 && crc(chunk) != p.crcValueChunk)
			return failDownload(AldazoLibrary.SF_ERR_CRC_VALIDATION_FAILED);
		if (p.isFirstChunk != 0) {
			image = new byte[0];
			operation(13, 6, 393, "Firmware update started");
		}
		if (image == null || p.currentSectorStart * 512L != image.length)
			return failDownload(AldazoLibrary.SF_ERR_WRONG_OFFSET);
		byte[] joined = new byte[image.length + chunk.length];
		System.arraycopy(image, 0, joined, 0, image.length);
		System.arraycopy(chunk, 0, joined, image.length, chunk.length);
		image = joined;
		return p.isLastChunk != 0 ? activate() : 0;
	}

	int failDownload(int rc) {
		if (image != null) {
			image = null;
			operation(13, 4, 395, "Firmware update failed");
		}
		return rc;
	}

	/** The image starts with its stamp: configuration id at 56 and revision at 144, 8 bytes each. */
	int activate() {
		String config = image.length >= 152 ? text(image, 56, 8) : "";
		String revision = image.length >= 152 ? text(image, 144, 8) : "";
		if (!config.isEmpty() && !config.equals(configId))
			return failDownload(AldazoLibrary.SF_COMMAND_EXECUTION_FAILURE);
		image = null;
		if (!revision.isEmpty())
			firmware = revision;
		operation(13, 1, 394, "Firmware update completed, revision " + firmware);
		return 0;
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	static String text(byte[] data, int offset, int length) {
		int end = offset;
		while (end < offset + length && data[end] != 0)
			end++;
		return new String(data, offset, end - offset).trim();
	}

	/** 1/42 and 1/44 set the user capacity; 1/43 only checks that it can be done. */
	int resize(long sectors, boolean apply) {
		if (sectors < 1 || sectors > nativeLBA || sectors * 512 < usedBytes)
			return AldazoLibrary.SF_COMMAND_EXECUTION_FAILURE;
		if (apply)
			userLBA = sectors;
		return 0;
	}

	/** 1/41: data past the given last sector is dropped. */
	int trim(long lastSector) {
		if (lastSector < 0 || lastSector >= nativeLBA)
			return AldazoLibrary.SF_ERR_INVALID_CMD_PARAM;
		usedBytes = Math.min(usedBytes, (lastSector + 1) * 512);
		return 0;
	}

	/** 1/32: each requested log as <serial>_<name>.bin and/or .txt in the caller's folder. */
	int supportLogs(SF_PD_WRITE_SUPPORT_LOG_PARAM_T p) throws IOException {
		File dir = new File(Library.str(p.supportLogWriteDirectoryPath));
		if (!dir.isDirectory())
			return AldazoLibrary.SF_ERR_INVALID_DIRECTORY_PATH;
		String[] names = { AldazoLibrary.SF_LOG_MARKER_EXT_EVENT_LOG, AldazoLibrary.SF_LOG_MARKER_IDENTIFY_LOG,
				AldazoLibrary.SF_LOG_MARKER_DIAG_IDENTIFY_LOG, AldazoLibrary.SF_LOG_MARKER_DIAG_INFO_LOG,
				AldazoLibrary.SF_LOG_MARKER_FORMAT_INFO_LOG, AldazoLibrary.SF_LOG_MARKER_SMART_DATA_LOG,
				AldazoLibrary.SF_LOG_MFG_DEFECT_LIST_DATA, AldazoLibrary.SF_LOG_GROWN_DEFECT_LIST_DATA,
				AldazoLibrary.SF_LOG_PANIC_LOG_DIR_LISTING_DATA, AldazoLibrary.SF_LOG_CONFIG_UNIQUE_DRIVE_DATA,
				"ERROR_LOG" };
		long types = p.deviceLogParam.logTypes;
		for (int i = 0; i < names.length; i++) {
			String text = log(i);
			if ((types >> (2 * i) & 1) != 0)
				write(new File(dir, serial + "_" + names[i] + ".bin"), binary(i, text));
			if ((types >> (2 * i + 1) & 1) != 0)
				write(new File(dir, serial + "_" + names[i] + ".txt"), text.getBytes());
		}
		return 0;
	}

	String log(int kind) {
		switch (kind) {
		case 0:
			StringBuilder b = new StringBuilder();
			for (Events.Record r : Events.log)
				if (r.deviceId == id)
					b.append(Events.stamp(r.time, false)).append("  ").append(r.code).append("  ").append(r.message).append('\n');
			return b.toString();
		case 1:
			return identifyText();
		case 2:
			return "Raw size: " + flashGB + " GB\nNAND page size: 16384\nCE count: 8\nDies per CE: 4\nMaximum P/E count: 3000\n";
		case 3:
			return "Controller: " + (nvme ? "SXC9" : "SXC6") + "\nConfiguration id: " + configId
					+ "\nOEM id: 123\nCustomer id: 123456\nFirmware: " + firmware + "\n";
		case 4:
			return "Logical sector size: 512\nUser sectors: " + userLBA + "\nNative sectors: " + nativeLBA + "\n";
		case 5:
			return smartText();
		case 7:
			return "Grown defects: " + reallocated + "\n";
		case 9:
			return "Configuration: " + configId + "\nSerial number: " + serial + "\n";
		default:
			return "Entries: 0\n";
		}
	}

	byte[] binary(int kind, String text) {
		Structure s;
		if (kind == 1) {
			SF_PD_INFO_T info = new SF_PD_INFO_T();
			fill(info);
			s = info;
		} else if (kind == 5) {
			SF_PD_HEALTH_INFO_T health = new SF_PD_HEALTH_INFO_T();
			fillHealth(health, System.currentTimeMillis());
			s = health;
		} else
			return text.getBytes();
		s.write();
		return s.getPointer().getByteArray(0, s.size());
	}

	/** 1/48: the Albany drive log into the named file. */
	int albanyDriveLog(SF_PD_ALBANY_DRIVE_LOG_T p) throws IOException {
		File file = new File(Library.str(p.driveLogFile)).getAbsoluteFile();
		if (deviceType != AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY)
			return AldazoLibrary.SF_ERR_COMMAND_NOT_SUPPORTED;
		if (!file.getParentFile().isDirectory())
			return AldazoLibrary.SF_ERR_INVALID_DIRECTORY_PATH;
		write(file, (identifyText() + log(3) + smartText() + log(0)).getBytes());
		return 0;
	}

	/** 1/49: the Albany dump log, taken with the burner binary the caller names. */
	int albanyDumpLog(SF_PD_ALBANY_DUMP_LOG_T p) throws IOException {
		File file = new File(Library.str(p.dumpLogFile)).getAbsoluteFile();
		File burner = new File(Library.str(p.burnerBinaryFile));
		if (deviceType != AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY)
			return AldazoLibrary.SF_ERR_COMMAND_NOT_SUPPORTED;
		if (!burner.isFile())
			return AldazoLibrary.SF_ERR_INVALID_CMD_PARAM;
		if (!file.getParentFile().isDirectory())
			return AldazoLibrary.SF_ERR_INVALID_DIRECTORY_PATH;
		byte[] tool = Files.readAllBytes(burner.toPath());
		String head = "Dump of " + serial + " taken with " + burner.getName() + " (" + tool.length + " bytes, CRC32 "
				+ Integer.toHexString(crc(tool)) + ")\n" + log(3);
		byte[] state = binary(1, "");
		byte[] dump = new byte[head.length() + state.length];
		System.arraycopy(head.getBytes(), 0, dump, 0, head.length());
		System.arraycopy(state, 0, dump, head.length(), state.length);
		write(file, dump);
		return 0;
	}

	static void le(byte[] dst, long value) {
		for (int i = 0; i < 8; i++)
			dst[i] = (byte) (value >>> (8 * i));
	}

	String identifyText() {
		return "Model: " + model + "\nSerial number: " + serial + "\nFirmware revision: " + firmware
				+ "\nInterface: " + (nvme ? "NVMe" : "SATA") + "\nOS name: " + osName + "\nUser capacity: "
				+ userLBA * 512 + " bytes (" + userLBA + " sectors)\nNative capacity: " + nativeLBA
				+ " sectors\nFeatures: 0x" + Long.toHexString(features) + "\nSecurity: "
				+ (securityEnabled ? "enabled" : "disabled") + (locked ? ", locked" : "")
				+ "\n";
	}

	String smartText() {
		StringBuilder b = new StringBuilder("ID  Name                          Current Worst Threshold Raw\n");
		long now = System.currentTimeMillis();
		for (int i = 0; i < IDS.length; i++)
			b.append(String.format("%3d %-30s %7d %5d %9d %d%n", IDS[i], NAMES[i], current(IDS[i]),
					IDS[i] == 194 ? highest : current(IDS[i]), THRESHOLDS[i], raw(IDS[i], now)));
		b.append("Self-test log:\n");
		for (String line : selfTestLog)
			b.append(line).append('\n');
		return b.toString();
	}

	static void write(File file, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
