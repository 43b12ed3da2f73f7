/*
 * Translates Java calls into commands for a native drive-management library reached through JNA,
 * and turns the library's replies into the program's disk, SMART, cache and log model objects.
 * Most methods fill an SF_LIB_CMD_PARAM_T with a command type, a command code, an optional device
 * reference, an input block (pCmdParam/paramSize) and an output buffer (pData/dataSize), pass it
 * to ProcessLibCommandFlash, and treat a status of 0 as success. Input structures are written to
 * native memory before the call, and output structures are read back afterwards, often field by
 * field so that unions can first be switched to their NVMe or SATA view. Disk enumeration runs
 * through populateDisks, which sends one info command per device, and then through
 * getDiskInformation, which in turn queries SMART history and extended data through the shared
 * singleton. Many methods render the status as text through buildErrorString into a StringBuffer
 * supplied by the caller.
 */
package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.FSMLogger;
import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.SMARTHistoryRecord;
import com.selnobex.management.consumer.Utils;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import aldazo.LogData;
import aldazo.ALDAZOSettings;
import aldazo.SF_ATA_SELECTIVE_SELF_TEST_ARG_T;
import aldazo.SF_AUDIT_CLEAR_LOG_PARAM_T;
import aldazo.SF_AUDIT_EVT_LOG_INFO_T;
import aldazo.SF_AUDIT_LATEST_EVT_LOG_LIST_T;
import aldazo.SF_AUDIT_LOG_FILTER_PARAM_T;
import aldazo.SF_DC_CACHE_GROUPS_PARAM_T;
import aldazo.SF_DC_CACHE_GROUPS_STATS_T;
import aldazo.SF_DC_CACHE_GROUPS_T;
import aldazo.SF_DC_CACHE_GROUP_PARAM_T;
import aldazo.SF_DC_DEVS_T;
import aldazo.SF_DC_DEV_PARAM_T;
import aldazo.SF_DISABLE_SEC_UNLOCK_PARAM_T;
import aldazo.SF_LIB_CMD_PARAM_T;
import aldazo.SF_LIB_PARAMETERS_T;
import aldazo.SF_MC_DOWNLOAD_PARAM_T;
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
import aldazo.SF_PD_REF_T;
import aldazo.SF_PD_SECURE_ERASE_PARAM_T;
import aldazo.SF_PD_SMART_NVME_T;
import aldazo.SF_PD_SMART_SATA_T;
import aldazo.SF_PD_WRITE_SUPPORT_LOG_PARAM_T;
import aldazo.SF_RD_SMART_ATTR_AUDIT_LOG_T;
import aldazo.SF_RD_SMART_ATTR_ENTRY_T;
import aldazo.SF_REG_AEN_INPUT_T;
import aldazo.SF_SET_FEATURE_PARAM_T;
import aldazo.SF_SET_PASSWORD_PARAM_T;
import aldazo.SF_SMART_SELF_TEST_PARAM_T;
import aldazo.SF_SMART_SELF_TEST_RESULT_T;
import aldazo.SF_SPAN_ARG_T;
import aldazo.SF_SYSTEM_INFO_T;
import aldazo.AldazoLibrary;
import aldazo.AldazoLibrary.SF_CMD_TYPE;
import aldazo.AldazoLibrary.SF_DC_DEV_CONFIG_STATE;
import aldazo.AldazoLibrary.SF_DC_DEV_CONTENT;
import aldazo.AldazoLibrary.SF_PD_CMD_ENUM;
import aldazo.AldazoLibrary.SF_PD_DEVICE_TYPE_T;
import aldazo.AldazoLibrary.SF_PD_INTERFACE_TYPE_T;
import aldazo.AldazoLibrary.SF_SELF_TEST_EXECUTION_STATUS_T;
import aldazo.AldazoLibrary.SF_SMART_SELF_TEST_TYPE_T;
import aldazo.AldazoLibrary.SF_SPAN_MODE_T;
import aldazo.AldazoLibrary.SF_SYSTEM_CMD_ENUM;
import aldazo.StringMappings;

/**
 * Keeps no per-call state: each method builds fresh JNA structures, so the only shared pieces are
 * the static logger, the eagerly created singleton and the fixed library-parameter size.
 */
public class LibInterface
{
	private static Logger LOGGER = FSMLogger.get();
	/**
	 * Created when the class loads; the static getDiskInformation calls back through it to fetch
	 * SMART logs and extended data, so that static method also depends on this instance.
	 */
	private static LibInterface instance = new LibInterface();
	/**
	 * Sent as the size field of SF_LIB_PARAMETERS_T in setALDAZOParams, in place of the
	 * structure's measured size().
	 */
	private static byte LIB_PARAM_SIZE_VALUE = 10;

	public static LibInterface getInstance()
	{
		return instance;
	}

	/**
	 * Runs the library's init command through populateDisks, so one call both starts the library
	 * and refills the map with the drives it reports; the return value follows populateDisks,
	 * where "no drive found" and the enumeration errors come back as 0.
	 */
	public int init(HashMap<Integer, DiskInformation> disks)
	{
		return populateDisks(disks, (byte) SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_INIT_LIB);
	}

	/**
	 * Same path as init but with the SSD-list command; disks is cleared and refilled only when the
	 * command succeeds or returns one of the enumeration errors that populateDisks accepts.
	 */
	public int refreshSSDList(HashMap<Integer, DiskInformation> disks)
	{
		return populateDisks(disks, (byte) SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_GET_SSD_LIST);
	}

	/**
	 * Rescan variant of the same flow; the map keeps its old content when the library reports that
	 * no drive was found, because that case returns 0 before any populating.
	 */
	public int rescanDisks(HashMap<Integer, DiskInformation> disks)
	{
		return populateDisks(disks, (byte) SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_RESCAN);
	}

	/**
	 * Asks the library for fresh health data for one device and copies the NVMe view of it into
	 * attrs_NVME; returns the library status, and attrs_NVME is not touched unless that status is
	 * 0.
	 */
	public int refreshSmartNVMe(int deviceId, SMARTAttribute_NVME attrs_NVME)
	{
		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_REFRESH_SMART;

		// The library writes its reply straight into this structure's native memory, whose address
		// and size go out as the output buffer.
		SF_PD_HEALTH_INFO_T healthInfo = new SF_PD_HEALTH_INFO_T();
		param.dataSize = healthInfo.size();
		param.pData = healthInfo.getPointer();
		// The device-reference union is switched to its SF_PD_REF_T member so that its deviceId
		// field exists and can be set; this command takes no input block.
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.paramSize = 0;
		param.pCmdParam = null;

		int returnValue = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (returnValue == 0)
		{
			// The reads are ordered: the union field is read, then replaced by a union built
			// around the NVMe structure so that JNA knows which member to decode, then that member
			// and the rest of the structure are read from native memory.
			healthInfo.readField("deviceSmartAttributes");
			healthInfo.deviceSmartAttributes = new SF_PD_HEALTH_INFO_T.deviceSmartAttributes_union(new SF_PD_SMART_NVME_T());
			healthInfo.deviceSmartAttributes.readField("deviceSmartDataNvme");
			healthInfo.read();

			// Bits 0 to 4 of the warning byte each set one flag. A flag is only ever set to 1 here
			// and never reset, so a reused attrs_NVME object keeps warnings from an earlier call.
			// For example, 0x05 sets spareSpaceWarning and deviceReliabilityWarning.
			byte warnings = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.warnings;
			if ((warnings & 1) > 0)
				attrs_NVME.spareSpaceWarning = 1;
			if ((warnings & 2) > 0)
				attrs_NVME.temperatureWarning = 1;
			if ((warnings & 4) > 0)
				attrs_NVME.deviceReliabilityWarning = 1;
			if ((warnings & 8) > 0)
				attrs_NVME.readOnlyWarning = 1;
			if ((warnings & 16) > 0)
				attrs_NVME.volatileMemoryBackUpWarning = 1;
			attrs_NVME.temperatureInKelvin = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureInKelvin;
			attrs_NVME.availableSpare = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.availableSpare;
			attrs_NVME.availableSpareThreshold = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.availableSpareThreshold;
			attrs_NVME.percentageUsed = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.percentageUsed;

			// The byte array holds a little-endian number. The loop starts from the last, most
			// significant byte and shifts left by multiplying by 256, masking each byte to 0..255
			// because Java bytes are signed. Bytes {0x01, 0x02, 0, ...} give 2*256 + 1 = 513.
			double value = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsRead.length - 1; i >= 0; i--)
			{
				value *= 256;
				value += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsRead[i] & 0xFF;
			}
			// The unit count is multiplied by 500 and labelled KB; above 1024*1024 KB it is
			// divided by 1048576 and labelled GB. For 16 units the text is "8000.0 KB"; for 3000
			// units, 1,500,000 KB becomes "1.430511474609375 GB".
			value *= 500;
			String unit = " KB";
			if (value > 1024 * 1024)
			{
				unit = " GB";
				value = value / (1024 * 1024);
			}
			attrs_NVME.dataUnitsRead = "" + value + unit;

			// Applies the same decoding and KB/GB scaling as the read figure to the written-units
			// bytes.
			value = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsWritten.length - 1; i >= 0; i--)
			{
				value *= 256;
				value += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsWritten[i] & 0xFF;
			}
			value *= 500;
			unit = " KB";
			if (value > 1024 * 1024)
			{
				unit = " GB";
				value = value / (1024 * 1024);
			}
			attrs_NVME.dataUnitsWritten = "" + value + unit;

			// Command counters are decoded the same little-endian way but kept as a long, so they
			// come out as whole numbers with no unit text.
			long count = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostReadCommands.length - 1; i >= 0; i--)
			{
				count *= 256;
				count += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostReadCommands[i] & 0xFF;
			}
			attrs_NVME.hostReadCommands = count;

			count = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostWriteCommands.length - 1; i >= 0; i--)
			{
				count *= 256;
				count += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostWriteCommands[i] & 0xFF;
			}
			attrs_NVME.hostWriteCommands = count;

			value = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.controllerBusyTime.length - 1; i >= 0; i--)
			{
				value *= 256;
				value += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.controllerBusyTime[i] & 0xFF;
			}
			// Busy time is not scaled; the double is printed as is with " Minutes" added, so 120
			// becomes "120.0 Minutes".
			attrs_NVME.controllerBusyTime = "" + (value) + " Minutes";

			count = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerCycles.length - 1; i >= 0; i--)
			{
				count *= 256;
				count += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerCycles[i] & 0xFF;
			}
			attrs_NVME.powerCycles = count;

			value = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerOnHours.length - 1; i >= 0; i--)
			{
				value *= 256;
				value += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerOnHours[i] & 0xFF;
			}
			// Power-on hours reuse the double accumulator and print with " Hours" added, for
			// example "1234.0 Hours".
			attrs_NVME.powerOnHours = "" + value + " Hours";

			count = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.unsafeShutDowns.length - 1; i >= 0; i--)
			{
				count *= 256;
				count += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.unsafeShutDowns[i] & 0xFF;
			}
			attrs_NVME.unsafeShutDowns = count;

			count = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.mediaErrors.length - 1; i >= 0; i--)
			{
				count *= 256;
				count += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.mediaErrors[i] & 0xFF;
			}
			attrs_NVME.mediaErrors = count;

			count = 0;
			for (int i = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.errInformationLogEntries.length - 1; i >= 0; i--)
			{
				count *= 256;
				count += healthInfo.deviceSmartAttributes.deviceSmartDataNvme.errInformationLogEntries[i] & 0xFF;
			}
			attrs_NVME.errInformationLogEntries = count;

			// The composite-temperature times and the eight sensor readings are plain fields,
			// copied without conversion.
			attrs_NVME.warningCompositeTemperatureTime = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.warningCompositeTemperatureTime;
			attrs_NVME.criticalCompositeTemperatureTime = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.criticalCompositeTemperatureTime;

			attrs_NVME.temperatureSensor1 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor1;
			attrs_NVME.temperatureSensor2 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor2;
			attrs_NVME.temperatureSensor3 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor3;
			attrs_NVME.temperatureSensor4 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor4;
			attrs_NVME.temperatureSensor5 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor5;
			attrs_NVME.temperatureSensor6 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor6;
			attrs_NVME.temperatureSensor7 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor7;
			attrs_NVME.temperatureSensor8 = healthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor8;

		}

		return returnValue;
	}

	/**
	 * Refreshes health data for one device and rebuilds smartAttributes from the SATA view of the
	 * reply; the list is left untouched when the status is nonzero and replaced entirely on
	 * success.
	 */
	public int refreshSmart(int deviceId, ArrayList<SMARTAttribute> smartAttributes)
	{
		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_REFRESH_SMART;

		SF_PD_HEALTH_INFO_T healthInfo = new SF_PD_HEALTH_INFO_T();
		param.dataSize = healthInfo.size();
		param.pData = healthInfo.getPointer();
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.paramSize = 0;
		param.pCmdParam = null;

		int returnValue = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (returnValue == 0)
		{
			smartAttributes.clear();
			// As in the NVMe variant, the union is read, switched to the SATA structure, and its
			// attribute array read before the full read, so the array elements are decoded as SATA
			// attribute entries.
			healthInfo.readField("deviceSmartAttributes");
			healthInfo.deviceSmartAttributes = new SF_PD_HEALTH_INFO_T.deviceSmartAttributes_union(new SF_PD_SMART_SATA_T());
			healthInfo.deviceSmartAttributes.readField("deviceSmartDataSata");
			healthInfo.deviceSmartAttributes.deviceSmartDataSata.readField("deviceSMARTAttr");
			healthInfo.read();
			// Every one of the NUMBER_ATA_SMART_ATTRIBUTES slots is scanned; a slot counts as
			// present only when its name is not blank.
			for (int i = 0; i < AldazoLibrary.NUMBER_ATA_SMART_ATTRIBUTES; i++)
			{
				// String.trim drops every character up to U+0020, including NUL padding, so an
				// all-zero name slot trims to an empty string and is skipped.
				String attrName = new String(healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeName);
				if (attrName.trim().length() != 0)
				{
					SMARTAttribute item = new SMARTAttribute();
					item.name = attrName.trim();
					// The masks undo Java's signed byte, short and int types: a current value
					// stored as byte -56 becomes 200, and the 32-bit state and raw value become
					// unsigned longs, so -1 reads as 4294967295.
					item.currValue = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attrbuteCurrentValue & 0xFF;
					item.worstValue = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attrbuteWorstValue & 0xFF;
					item.flags = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeFlags & 0xFFFF;
					item.id = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeId & 0xFF;
					item.threshold = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeThreshold & 0xFF;
					item.type = new String(healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeType).trim();
					item.updated = new String(healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeUpdated).trim();
					item.state = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeState & 0xFFFFFFFFL;
					item.rawValue = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeRawUsage0_3 & 0xFFFFFFFFL;
					// For the temperature attribute, the raw and current values come from the
					// current-temperature field and the worst value from the highest-temperature
					// field, instead of from the generic columns.
					if (item.id == Utils.SMARTATTRIBUTE_Temperature) // The case of temperature
					{
						item.rawValue = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].currentTempRawUsage;
						item.currValue = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].currentTempRawUsage;
						item.worstValue = healthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].highestTempRawUsage;
					}
					smartAttributes.add(item);
				}
			}
		}

		return returnValue;
	}

	/**
	 * Runs the extended-SMART command for one device into a fresh structure and, on status 0,
	 * copies the listed counters into the caller's extSMARTBBP; the caller's object keeps its old
	 * values on failure.
	 */
	public int getExtSMARTBBP(int deviceId, SF_PD_EXT_SMART_BBPRO_NVME_T extSMARTBBP)
	{
		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_EXTENDED_SMART_BBP;

		SF_PD_EXT_SMART_BBPRO_NVME_T smartExt = new SF_PD_EXT_SMART_BBPRO_NVME_T();

		param.dataSize = smartExt.size();
		param.pData = smartExt.getPointer();
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.paramSize = 0;
		param.pCmdParam = null;

		int returnValue = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (returnValue == 0)
		{
			// A single read() decodes the whole reply, since this structure has no union whose
			// member must be chosen first.
			smartExt.read();
			extSMARTBBP.flashWriteSector = smartExt.flashWriteSector;
			extSMARTBBP.uncError = smartExt.uncError;
			extSMARTBBP.phyError = smartExt.phyError;
			extSMARTBBP.earlyBadBlockCount = smartExt.earlyBadBlockCount;
			extSMARTBBP.laterBadBlockCount = smartExt.laterBadBlockCount;
			extSMARTBBP.maxEraseCount = smartExt.maxEraseCount;
			extSMARTBBP.avgEraseCount = smartExt.avgEraseCount;
			extSMARTBBP.userMinEraseCount = smartExt.userMinEraseCount;
			extSMARTBBP.flashTrimSector = smartExt.flashTrimSector;
			extSMARTBBP.runTimeFGReadRetryCount = smartExt.runTimeFGReadRetryCount;
			extSMARTBBP.runTimeFlashReadSectorCount = smartExt.runTimeFlashReadSectorCount;
			extSMARTBBP.totalFlashTrimSector = smartExt.totalFlashTrimSector;
		}

		return returnValue;
	}

	/**
	 * Sends a system-level enumeration command whose reply is a list of device handles, then
	 * expands each handle through the overload below. A status of 0 populates the map.
	 * SF_ERR_NO_DRIVE_FOUND returns 0 without touching disks. The three enumeration error codes
	 * still populate from whatever list came back and are reported as 0. Any other code is
	 * returned with disks unchanged.
	 */
	private int populateDisks(HashMap<Integer, DiskInformation> disks, byte command)
	{
		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_SYSTEM_CMD;
		param.cmd = command;

		// No device reference is set, because the command addresses the whole system rather than
		// one drive.
		SF_PD_LIST_T pdList = new SF_PD_LIST_T();
		param.dataSize = pdList.size();
		param.pData = pdList.getPointer();
		param.paramSize = 0;
		param.pCmdParam = null;

		int returnValue = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (returnValue == 0)
		{
			populateDisks(pdList, disks);

		}
		else if (returnValue == AldazoLibrary.SF_ERR_NO_DRIVE_FOUND)
			return 0;
		else if (returnValue == AldazoLibrary.SF_DC_ERR_HDD_ENUM
				|| returnValue == AldazoLibrary.SF_DC_ERR_SSD_ENUM
				|| returnValue == AldazoLibrary.SF_DC_ERR_CONFIG_ENUM)
		{
			// The list is still expanded for these codes, so drives enumerated before the error
			// still appear in the map.
			populateDisks(pdList, disks);
			returnValue = 0;
		}

		return returnValue;
	}

	/**
	 * Reads the handle list and issues one info command per handle, adding each decoded disk to
	 * the map. A device whose command fails, or whose decoding yields null, is logged and left
	 * out, while the other devices are still added.
	 */
	private void populateDisks(SF_PD_LIST_T pdList, HashMap<Integer, DiskInformation> disks)
	{
		int status = 0;
		DiskInformation diskInfo = null;
		// Only the count and the handle array are pulled from native memory; nothing else in the
		// list is used.
		pdList.readField("count");
		pdList.readField("pdHandle");
		// Cleared before the loop, so after this call the map holds only drives decoded in this
		// pass.
		disks.clear();
		LOGGER.info("****** Populating " + pdList.count + " Disks ******");
		// pdList.count drives the loop, so the handle array must hold at least that many entries.
		for (int i = 0; i < pdList.count; i++)
		{
			diskInfo = null;

			SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
			param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
			param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_GET_SSD_INFO;

			SF_PD_INFO_T pdInfo = new SF_PD_INFO_T();

			LOGGER.info("Disk [" + i + "] Device ID: " + pdList.pdHandle[i].deviceId);
			param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
			param.field1.deviceReference.deviceId = pdList.pdHandle[i].deviceId;
			param.pData = pdInfo.getPointer();
			param.dataSize = pdInfo.size();

			status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
			if (status == 0)
			{
				// getDiskInformation itself sends further library commands for SMART history and,
				// for some NVMe drives, for extended SMART data.
				diskInfo = getDiskInformation(pdInfo);
				if (diskInfo != null)
				{
					LOGGER.info("---- Disk [" + i + "] information read successfully ----\n" + diskInfo.toString());
					// Keyed by deviceId, so when two handles share an id, only the later disk
					// stays in the map.
					disks.put(diskInfo.deviceId, diskInfo);
				}
				else
					LOGGER.warning("---- Disk [" + i + "] information could not be read ! ----");
			}
			else
				LOGGER.warning("Error reading informationf for Disk [" + i + "] : ALDAZO returned: " + status);
		}

		LOGGER.info("****** Finished Populating Disks ******");
	}

	/**
	 * Fetches the extended info record for one device, decodes it with getDiskInformationExt, and
	 * stores the result under its deviceId, replacing any entry with that id. Returns the library
	 * status; the map is unchanged on failure.
	 */
	public int populateDiskExt(int deviceId, HashMap<Integer, DiskInformation> disks)
	{
		int status = 0;
		DiskInformation diskInfo = null;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_GET_SSD_INFO_EXT;

		SF_PD_INFO_EXT_T pdInfo = new SF_PD_INFO_EXT_T();

		LOGGER.info("Device ID: " + deviceId);
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.pData = pdInfo.getPointer();
		param.dataSize = pdInfo.size();

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
		{
			diskInfo = getDiskInformationExt(pdInfo);
			if (diskInfo != null)
			{
				LOGGER.info("---- Disk [" + deviceId + "] information read successfully ----\n" + diskInfo.toString());
				disks.put(diskInfo.deviceId, diskInfo);
			}
			else
				LOGGER.warning("---- Disk [" + deviceId + "] information could not be read ! ----");
		}
		else
			LOGGER.warning("Error reading informationf for Disk [" + deviceId + "] : ALDAZO returned: " + status);

		return status;
	}

	/**
	 * Decodes the embedded SF_PD_INFO_T first, through the same path as a normal info reply, then
	 * adds the flash size and current LBA from the outer structure.
	 */
	public static DiskInformation getDiskInformationExt(SF_PD_INFO_EXT_T pdInfo)
	{
		pdInfo.readField("deviceInfo");
		DiskInformation diskInfo = getDiskInformation(pdInfo.deviceInfo);

		// The full read comes after the nested decode so that the outer fields deviceFlashSizeGB
		// and deviceCurrentLBA are filled in.
		pdInfo.read();
		diskInfo.deviceFlashSizeGB = pdInfo.deviceFlashSizeGB;
		// The value from deviceCurrentLBA is stored in the field named deviceCurrentLBN.
		diskInfo.deviceCurrentLBN = pdInfo.deviceCurrentLBA;

		LOGGER.info("---- deviceFlashSizeGB ----\n" + diskInfo.deviceFlashSizeGB);
		LOGGER.info("---- deviceCurrentLBN ----\n" + diskInfo.deviceCurrentLBN);

		return diskInfo;
	}

	/**
	 * Sends the trim command with a drive-resize block as input; the status is logged and
	 * returned.
	 */
	public int trimDisk(int deviceId, long deviceNewLBA)
	{
		int status = 0;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		SF_PD_DRIVE_RESIZE_T partParams = new SF_PD_DRIVE_RESIZE_T();
		// A caller passing 1000 sends 999 as the new LBA.
		partParams.deviceNewLBA = deviceNewLBA - 1; // LBA is starting with 0
		// The block must be written to native memory before its pointer is handed over, since the
		// library reads the native copy, not the Java fields.
		partParams.write();

		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_TRIM;

		LOGGER.info("Device ID: " + deviceId);
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.paramSize = partParams.size();
		param.pCmdParam = partParams.getPointer();

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
			LOGGER.info("---- Disk [" + deviceId + "] trimmed successfully ----\n");
		else
			LOGGER.warning("---- Disk [" + deviceId + "] could not be trimmed ! ----");

		return status;
	}

	/**
	 * Uses the same input block as trimDisk with the set-drive-size command; only the command code
	 * differs.
	 */
	public int setUserLBA(int deviceId, long deviceNewLBA)
	{
		int status = 0;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		SF_PD_DRIVE_RESIZE_T partParams = new SF_PD_DRIVE_RESIZE_T();
		partParams.deviceNewLBA = deviceNewLBA - 1; // LBA is starting with 0
		partParams.write();

		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CDM_SET_DRIVE_SIZE;

		LOGGER.info("Device ID: " + deviceId);
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.paramSize = partParams.size();
		param.pCmdParam = partParams.getPointer();

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
			LOGGER.info("---- Disk [" + deviceId + "] new user LBA set successfully ----\n");

		else
			LOGGER.warning("---- Disk [" + deviceId + "] could not set new user LBA ! ----");

		return status;
	}

	/**
	 * Asks the library whether a partition of the given type can be resized by blocksToReduce
	 * blocks, without changing the drive; returns true only for status 0.
	 */
	public boolean checkOPFeasibility(int deviceId, long blocksToReduce, int partitionType)
	{
		int status = 0;
		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		SF_PD_PARTITION_RESIZE_T partParams = new SF_PD_PARTITION_RESIZE_T();
		// A caller passing 2048 blocks sends 2047.
		partParams.numberOfBlocks = blocksToReduce - 1; // LBA is starting with
														// 0
		partParams.partitionType = partitionType;
		partParams.write();

		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_CAN_PARTITION;

		LOGGER.info("Device ID: " + deviceId);
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.paramSize = partParams.size();
		param.pCmdParam = partParams.getPointer();

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
			LOGGER.info("---- Disk [" + deviceId + "] can be partitioned ----\n");

		else
			LOGGER.warning("---- Disk [" + deviceId + "] cannot be partioned ! ----");

		return status == 0;
	}

	/**
	 * The modifying counterpart of checkOPFeasibility: it uses the same parameter block and
	 * decrement but returns the raw status.
	 */
	public int resizeDrive(int deviceId, long blocksToReduce, int partitionType)
	{
		int status = 0;
		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		SF_PD_PARTITION_RESIZE_T partParams = new SF_PD_PARTITION_RESIZE_T();
		partParams.numberOfBlocks = blocksToReduce - 1; // LBA is starting with
														// 0
		partParams.partitionType = partitionType;
		partParams.write();

		param.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		param.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_MOD_PARTITION;

		LOGGER.info("Device ID: " + deviceId);
		param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
		param.field1.deviceReference.deviceId = deviceId;
		param.paramSize = partParams.size();
		param.pCmdParam = partParams.getPointer();

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
			LOGGER.info("---- Disk [" + deviceId + "] partition success. ----\n");
		else
			LOGGER.warning("---- Disk [" + deviceId + "] partition failed! ----");
		return status;
	}

	/**
	 * The four add/remove methods differ only in the system command code they pass to
	 * addRemoveDCdrive.
	 */
	public boolean addDCHdd(int id, String cacheGroupName)
	{
		return addRemoveDCdrive(id, cacheGroupName, SF_SYSTEM_CMD_ENUM.SF_DC_CMD_ADD_HDD);
	}

	public boolean addDCSsd(int id, String cacheGroupName)
	{
		return addRemoveDCdrive(id, cacheGroupName, SF_SYSTEM_CMD_ENUM.SF_DC_CMD_ADD_SSD);
	}

	public boolean removeDCSsd(int deviceId, String cacheGroupName)
	{
		return addRemoveDCdrive(deviceId, cacheGroupName, SF_SYSTEM_CMD_ENUM.SF_DC_CMD_REMOVE_SSD);
	}

	public boolean removeDCHdd(int deviceId, String cacheGroupName)
	{
		return addRemoveDCdrive(deviceId, cacheGroupName, SF_SYSTEM_CMD_ENUM.SF_DC_CMD_REMOVE_HDD);
	}

	/**
	 * Sends a cache-group membership change as a system command. The device id and group name
	 * travel inside the parameter block, so getCmdParam gets -1 and sets no device reference.
	 * Returns true only for status 0.
	 */
	private boolean addRemoveDCdrive(int id, String cacheGroupName, int command)
	{
		int status = 0;
		SF_DC_DEV_PARAM_T devParam = new SF_DC_DEV_PARAM_T();
		devParam.deviceId = id;
		// Throws IllegalArgumentException before any library call when the name's bytes exceed the
		// structure's name buffer.
		stringToByteArray(devParam.cacheGroupName, cacheGroupName);
		devParam.write();
		SF_LIB_CMD_PARAM_T param = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, command, -1, devParam.getPointer(), devParam.size());
		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Returns false without asking the library.
	 */
	public boolean isCachingEnabled()
	{
		return false;
	}

	/**
	 * Clears the configuration of the named cache group. The command is assembled by hand rather
	 * than through getCmdParam, with no device reference and no output buffer. Returns true only
	 * for status 0.
	 */
	public boolean clearDCConfiguration(String cacheGroupName)
	{
		boolean ret = false;
		int status = 0;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_SYSTEM_CMD;
		param.cmd = SF_SYSTEM_CMD_ENUM.SF_DC_CMD_CLEAR_CACHE;

		SF_DC_CACHE_GROUP_PARAM_T groupParam = new SF_DC_CACHE_GROUP_PARAM_T();
		stringToByteArray(groupParam.cacheGroupName, cacheGroupName);
		groupParam.write();

		param.pCmdParam = groupParam.getPointer();
		param.paramSize = groupParam.size();
		// Pushes the hand-set fields to native memory before the call.
		param.write();

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
			ret = true;

		return ret;
	}

	/**
	 * Marks cache-capable SSDs in disks, then attaches each cache group's HDDs, name and
	 * performance figures to every SSD of that group. The map must already hold every device id
	 * the library reports, because entries are fetched with disks.get and used directly.
	 */
	public void populateDuracacheData(HashMap<Integer, DiskInformation> disks)
	{
		SF_DC_DEVS_T devices = getCacheEnabledSSDs();

		if (devices != null)
		{
			// getCacheEnabledSSDs returns an unread structure, so the reply is decoded here.
			devices.read();
			for (int i = 0; i < devices.deviceCount; i++)
			{
				DiskInformation di = disks.get(devices.devices[i].deviceId);
				di.licensed = true;
				di.configured = (devices.devices[i].devConfigState == SF_DC_DEV_CONFIG_STATE.SF_DC_DEV_CONFIGURED ? true : false);
				// A fresh DuraCacheProperties replaces any earlier one. The second phase below
				// adds to these objects, so it relies on this step having run for each SSD in a
				// group.
				di.dcProps = new DuraCacheProperties();
				// hasMBR is true only when the content value equals SF_DC_DEV_MBR.
				di.hasMBR = (devices.devices[i].devContent == SF_DC_DEV_CONTENT.SF_DC_DEV_MBR);
			}
		}

		SF_DC_CACHE_GROUPS_T cacheGroups = getCacheGroups();

		if (cacheGroups != null)
		{
			// getCacheGroups decoded only the count, so the group array is read here.
			cacheGroups.read();
			System.out.println("Number of cache groups: " + cacheGroups.cacheGroupCount);
			for (int i = 0; i < cacheGroups.cacheGroupCount; i++)
			{
				System.out.println("Cache group name: " + cacheGroups.cacheGroups[i].cacheGroupName);

				System.out.println("SSD dev count: " + cacheGroups.cacheGroups[i].ssdList.deviceCount);
				for (int j = 0; j < cacheGroups.cacheGroups[i].ssdList.deviceCount; j++)
				{
					System.out.println("SSD dev id: " + cacheGroups.cacheGroups[i].ssdList.devices[j].deviceId);
					DiskInformation di = disks.get(cacheGroups.cacheGroups[i].ssdList.devices[j].deviceId);
					// The group's HDDs are appended to the SSD's list; when a group has two SSDs,
					// each SSD gets its own copies of the same HDD entries.
					for (int k = 0; k < cacheGroups.cacheGroups[i].hddList.deviceCount; k++)
					{
						HDDInformation hdd = new HDDInformation();
						hdd.deviceId = cacheGroups.cacheGroups[i].hddList.devices[k].deviceId;
						// The 512L factor makes the product a long, so a capacity of 1953525168
						// gives 1,000,204,886,016 bytes.
						hdd.size = cacheGroups.cacheGroups[i].hddList.devices[k].capacity * 512L;
						// Names are numbered within each group, for example "HDD 0 " followed by
						// the trimmed vendor text.
						hdd.hddName = "HDD " + k + " " + new String(cacheGroups.cacheGroups[i].hddList.devices[k].vendor).trim();
						di.dcProps.cachedHDDs.add(hdd);
						System.out.println("HDD size " + hdd.size);
					}
					System.out.println("SSD " + j + " size " + di.size);
					di.dcProps.cacheGroupName = new String(cacheGroups.cacheGroups[i].cacheGroupName).trim();
					// Statistics are requested per SSD by group name; when the reply holds several
					// groups, the loop below leaves the last group's figures in place.
					SF_DC_CACHE_GROUPS_STATS_T stat = getCacheGroupPerformanceData(di.dcProps.cacheGroupName);
					if (stat != null)
					{
						stat.read();
						for (int k = 0; k < stat.cacheGroupCount; k++)
						{
							di.dcProps.cacheHits = stat.cacheGroups[k].cacheHits;
							di.dcProps.cacheMisses = stat.cacheGroups[k].cacheMisses;
							di.dcProps.cacheSizeInUse = stat.cacheGroups[k].cacheSizeInUse;
							di.dcProps.totalCacheSize = stat.cacheGroups[k].totalCacheSize;
							di.dcProps.cachingMode = (byte) stat.cacheGroups[k].cachingMode;
						}
					}
				}
			}
		}
	}

	public void addDCPerfData(int id, HashMap<Integer, DiskInformation> disks)
	{

	}

	public int refreshDCProps(int id, HashMap<Integer, DiskInformation> disks)
	{

		return -1;
	}

	/**
	 * Returns the raw reply structure without decoding it, or null on failure, so callers must
	 * call read() before using its fields.
	 */
	public SF_DC_DEVS_T getCacheEnabledSSDs()
	{
		int status = 0;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_SYSTEM_CMD;
		param.cmd = SF_SYSTEM_CMD_ENUM.SF_DC_CMD_GET_SSDS;

		SF_DC_DEVS_T devices = new SF_DC_DEVS_T();

		param.pData = devices.getPointer();
		param.dataSize = devices.size();

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
			return devices;

		return null;

	}

	/**
	 * Lists the devices the library offers as cache HDDs. On failure the list is simply empty, so
	 * failure and "no HDDs" look the same to the caller.
	 */
	public ArrayList<HDDInformation> getSupportedHDDs()
	{
		int status = 0;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		ArrayList<HDDInformation> hdds = new ArrayList<HDDInformation>();
		param.cmdType = SF_CMD_TYPE.SF_SYSTEM_CMD;
		param.cmd = SF_SYSTEM_CMD_ENUM.SF_DC_CMD_GET_HDDS;

		SF_DC_DEVS_T devices = new SF_DC_DEVS_T();
		param.pData = devices.getPointer();
		param.dataSize = devices.size();
		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
		{
			if (devices != null)
			{
				devices.read();
				for (int i = 0; i < devices.deviceCount; i++)
				{
					HDDInformation hdd = new HDDInformation();
					hdd.deviceId = devices.devices[i].deviceId;
					// The vendor bytes are not trimmed here, so any padding in the array stays in
					// the name.
					hdd.hddName = new String(devices.devices[i].vendor);
					hdd.configuredState = devices.devices[i].devConfigState;
					hdd.size = devices.devices[i].capacity * 512L;
					hdds.add(hdd);
				}
			}
		}
		return hdds;
	}

	/**
	 * Fetches the cache-group configuration by sending a parameter block with a group count of 0,
	 * and decodes only the count; callers read the rest. Returns null on failure.
	 */
	public SF_DC_CACHE_GROUPS_T getCacheGroups()
	{
		int status = 0;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_SYSTEM_CMD;
		param.cmd = SF_SYSTEM_CMD_ENUM.SF_DC_CMD_GET_CONFIG;

		SF_DC_CACHE_GROUPS_T cacheGroups = new SF_DC_CACHE_GROUPS_T();

		SF_DC_CACHE_GROUPS_PARAM_T groupsParam = new SF_DC_CACHE_GROUPS_PARAM_T();
		groupsParam.cacheGroupCount = 0;
		groupsParam.write();
		param.pData = cacheGroups.getPointer();
		param.dataSize = cacheGroups.size();
		param.pCmdParam = groupsParam.getPointer();
		param.paramSize = groupsParam.size();
		param.write();
		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		if (status == 0)
		{
			cacheGroups.readField("cacheGroupCount");
			return cacheGroups;
		}

		return null;
	}

	/**
	 * Requests statistics for one named group by sending a count of 1 together with the name; the
	 * reply is returned undecoded, or null on failure.
	 */
	public SF_DC_CACHE_GROUPS_STATS_T getCacheGroupPerformanceData(String cacheGroupName)
	{
		int status = 0;

		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		param.cmdType = SF_CMD_TYPE.SF_SYSTEM_CMD;
		param.cmd = SF_SYSTEM_CMD_ENUM.SF_DC_CMD_GET_PERFORMANCE_INFO;

		SF_DC_CACHE_GROUPS_STATS_T stats = new SF_DC_CACHE_GROUPS_STATS_T();
		SF_DC_CACHE_GROUPS_PARAM_T groupsParam = new SF_DC_CACHE_GROUPS_PARAM_T();
		groupsParam.cacheGroupCount = 1;
		stringToByteArray(groupsParam.cacheGroupName, cacheGroupName);
		groupsParam.write();
		param.pData = stats.getPointer();
		param.dataSize = stats.size();
		param.pCmdParam = groupsParam.getPointer();
		param.paramSize = groupsParam.size();
		param.write();
		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);

		if (status == 0)
		{
			return stats;
		}

		return null;
	}

	/**
	 * Sets the drive password. The two flags become 0/1 bytes, and the password is copied into a
	 * fixed buffer, which throws before any call if it is too long. errStringBuffer is always
	 * overwritten with the status text; the method returns true only for status 0.
	 */
	public boolean setPassword(int deviceID, String password, boolean isMasterPwdFlag, boolean isMaxSecLevel, StringBuffer errStringBuffer)
	{
		int status = 0;

		SF_SET_PASSWORD_PARAM_T setPasswrod = new SF_SET_PASSWORD_PARAM_T();

		setPasswrod.isMasterPassword = (isMasterPwdFlag ? (byte) 1 : (byte) 0);
		setPasswrod.isMasterPasswordCapabilityMaximum = (isMaxSecLevel ? (byte) 1 : (byte) 0);
		stringToByteArray(setPasswrod.devicePwd, password);

		setPasswrod.write();

		SF_LIB_CMD_PARAM_T param = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SET_PASSWORD, deviceID, setPasswrod.getPointer(), setPasswrod.size());
		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		// buildErrorString runs before the success test, so the buffer reads "Success" on status 0
		// and describes the error otherwise.
		buildErrorString(status, errStringBuffer);
		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Disable-security and unlock share one parameter layout; the boolean passed to clearOrUnlock
	 * picks the command.
	 */
	public boolean clearPassword(int deviceID, String password, boolean isMasterPwdFlag, StringBuffer errStringBuffer)
	{
		return clearOrUnlock(true, deviceID, password, isMasterPwdFlag, errStringBuffer);
	}

	public boolean unlockDrive(int deviceID, String password, boolean isMasterPwdFlag, StringBuffer errStringBuffer)
	{
		return clearOrUnlock(false, deviceID, password, isMasterPwdFlag, errStringBuffer);
	}

	/**
	 * Sends the freeze-lock command with no parameter block and no output buffer.
	 */
	public boolean freezeDrive(int deviceID, StringBuffer errStringBuffer)
	{
		int status = 0;

		SF_LIB_CMD_PARAM_T param = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SECURITY_FREEZE_LOCK, deviceID, null, 0);

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		buildErrorString(status, errStringBuffer);
		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Builds the shared password block and chooses SF_PD_CMD_DISABLE_SECURITY when isClear is
	 * true, otherwise SF_PD_CMD_UNLOCK; the status text goes into errStringBuffer either way.
	 */
	private boolean clearOrUnlock(boolean isClear, int deviceID, String password, boolean isMasterPwdFlag, StringBuffer errStringBuffer)
	{
		int status = 0;

		SF_DISABLE_SEC_UNLOCK_PARAM_T disableUnlock = new SF_DISABLE_SEC_UNLOCK_PARAM_T();

		disableUnlock.isMasterPassword = (isMasterPwdFlag ? (byte) 1 : (byte) 0);
		stringToByteArray(disableUnlock.devicePwd, password);

		disableUnlock.write();

		SF_LIB_CMD_PARAM_T param = null;
		if (isClear)
			param = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_DISABLE_SECURITY, deviceID, disableUnlock.getPointer(),
					disableUnlock.size());
		else
			param = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_UNLOCK, deviceID, disableUnlock.getPointer(),
					disableUnlock.size());

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);

		buildErrorString(status, errStringBuffer);

		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Copies str into a fixed native buffer. The buffer is zeroed first, so a shorter string is
	 * followed by zero bytes. A null string becomes a single zero byte, and a string whose bytes
	 * exceed the buffer throws IllegalArgumentException. A string exactly as long as the buffer
	 * fills it to the end.
	 */
	private static void stringToByteArray(byte[] buffer, String str)
	{
		for (int i = 0; i < buffer.length; i++)
		{
			buffer[i] = 0;
		}

		byte[] bytes = new byte[] {0};
		if (str != null)
		{
			// getBytes uses the platform default charset, so it is the byte count, not the
			// character count, that must fit.
			bytes = str.getBytes();
		}

		if (bytes.length > buffer.length)
		{
			throw new IllegalArgumentException("String is too long.");
		}

		System.arraycopy(bytes, 0, buffer, 0, bytes.length);
	}
	
	/**
	 * Renders every byte as a char, writing each zero byte as the two characters backslash and 0.
	 * Non-zero bytes are cast directly, so a negative byte such as -23 becomes the character
	 * U+FFE9.
	 */
	private static String stringFromBytes(byte[] bytes)
	{
		StringBuffer buffer = new StringBuffer();
		for (byte b : bytes)
		{
			if (b == 0)
			{
				buffer.append("\\0");
			}
			else
			{
				buffer.append((char) b);	
			}
		}
		
		return buffer.toString();
	}

	/**
	 * Central builder for command structures. It sets the type and code, adds a device reference
	 * only for a non-negative deviceID (callers pass -1 for system commands), always sets the
	 * input pointer and size, and sets the output buffer only when pData is non-null. Each field
	 * is written to native memory as it is set, then the whole structure is written once more.
	 */
	private SF_LIB_CMD_PARAM_T getCmdParam(int cmdType, int cmd, int deviceID, Pointer pCmdParam, int paramSize,
			Pointer pData, int dataSize)
	{
		SF_LIB_CMD_PARAM_T param = new SF_LIB_CMD_PARAM_T();
		// Both values are narrowed to bytes, keeping only their low eight bits.
		param.cmdType = (byte) cmdType;
		param.cmd = (byte) cmd;

		param.writeField("cmdType");
		param.writeField("cmd");
		if (deviceID >= 0)
		{
			param.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
			param.field1.deviceReference.deviceId = deviceID;

			param.field1.deviceReference.writeField("deviceId");
			param.field1.writeField("deviceReference");
			param.writeField("field1");
		}

		param.pCmdParam = pCmdParam;
		param.paramSize = paramSize;
		param.writeField("pCmdParam");
		param.writeField("paramSize");

		// With a null pData, the output fields keep the structure's defaults, which the
		// five-argument overload relies on.
		if (pData != null)
		{
			param.pData = pData;
			param.dataSize = dataSize;
			param.writeField("pData");
			param.writeField("dataSize");
		}
		param.write();

		return param;
	}

	/**
	 * Shortcut for commands that take input but return nothing in pData.
	 */
	private SF_LIB_CMD_PARAM_T getCmdParam(int cmdType, int cmd, int deviceID, Pointer pCmdParam, int paramSize)
	{
		return getCmdParam(cmdType, cmd, deviceID, pCmdParam, paramSize, null, 0);
	}

	/**
	 * Returns false only for status 0; any other status, including an error code, is reported as
	 * busy.
	 */
	public boolean isBusyDrive(int deviceId)
	{
		SF_LIB_CMD_PARAM_T cmdParam = new SF_LIB_CMD_PARAM_T();
		cmdParam.cmdType = SF_CMD_TYPE.SF_PD_CMD;
		cmdParam.cmd = SF_PD_CMD_ENUM.SF_PD_CMD_IS_BUSY;

		cmdParam.writeField("cmdType");
		cmdParam.writeField("cmd");
		if (deviceId >= 0)
		{
			cmdParam.field1 = new SF_LIB_CMD_PARAM_T.field1_union(new SF_PD_REF_T());
			cmdParam.field1.deviceReference.deviceId = deviceId;

			cmdParam.field1.deviceReference.writeField("deviceId");
			cmdParam.field1.writeField("deviceReference");
			cmdParam.writeField("field1");
		}

		cmdParam.write();
		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmdParam);
		if (status == 0)
			return false;
		else
			return true;
	}

	/**
	 * Starts a secure erase on one drive. The password and master flag go in only when
	 * supplyPassword is true; otherwise those fields keep their defaults. The enhanced-erase flag
	 * is sent either way, and the status text goes into errStringBuffer.
	 */
	public boolean secureEraseDrive(int deviceId, boolean isEnhanedErase, boolean supplyPassword,
			String devicePassword, boolean isMasterPassword, StringBuffer errStringBuffer)
	{
		int status = 0;
		SF_PD_SECURE_ERASE_PARAM_T secureErase = new SF_PD_SECURE_ERASE_PARAM_T();

		if (supplyPassword)
		{
			stringToByteArray(secureErase.password, devicePassword);
			secureErase.isMasterPasswordSupplied = (isMasterPassword ? (byte) 1 : (byte) 0);
		}

		secureErase.isEnhancedErase = isEnhanedErase ? (byte) 1 : (byte) 0;
		secureErase.write();

		SF_LIB_CMD_PARAM_T param = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SECURE_ERASE, deviceId, secureErase.getPointer(),
				secureErase.size());
		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		buildErrorString(status, errStringBuffer);
		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Sends the self-test command with the abort type and an output buffer for the result, but
	 * looks only at the status.
	 */
	public boolean abortSMARTSelfTest(int deviceId)
	{
		SF_SMART_SELF_TEST_PARAM_T param = new SF_SMART_SELF_TEST_PARAM_T();
		param.smartSelfTestType = SF_SMART_SELF_TEST_TYPE_T.ABORT_SELF_TEST;
		param.write();

		SF_SMART_SELF_TEST_RESULT_T result = new SF_SMART_SELF_TEST_RESULT_T();
		result.write();

		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SMART_SELF_TEST, deviceId, param.getPointer(), param.size(),
				result.getPointer(), result.size());
		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);
		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Starts a selective self-test over one span, from fromPos to toPos; numSpans is 1, so only
	 * span[0] is used, and the status text goes to errStringBuffer.
	 */
	public boolean startSelectiveSMARTSelfTest(int deviceId, long fromPos, long toPos, StringBuffer errStringBuffer)
	{
		SF_SMART_SELF_TEST_PARAM_T param = new SF_SMART_SELF_TEST_PARAM_T();
		param.smartSelfTestType = SF_SMART_SELF_TEST_TYPE_T.SELECTIVE_SELF_TEST;

		// The nested argument structure is created here and written before the outer structure.
		param.selectiveTestArgs = new SF_ATA_SELECTIVE_SELF_TEST_ARG_T();
		param.selectiveTestArgs.numSpans = 1;
		param.selectiveTestArgs.pendingTime = 1;

		param.selectiveTestArgs.span[0] = new SF_SPAN_ARG_T();
		param.selectiveTestArgs.span[0].start = fromPos;
		param.selectiveTestArgs.span[0].end = toPos;
		param.selectiveTestArgs.span[0].mode = SF_SPAN_MODE_T.SEL_RANGE;
		// select one span only

		param.selectiveTestArgs.write();
		// Copies the outer structure, including the self-test type, to native memory.
		param.write();

		SF_SMART_SELF_TEST_RESULT_T result = new SF_SMART_SELF_TEST_RESULT_T();
		result.write();

		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SMART_SELF_TEST, deviceId, param.getPointer(), param.size(),
				result.getPointer(), result.size());
		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		result.readField("execStatus");

		buildErrorString(status, errStringBuffer);

		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Starts an extended self-test when isExtendedTest is true, otherwise a short one; a reply
	 * buffer is supplied, but the outcome is reported only through the status.
	 */
	public boolean startSMARTSelfTest(int deviceId, boolean isExtendedTest, StringBuffer errStringBuffer)
	{
		SF_SMART_SELF_TEST_PARAM_T param = new SF_SMART_SELF_TEST_PARAM_T();
		if (isExtendedTest)
			param.smartSelfTestType = SF_SMART_SELF_TEST_TYPE_T.EXTEND_SELF_TEST;
		else
			param.smartSelfTestType = SF_SMART_SELF_TEST_TYPE_T.SHORT_SELF_TEST;

		param.write();

		SF_SMART_SELF_TEST_RESULT_T result = new SF_SMART_SELF_TEST_RESULT_T();
		result.write();

		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SMART_SELF_TEST, deviceId, param.getPointer(), param.size(),
				result.getPointer(), result.size());
		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		result.readField("execStatus");

		buildErrorString(status, errStringBuffer);

		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Reads one drive's self-test state into three buffers. statusLabel first gets the status
	 * text; on status 0 it is replaced by the text for the execution status, and statusValue gets
	 * that number. Returns true only when a test is in progress (percentage set to the remaining
	 * value) or reports no error (percentage set to "0"); other execution statuses return false
	 * and leave percentage unchanged.
	 */
	public boolean getSMARTSelfTestStatus(int deviceId, StringBuffer statusLabel, StringBuffer percentage,
			StringBuffer statusValue)
	{
		SF_SMART_SELF_TEST_RESULT_T result = new SF_SMART_SELF_TEST_RESULT_T();
		result.write();

		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SMART_SELF_TEST_STATUS, deviceId, null, 0, result.getPointer(),
				result.size());
		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		buildErrorString(status, statusLabel);

		result.readField("execStatus");
		result.readField("selfTestCompletionTime");

		if (status == 0)
		{
			// Called only after the two fields have been read from native memory.
			short execStatus = result.getExecStatus();

			statusLabel.setLength(0);
			// The execution status indexes the mapping array directly, so that array must have an
			// entry for every status value the library can return.
			statusLabel.append(StringMappings.SF_SELF_TEST_EXECUTION_STATUSES[execStatus]);

			statusValue.setLength(0);
			statusValue.append("" + execStatus);

			if (execStatus == SF_SELF_TEST_EXECUTION_STATUS_T.TEST_IN_PROGRESS) // Is in progress- read the remaining
			{
				percentage.setLength(0);
				percentage.append("" + result.getSelfTestRemaining());
				return true;
			}
			else
			{
				if (execStatus == SF_SELF_TEST_EXECUTION_STATUS_T.NO_ERROR_OR_NO_SELF_TEST_RUN) // Test complete without errors
				{
					percentage.setLength(0);
					percentage.append("0");
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Sends library-wide settings: polling intervals, logging and power-save handling. A zero
	 * interval sets the matching disable flag. Returns true on status 0, after logging the
	 * settings.
	 */
	public boolean setALDAZOParams(boolean isLogDataEnabled, boolean ignoreDeviceInPowerSaveMode,
			int smartDataPollingIntervalForSATAInMin, int eventPollingIntervalForSataInSec)
	{
		SF_LIB_PARAMETERS_T params = new SF_LIB_PARAMETERS_T();
		// The casts keep only the low eight bits, so 300 minutes goes out as 44.
		params.smartDataPollingIntervalForSataInMin = (byte) smartDataPollingIntervalForSATAInMin;
		params.eventPollingIntervalForSataInSec = (byte) eventPollingIntervalForSataInSec;

		params.logData = (isLogDataEnabled ? (byte) 1 : (byte) 0);
		params.ignoreDeviceInPowerSaveMode = (ignoreDeviceInPowerSaveMode ? (byte) 1 : (byte) 0);

		// size is the fixed 10 from LIB_PARAM_SIZE_VALUE, not the structure's measured size.
		params.size = LIB_PARAM_SIZE_VALUE;

		if (smartDataPollingIntervalForSATAInMin == 0)
			params.disableSMARTPolling = 1;

		if (eventPollingIntervalForSataInSec == 0)
			params.disableEventPolling = 1;

		params.write();

		// The settings block is passed in the pData/dataSize slot rather than as the command
		// input.
		SF_LIB_CMD_PARAM_T cmdParam = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_SET_LIB_PARAMETERS, -1, null, 0, params.getPointer(), params.size());
		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmdParam);

		if (status == 0)
		{
			LOGGER.info(ALDAZOSettings.getString());
			return true;
		}

		return false;
	}

	/**
	 * Fills si from the library's system record, passing each text field through
	 * Utils.splitAtZero; si is untouched on failure.
	 */
	public boolean getSystemInfo(SystemInfo si)
	{
		SF_SYSTEM_INFO_T result = new SF_SYSTEM_INFO_T();

		SF_LIB_CMD_PARAM_T cmdParam = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_GET_INFO, -1, null, 0, result.getPointer(), result.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmdParam);
		if (status == 0)
		{
			result.read();

			si.name = Utils.splitAtZero(result.systemName);
			si.ip = Utils.splitAtZero(result.systemIpAddr);

			si.osVersion = Utils.splitAtZero(result.systemOSversion);

			si.user = Utils.splitAtZero(result.executingUser);

			LOGGER.info("System Information:\n" + si);

			return true;
		}

		return false;
	}

	/**
	 * Asks the library to write a drive log to the named file; the name must fit the structure's
	 * buffer, or IllegalArgumentException is thrown before the call.
	 */
	public boolean getAlbanyDriveLog(int deviceId, String driveLogFileName)
	{
		SF_PD_ALBANY_DRIVE_LOG_T albanyDriveLog = new SF_PD_ALBANY_DRIVE_LOG_T();
		stringToByteArray(albanyDriveLog.driveLogFile, driveLogFileName);
		albanyDriveLog.write();

		SF_LIB_CMD_PARAM_T cmdParam = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_GET_ALBANY_DRIVE_LOGS, deviceId, albanyDriveLog.getPointer(),
				albanyDriveLog.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmdParam);
		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Works like getAlbanyDriveLog, with both a dump file name and a burner binary file name
	 * copied into fixed buffers.
	 */
	public boolean getAlbanyDumpLog(int deviceId, String dumpLogFileName, String burnerBinaryFileName)
	{
		SF_PD_ALBANY_DUMP_LOG_T albanyDumpLog = new SF_PD_ALBANY_DUMP_LOG_T();
		stringToByteArray(albanyDumpLog.dumpLogFile, dumpLogFileName);

		stringToByteArray(albanyDumpLog.burnerBinaryFile, burnerBinaryFileName);
		albanyDumpLog.write();

		SF_LIB_CMD_PARAM_T cmdParam = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_GET_ALBANY_DUMP_LOGS, deviceId, albanyDumpLog.getPointer(),
				albanyDumpLog.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmdParam);

		if (status == 0)
			return true;

		return false;
	}

	/**
	 * Builds a support-log request from logData: each enabled item selects one log, in the format
	 * that logData.getType names, and the output directory is copied in. err receives the status
	 * text, with a success message appended on status 0.
	 */
	public boolean getSupportLogs(int deviceId, LogData logData, StringBuffer err)
	{
		SF_PD_WRITE_SUPPORT_LOG_PARAM_T writeSupportLog = new SF_PD_WRITE_SUPPORT_LOG_PARAM_T();

		int fmt = logData.getType();

		// BOTH and TEXT are tested explicitly; any other type value falls through to the binary
		// setters.
		if (fmt == LogData.BOTH)
		{
			if (logData.cduData)
				writeSupportLog.deviceLogParam.setDeviceCDUBoth();
			if (logData.devicePanicLogs)
				writeSupportLog.deviceLogParam.setDevicePanicLogsBoth();
			if (logData.diagIdentifyData)
				writeSupportLog.deviceLogParam.setDiagIdentifyDataBoth();
			if (logData.diagInfoData)
				writeSupportLog.deviceLogParam.setDiagInfoDataBoth();
			if (logData.driveFormatSetting)
				writeSupportLog.deviceLogParam.setDriveFormatSettingBoth();
			if (logData.errorLog)
				writeSupportLog.deviceLogParam.setErrorLogBoth();
			if (logData.extEventLog)
				writeSupportLog.deviceLogParam.setExtEventLogBoth();
			if (logData.grownDefectList)
				writeSupportLog.deviceLogParam.setDeviceGrownDefectListBoth();
			if (logData.identifyData)
				writeSupportLog.deviceLogParam.setIdentifyDataBoth();
			if (logData.mfgDefectList)
				writeSupportLog.deviceLogParam.setDeviceMfgDefectListBoth();
			if (logData.smartData)
				writeSupportLog.deviceLogParam.setDeviceSMARTDataBoth();
		}
		else if (fmt == LogData.TEXT)
		{
			if (logData.cduData)
				writeSupportLog.deviceLogParam.setDeviceCDUText();
			if (logData.devicePanicLogs)
				writeSupportLog.deviceLogParam.setDevicePanicLogsText();
			if (logData.diagIdentifyData)
				writeSupportLog.deviceLogParam.setDiagIdentifyDataText();
			if (logData.diagInfoData)
				writeSupportLog.deviceLogParam.setDiagInfoDataText();
			if (logData.driveFormatSetting)
				writeSupportLog.deviceLogParam.setDriveFormatSettingText();
			if (logData.errorLog)
				writeSupportLog.deviceLogParam.setErrorLogText();
			if (logData.extEventLog)
				writeSupportLog.deviceLogParam.setExtEventLogText();
			if (logData.grownDefectList)
				writeSupportLog.deviceLogParam.setDeviceGrownDefectListText();
			if (logData.identifyData)
				writeSupportLog.deviceLogParam.setIdentifyDataText();
			if (logData.mfgDefectList)
				writeSupportLog.deviceLogParam.setDeviceMfgDefectListText();
			if (logData.smartData)
				writeSupportLog.deviceLogParam.setDeviceSMARTDataText();
		}
		else
		{
			if (logData.cduData)
				writeSupportLog.deviceLogParam.setDeviceCDUBinary();
			if (logData.devicePanicLogs)
				writeSupportLog.deviceLogParam.setDevicePanicLogsBinary();
			if (logData.diagIdentifyData)
				writeSupportLog.deviceLogParam.setDiagIdentifyDataBinary();
			if (logData.diagInfoData)
				writeSupportLog.deviceLogParam.setDiagInfoDataBinary();
			if (logData.driveFormatSetting)
				writeSupportLog.deviceLogParam.setDriveFormatSettingBinary();
			if (logData.errorLog)
				writeSupportLog.deviceLogParam.setErrorLogBinary();
			if (logData.extEventLog)
				writeSupportLog.deviceLogParam.setExtEventLogBinary();
			if (logData.grownDefectList)
				writeSupportLog.deviceLogParam.setDeviceGrownDefectListBinary();
			if (logData.identifyData)
				writeSupportLog.deviceLogParam.setIdentifyDataBinary();
			if (logData.mfgDefectList)
				writeSupportLog.deviceLogParam.setDeviceMfgDefectListBinary();
			if (logData.smartData)
				writeSupportLog.deviceLogParam.setDeviceSMARTDataBinary();
		}

		stringToByteArray(writeSupportLog.supportLogWriteDirectoryPath, logData.getOutDir());

		// The nested log selection and the directory buffer are written to native memory before
		// the whole structure, so the setters' changes reach the library.
		writeSupportLog.writeField("deviceLogParam");
		writeSupportLog.writeField("supportLogWriteDirectoryPath");
		writeSupportLog.deviceLogParam.write();
		writeSupportLog.write();

		SF_LIB_CMD_PARAM_T cmdParam = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_WRITE_SUPPORT_LOGS, deviceId, writeSupportLog.getPointer(),
				writeSupportLog.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmdParam);

		buildErrorString(status, err);

		if (status == 0)
		{
			// err already holds "Success" from buildErrorString, so the text becomes "Success. "
			// followed by the localized message.
			err.append(". " + Resources.get().getString("createSupportLogsSuccessful"));
			return true;
		}

		return false;
	}

	/**
	 * Clears audit logs of the given type. The three "no log" codes count as success, as 0 does,
	 * matching buildErrorString, which also shows "Success" for them.
	 */
	public boolean clearAuditLogs(int auditLogType, StringBuffer errStringBuffer)
	{
		int status = 0;

		SF_AUDIT_CLEAR_LOG_PARAM_T auditlogParam = new SF_AUDIT_CLEAR_LOG_PARAM_T();
		auditlogParam.auditLogType = auditLogType;
		auditlogParam.write();

		SF_LIB_CMD_PARAM_T param = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_CLEAR_AUDIT_LOG, -1, auditlogParam.getPointer(), auditlogParam.size());

		status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(param);
		buildErrorString(status, errStringBuffer);
		if (status == 0 || status == AldazoLibrary.SF_ERR_NO_EVENT_AUDIT_LOG
				|| status == AldazoLibrary.SF_ERR_NO_SMART_AUDIT_LOG
				|| status == AldazoLibrary.SF_ERR_NO_AUDIT_LOGS)
			return true;

		return false;
	}

	/**
	 * Registers a callback for asynchronous events and returns the id the library writes into a
	 * one-byte output buffer, or -1 on failure.
	 */
	public int registerEventCallback(AldazoLibrary.pCallBackFunc callback)
	{
		SF_REG_AEN_INPUT_T callBackParam = new SF_REG_AEN_INPUT_T();
		// JNA keeps a native callback valid only while its Java object is reachable, so the caller
		// must keep its own reference to callback for as long as it stays registered.
		callBackParam.pFunc = callback;

		// The buffer starts at -1, and its value comes back as a signed byte, so an id of 0xFF
		// would read as -1, the same value as a failure.
		ByteByReference cbk_ptr = new ByteByReference((byte) -1);
		callBackParam.write();

		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_REGISTER_AEN, -1, callBackParam.getPointer(), callBackParam.size(),
				cbk_ptr.getPointer(), 1);

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			return cbk_ptr.getValue();
		}

		return -1;
	}

	/**
	 * The id is narrowed to one byte and passed as the command input; an id of 300 would be sent
	 * as 44.
	 */
	public boolean unregisterEventCallback(int callbackID)
	{
		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_UNREGISTER_AEN, -1, (new ByteByReference((byte) callbackID)).getPointer(), 1);

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			LOGGER.info("Unregistering event callback successful.");
			return true;
		}
		else
		{
			LOGGER.info("Failed to unregister callback.");
		}

		return false;
	}

	/**
	 * Sends the library exit command with no input or output.
	 */
	public boolean exitLibrary()
	{
		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_EXIT_LIB, -1, null, 0);

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			LOGGER.info("Library exit successful.");
			return true;
		}
		else
		{
			LOGGER.info("Library exit failed.");
		}

		return false;
	}

	/**
	 * Reads the audit events that match the filter and replaces the contents of events with them;
	 * moreRecords, when not null, gets the library's more-records value as text. On failure,
	 * events is left untouched and false is returned.
	 */
	public boolean getEventLogsForFilter(EventLogFilterParameters eventLogFilterParam, ArrayList<Event> events,
			StringBuffer moreRecords)
	{
		SF_AUDIT_LATEST_EVT_LOG_LIST_T eventsQuery = new SF_AUDIT_LATEST_EVT_LOG_LIST_T();
		// The filter object's structure is reused, so its current setter values are written here,
		// just before the call.
		SF_AUDIT_LOG_FILTER_PARAM_T elfp = eventLogFilterParam.getParams();
		elfp.write();
		eventsQuery.write();
		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_RD_EVT_AUDIT_LOG, -1, elfp.getPointer(), elfp.size(),
				eventsQuery.getPointer(), eventsQuery.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			events.clear();

			eventsQuery.readField("eventCount");
			eventsQuery.readField("moreRecordToCome");
			eventsQuery.readField("oneEventEntry");
			// After the named fields, a full read decodes the remaining parts of the reply.
			eventsQuery.read();
			if (moreRecords != null)
			{
				moreRecords.setLength(0);
				moreRecords.append(eventsQuery.moreRecordToCome);
			}
			// eventCount decides how many entries are decoded; each entry is read on its own
			// before its fields are copied.
			for (int i = 0; i < eventsQuery.eventCount; i++)
			{
				SF_AUDIT_EVT_LOG_INFO_T eventInfo = eventsQuery.oneEventEntry[i];
				eventInfo.read();
				// Text fields are trimmed of NUL and blank padding, and an empty string is passed
				// as the ninth argument.
				Event e = new Event(eventInfo.evtId, eventInfo.evtSeverity,
						new String(eventInfo.sourceDsplayName).trim(), eventInfo.code, eventInfo.evtType,
						new String(eventInfo.evtMessage).trim(), new String(eventInfo.timeStampLocal).trim(),
						new String(eventInfo.evtMessageLongDesc).trim(), "", eventInfo.deviceId);
				events.add(e);
			}

			return true;
		}

		return false;

	}

	/**
	 * Reads the SMART history entries matching the filter and appends them to historyRecords,
	 * which is not cleared first, so repeated calls accumulate records.
	 */
	public boolean getSMARTHistoryLogs(SMARTLogFilterParameters smartLogFilterParams,
			ArrayList<SMARTHistoryRecord> historyRecords, StringBuffer moreRecords)
	{
		SF_RD_SMART_ATTR_AUDIT_LOG_T attrAuditLog = new SF_RD_SMART_ATTR_AUDIT_LOG_T();
		SF_AUDIT_LOG_FILTER_PARAM_T params = smartLogFilterParams.getParams();
		params.write();
		attrAuditLog.write();
		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_RD_SMRT_AUDIT_LOG, -1, params.getPointer(),
				params.size(), attrAuditLog.getPointer(), attrAuditLog.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			attrAuditLog.readField("deviceSMARTAttrValue");
			attrAuditLog.readField("moreRecordToCome");
			attrAuditLog.readField("NumValidValues");
			attrAuditLog.read();

			if (moreRecords != null)
			{
				moreRecords.setLength(0);
				moreRecords.append(attrAuditLog.moreRecordToCome);
			}
			for (int i = 0; i < attrAuditLog.NumValidValues; i++)
			{
				SF_RD_SMART_ATTR_ENTRY_T entry = attrAuditLog.deviceSMARTAttrValue[i];
				entry.read();
				SMARTHistoryRecord rec = new SMARTHistoryRecord();
				rec.smartRecId = entry.smartRecId;
				rec.rawValue = entry.attrRawValue0_3;
				rec.rawValue2 = entry.attrRawValue4_6;
				// Masking turns the signed normalized byte into a value from 0 to 255.
				rec.normValue = entry.attrNormalizeValue & 0xFF;
				rec.timeStamp = new String(entry.timestamp).trim();
				rec.timeStampUTC = new String(entry.timestampUTC).trim();
				rec.currTempRawUsage = entry.currentTempRawUsage;
				rec.highestTempRawUsage = entry.highestTempRawUsage;
				rec.lowestTempRawUsage = entry.lowestTempRawUsage;

				historyRecords.add(rec);
			}

			return true;
		}

		return false;
	}

	/**
	 * Reads SMART history for one attribute and appends one normalized and/or raw record per entry
	 * to whichever lists are non-null; returns the number of entries, or -1 on failure. Neither
	 * list is cleared here.
	 */
	public int getSMARTLogs(SMARTLogFilterParameters smartLogFilterParams, ArrayList<NormalizedLog> normalizedLogs,
			ArrayList<RawLog> rawLogs, StringBuffer moreRecords)
	{
		SF_RD_SMART_ATTR_AUDIT_LOG_T attrAuditLog = new SF_RD_SMART_ATTR_AUDIT_LOG_T();
		SF_AUDIT_LOG_FILTER_PARAM_T params = smartLogFilterParams.getParams();

		int attrId = smartLogFilterParams.getAttributeId();
		// The attribute id is stored as a signed byte; masking restores 0..255, so 241, held as
		// -15, compares as 241.
		attrId &= 0xFF;

		params.write();
		attrAuditLog.write();
		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_SYSTEM_CMD, SF_SYSTEM_CMD_ENUM.SF_SYS_CMD_RD_SMRT_AUDIT_LOG, -1, params.getPointer(),
				params.size(), attrAuditLog.getPointer(), attrAuditLog.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			attrAuditLog.readField("deviceSMARTAttrValue");
			attrAuditLog.readField("moreRecordToCome");
			attrAuditLog.readField("NumValidValues");
			attrAuditLog.read();

			if (moreRecords != null)
			{
				moreRecords.setLength(0);
				moreRecords.append(attrAuditLog.moreRecordToCome);
			}
			for (int i = 0; i < attrAuditLog.NumValidValues; i++)
			{
				SF_RD_SMART_ATTR_ENTRY_T entry = attrAuditLog.deviceSMARTAttrValue[i];
				entry.read();
				if (normalizedLogs != null)
					normalizedLogs.add(
							new NormalizedLog(entry.smartRecId, entry.timestamp, entry.attrNormalizeValue));
				if (rawLogs != null)
				{
					// For the temperature attribute, the raw record carries the
					// current-temperature field; for every other attribute, it carries the first
					// four raw bytes.
					if (attrId == Utils.SMARTATTRIBUTE_Temperature)
						rawLogs.add(
								new RawLog(entry.smartRecId, entry.timestamp, entry.currentTempRawUsage));
					else
						rawLogs.add(new RawLog(entry.smartRecId, entry.timestamp, entry.attrRawValue0_3));
				}

			}
			return attrAuditLog.NumValidValues;
		}

		return -1;
	}

	/**
	 * Sends one segment of a firmware image together with its position, size, first/last markers
	 * and a CRC32 of exactly these bytes; returns true on status 0 and logs the status otherwise.
	 */
	public boolean sendFWChunk(int deviceId, byte[] bytes, int numSectors, int startSector, boolean isFirstChunk,
			boolean isLastChunk)
	{
		SF_MC_SEG_DOWNLOAD_PARAM_T downloadParam = new SF_MC_SEG_DOWNLOAD_PARAM_T();

		downloadParam.currentSectorStart = startSector;
		downloadParam.numSectorsToCopy = numSectors;
		downloadParam.isCRCValidForChunk = 1;
		if (isFirstChunk)
			downloadParam.isFirstChunk = 1;
		if (isLastChunk)
			downloadParam.isLastChunk = 1;

		CRC32 crcChecker = new CRC32();
		crcChecker.update(bytes);

		// getValue returns the checksum as a long from 0 to 0xFFFFFFFF; the int cast keeps the
		// same 32 bits, so values above 0x7FFFFFFF become negative ints.
		downloadParam.crcValueChunk = (int) (crcChecker.getValue());

		downloadParam.write();

		// The chunk is copied into freshly allocated native memory of exactly its length, which is
		// then passed as the data buffer.
		Memory mem = new Memory(bytes.length);
		mem.clear(mem.size());
		mem.write(0, bytes, 0, bytes.length);

		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_MICROCODE_SEGMENTED_DOWNLOAD, deviceId, downloadParam.getPointer(),
				downloadParam.size(), mem, (int) mem.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			LOGGER.fine("Chunk " + startSector + " of " + numSectors + " accepted. " + bytes.length
					+ " bytes in this chunk." + " CRC=" + Integer.toHexString(downloadParam.crcValueChunk)
					+ " Is First : " + isFirstChunk + " Is Last : " + isLastChunk);
			return true;
		}
		else
		{
			LOGGER.info("Error during Firmware update : ALDAZO returned :" + status);
		}

		return false;
	}

	/**
	 * Sends a whole firmware image in one command, with a CRC32 of all its bytes, the valid-CRC
	 * flag set and the dry-run flag at 0.
	 */
	public boolean sendFWMicrocode(int deviceId, byte[] bytes)
	{
		SF_MC_DOWNLOAD_PARAM_T downloadParam = new SF_MC_DOWNLOAD_PARAM_T();

		downloadParam.deviceFeature1Download = 1;
		downloadParam.isCRCValid = 1;
		downloadParam.deviceFWDryRun = 0;

		CRC32 crcChecker = new CRC32();
		crcChecker.update(bytes);

		downloadParam.crcValue = (int) (crcChecker.getValue());
		downloadParam.write();

		Memory mem = new Memory(bytes.length);
		mem.clear(mem.size());
		mem.write(0, bytes, 0, bytes.length);
		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_MICROCODE_DOWNLOAD, deviceId, downloadParam.getPointer(),
				downloadParam.size(), mem, (int) mem.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
		{
			return true;
		}

		LOGGER.info("Error during Firmware Update : ALDAZO returned : " + status);

		return false;
	}

	/**
	 * Replaces the buffer's content with a fixed or localized message for known codes, or with
	 * "Unknown error : " and the number for any other code.
	 */
	private void buildErrorString(int status, StringBuffer statusLabel)
	{
		statusLabel.setLength(0);

		switch (status)
		{
		case AldazoLibrary.SF_COMMAND_EXECUTION_SUCCESSFUL:
			statusLabel.append("Success");
			break;
		case AldazoLibrary.SF_ERR_INCORRECT_PARAM_SIZE:
			statusLabel.append("Incorrect parameter size specified.");
			break;
		case AldazoLibrary.SF_ERR_MEMORY_ALLOC_FAILED:
			statusLabel.append("Fatal error: Memory allocation failed.");
			break;
		case AldazoLibrary.SF_ERR_INIT_NOT_DONE:
			statusLabel.append("Library was not initialized. Cannot perform action.");
			break;
		case AldazoLibrary.SF_ERR_DEVICE_SEC_FROZEN_STATE:
			statusLabel.append(Resources.get().getString("frozenSecurityState"));
			break;
		case AldazoLibrary.SF_COMMAND_EXECUTION_FAILURE:
			statusLabel.append("Command is aborted by the drive.");
			break;
		case AldazoLibrary.SF_ERR_DEVICE_SEC_PWD_ATMT_EXCEEDED:
			statusLabel.append(
					"ATA security unlock has failed as the password attempt count exceeded the limit. Please power cycle the drive and try to unlock again");
			break;
		case AldazoLibrary.SF_ERR_MASTER_PWD_NOT_ACCEPTED:
			statusLabel.append(
					"Master password will not be accepted by the disk as the disk master password capability is set to maximum");
			break;
		case AldazoLibrary.SF_ERR_INVALID_DEVICE:
			statusLabel.append("Invalid device specified");
			break;
		case AldazoLibrary.SF_ERR_INVALID_DIRECTORY_PATH:
			statusLabel.append(Resources.get().getString("invalidDirectoryPath"));
			break;
		case AldazoLibrary.SF_ERR_REMOVE_FAILED:
			statusLabel.append(Resources.get().getString("clearLogRemoveFailed"));
			break;
		// Missing audit logs are reported as success, consistent with clearAuditLogs.
		case AldazoLibrary.SF_ERR_NO_EVENT_AUDIT_LOG:
		case AldazoLibrary.SF_ERR_NO_SMART_AUDIT_LOG:
		case AldazoLibrary.SF_ERR_NO_AUDIT_LOGS:
			statusLabel.append("Success");
			break;
		case AldazoLibrary.SF_ERR_INVALID_CMD_PARAM:
			statusLabel.append("Incorrect command parameter specified.");
			break;
		default:
			statusLabel.append("Unknown error : " + status);
			break;
		}
	}

	/**
	 * Decodes an info reply into a DiskInformation. The interface type is read first because it
	 * decides which union members, NVMe or SATA, are decoded. The method then sends further
	 * commands through the singleton: two SMART-history queries, plus an extended-SMART query for
	 * one NVMe device type.
	 */
	public static DiskInformation getDiskInformation(SF_PD_INFO_T pdInfo1)
	{
		// The interface type is read on its own first; the full read that follows fills the plain
		// fields, and the unions are settled afterwards.
		pdInfo1.readField("deviceInterfaceType");

		pdInfo1.read();

		System.out.println("Interface type : " + pdInfo1.deviceInterfaceType);

		DiskInformation diskInfo = new DiskInformation();
		// The diagnostic ids are read field by field, then the asset and config sub-structures in
		// full.
		pdInfo1.deviceDiagInfo.readField("deviceConfigurationId");
		pdInfo1.deviceDiagInfo.readField("mainCustomerId");
		pdInfo1.deviceDiagInfo.readField("subCustomerId");

		pdInfo1.deviceAssetInfo.read();
		pdInfo1.deviceConfigInfo.read();

		// Each union is read, switched to the member matching the interface type, and read again
		// for that member, so JNA decodes the chosen member.
		pdInfo1.deviceHealthInfo.readField("deviceSmartAttributes");
		if (pdInfo1.deviceInterfaceType == SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_NVME)
		{
			pdInfo1.deviceHealthInfo.deviceSmartAttributes = new SF_PD_HEALTH_INFO_T.deviceSmartAttributes_union(
					new SF_PD_SMART_NVME_T());
			pdInfo1.deviceHealthInfo.deviceSmartAttributes.readField("deviceSmartDataNvme");
		}
		else
		{
			pdInfo1.deviceHealthInfo.deviceSmartAttributes = new SF_PD_HEALTH_INFO_T.deviceSmartAttributes_union(
					new SF_PD_SMART_SATA_T());
			pdInfo1.deviceHealthInfo.deviceSmartAttributes.readField("deviceSmartDataSata");
			pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.readField("deviceSMARTAttr");
		}

		pdInfo1.deviceConfigInfo.readField("deviceSpecifConfig");

		if (pdInfo1.deviceInterfaceType == SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_NVME)
		{
			pdInfo1.deviceConfigInfo.deviceSpecifConfig.readField("deviceNVMEConfig");
			pdInfo1.deviceFeatureInfo.readField("deviceFeatureSupportedNvme");
		}
		else
		{
			pdInfo1.deviceConfigInfo.deviceSpecifConfig.readField("deviceSATAConfig");
			pdInfo1.deviceFeatureInfo.readField("deviceFeatureSuportedSata");
		}

		// Feature and version info are read, then the whole structure once more, so the selected
		// union members are filled.
		pdInfo1.deviceFeatureInfo.read();
		pdInfo1.deviceVersionInfo.read();

		pdInfo1.read();

		diskInfo.deviceId = pdInfo1.deviceId;

		diskInfo.configured = false;
		diskInfo.hasMBR = false;

		// Any interface value other than the three known ones becomes "UNKNOWN".
		switch (pdInfo1.deviceInterfaceType)
		{
		case SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_NVME:
			diskInfo.interfaceType = "NVME";
			break;
		case SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_AHCI:
			diskInfo.interfaceType = "AHCI";
			break;
		case SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_SATA:
			diskInfo.interfaceType = "SATA";
			break;
		default:
			diskInfo.interfaceType = "UNKNOWN";
			break;
		}

		diskInfo.deviceType = pdInfo1.deviceType;

		// configId and deviceOSName go through Utils.splitAtZero, while oSName below applies a
		// plain trim to the same OS name bytes.
		diskInfo.configId = Utils.splitAtZero(pdInfo1.deviceDiagInfo.deviceConfigurationId);
		diskInfo.oemId = "" + pdInfo1.deviceDiagInfo.mainCustomerId;
		diskInfo.customerId = "" + pdInfo1.deviceDiagInfo.subCustomerId;
		diskInfo.manId = "" + pdInfo1.deviceDiagInfo.deviceManufacturerId;
		diskInfo.deviceOSName = Utils.splitAtZero(pdInfo1.deviceAddress.deviceOSName);

		diskInfo.overallHealthStatus = pdInfo1.deviceHealthInfo.deviceOverAllHealthStatus;
		// The health status indexes the mapping array directly, so it must be within that array's
		// bounds.
		diskInfo.overallHealth = StringMappings.OVERALL_HEALTH_STATES[diskInfo.overallHealthStatus];

		diskInfo.oSName = new String(pdInfo1.deviceAddress.deviceOSName).trim();
		diskInfo.serialNumber = new String(pdInfo1.deviceAssetInfo.deviceSerialNumber).trim();
		diskInfo.wwn = new String(pdInfo1.deviceAssetInfo.deviceWWN).trim();
		diskInfo.modelNumber = new String(pdInfo1.deviceAssetInfo.deviceModelNumber).trim();

		diskInfo.controllerType = new String(pdInfo1.deviceDiagInfo.deviceControllerType).trim();
		diskInfo.chipStepping = new String(pdInfo1.deviceDiagInfo.deviceFwStepping).trim();
		diskInfo.formFactor = new String(pdInfo1.deviceAssetInfo.deviceNominalFormFactor).trim();

		diskInfo.usedSpace = "" + pdInfo1.deviceAssetInfo.deviceUsedSpaceInBytes;
		diskInfo.fwRevision = new String(pdInfo1.deviceVersionInfo.deviceFWRevision).trim();
		diskInfo.freeSpace = "" + pdInfo1.deviceAssetInfo.deviceFreeSpaceInBytes;
		// NVMe drives take their capacity from the asset info; others take it from the SATA
		// configuration.
		if (pdInfo1.deviceInterfaceType == SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_NVME)
			diskInfo.deviceTotalUserCapacityInBytes = pdInfo1.deviceAssetInfo.deviceCapacityInBytes;
		else
			diskInfo.deviceTotalUserCapacityInBytes = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceTotalUserCapacityInBytes;

		// maxLBA is set only for SATA: the capacity divided by the sector size in bytes (words
		// times 2). For example, 512,110,190,592 bytes with 256-word sectors gives 512,110,190,592
		// / 512 = 1,000,215,216.
		if (pdInfo1.deviceInterfaceType == SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_SATA)
			diskInfo.maxLBA = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceTotalUserCapacityInBytes
				/ (pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceLogicalSectorSizeInWords * 2);

		diskInfo.state = pdInfo1.deviceState;
		diskInfo.driverVersion = new String(pdInfo1.deviceVersionInfo.deviceDriverVersion).trim();
		diskInfo.driverDate = new String(pdInfo1.deviceVersionInfo.deviceDriverDate).trim();
		diskInfo.bootDrive = (pdInfo1.deviceConfigInfo.bootDrive == 1);

		if (pdInfo1.deviceInterfaceType == SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_NVME)
		{
			diskInfo.size = pdInfo1.deviceAssetInfo.deviceCapacityInBytes;
			// NVMe drives get the fixed text "TBD" as their APM level.
			diskInfo.APMLevelStr = new String("TBD").trim();
		}
		else
		{
			diskInfo.size = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceTotalUserCapacityInBytes;
			diskInfo.APMLevelStr = new String(
					pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceAPMLevelStr).trim();
		}

		diskInfo.driverProvider = new String(pdInfo1.deviceVersionInfo.deviceDriverProvider).trim();

		if (pdInfo1.deviceInterfaceType == SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_NVME)
		{
			SMARTAttribute_NVME attrs_NVME = new SMARTAttribute_NVME();

			// Uses the same bit-to-flag mapping and little-endian decoding as refreshSmartNVMe,
			// but writes into a fresh object, so no earlier flags carry over.
			byte warnings = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.warnings;
			if ((warnings & 1) > 0)
				attrs_NVME.spareSpaceWarning = 1;
			if ((warnings & 2) > 0)
				attrs_NVME.temperatureWarning = 1;
			if ((warnings & 4) > 0)
				attrs_NVME.deviceReliabilityWarning = 1;
			if ((warnings & 8) > 0)
				attrs_NVME.readOnlyWarning = 1;
			if ((warnings & 16) > 0)
				attrs_NVME.volatileMemoryBackUpWarning = 1;
			attrs_NVME.temperatureInKelvin = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureInKelvin;

			attrs_NVME.availableSpare = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.availableSpare;
			attrs_NVME.availableSpareThreshold = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.availableSpareThreshold;
			attrs_NVME.percentageUsed = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.percentageUsed;

			double value = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsRead.length
					- 1; i >= 0; i--)
			{
				value *= 256;
				value += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsRead[i] & 0xFF;
			}
			value *= 500;
			String unit = " KB";
			if (value > 1024 * 1024)
			{
				unit = " GB";
				value = value / (1024 * 1024);
			}
			attrs_NVME.dataUnitsRead = "" + value + unit;

			value = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsWritten.length
					- 1; i >= 0; i--)
			{
				value *= 256;
				value += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.dataUnitsWritten[i] & 0xFF;
			}
			value *= 500;
			unit = " KB";
			if (value > 1024 * 1024)
			{
				unit = " GB";
				value = value / (1024 * 1024);
			}
			attrs_NVME.dataUnitsWritten = "" + value + unit;

			long count = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostReadCommands.length
					- 1; i >= 0; i--)
			{
				count *= 256;
				count += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostReadCommands[i] & 0xFF;
			}
			attrs_NVME.hostReadCommands = count;

			count = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostWriteCommands.length
					- 1; i >= 0; i--)
			{
				count *= 256;
				count += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.hostWriteCommands[i] & 0xFF;
			}
			attrs_NVME.hostWriteCommands = count;

			value = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.controllerBusyTime.length
					- 1; i >= 0; i--)
			{
				value *= 256;
				value += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.controllerBusyTime[i] & 0xFF;
			}
			attrs_NVME.controllerBusyTime = "" + (value) + " Minutes";

			count = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerCycles.length
					- 1; i >= 0; i--)
			{
				count *= 256;
				count += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerCycles[i] & 0xFF;
			}
			attrs_NVME.powerCycles = count;

			// Power-on hours get their own double so that the same value can also be stored in
			// diskInfo.powerOnHours below.
			double powerOnHours = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerOnHours.length
					- 1; i >= 0; i--)
			{
				powerOnHours *= 256;
				powerOnHours += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.powerOnHours[i] & 0xFF;
			}
			attrs_NVME.powerOnHours = "" + powerOnHours + " Hours";

			count = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.unsafeShutDowns.length
					- 1; i >= 0; i--)
			{
				count *= 256;
				count += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.unsafeShutDowns[i] & 0xFF;
			}
			attrs_NVME.unsafeShutDowns = count;

			count = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.mediaErrors.length
					- 1; i >= 0; i--)
			{
				count *= 256;
				count += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.mediaErrors[i] & 0xFF;
			}
			attrs_NVME.mediaErrors = count;

			count = 0;
			for (int i = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.errInformationLogEntries.length
					- 1; i >= 0; i--)
			{
				count *= 256;
				count += pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.errInformationLogEntries[i] & 0xFF;
			}
			attrs_NVME.errInformationLogEntries = count;

			attrs_NVME.warningCompositeTemperatureTime = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.warningCompositeTemperatureTime;
			attrs_NVME.criticalCompositeTemperatureTime = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.criticalCompositeTemperatureTime;

			attrs_NVME.temperatureSensor1 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor1;
			attrs_NVME.temperatureSensor2 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor2;
			attrs_NVME.temperatureSensor3 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor3;
			attrs_NVME.temperatureSensor4 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor4;
			attrs_NVME.temperatureSensor5 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor5;
			attrs_NVME.temperatureSensor6 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor6;
			attrs_NVME.temperatureSensor7 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor7;
			attrs_NVME.temperatureSensor8 = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataNvme.temperatureSensor8;

			diskInfo.smartAttrs_NVME = attrs_NVME;

			// deviceState indexes the NVMe power-state names here; SATA drives use the SATA names
			// further down.
			diskInfo.powerState = StringMappings.NVME_POWER_STATES[pdInfo1.deviceState]; 

			// Stored without a unit, for example "1234.0", unlike the " Hours" text in attrs_NVME.
			diskInfo.powerOnHours = powerOnHours + "";

			diskInfo.pciVendorId = pdInfo1.deviceAssetInfo.pciVendorId;
			diskInfo.pciDeviceId = pdInfo1.deviceAssetInfo.pciDeviceId;
			diskInfo.pciSubSystemVendorId = pdInfo1.deviceAssetInfo.pciSubSystemVendorId;
			diskInfo.pciSubSystemDeviceId = pdInfo1.deviceAssetInfo.pciSubSystemDeviceId;
			diskInfo.pciSlotNumber = pdInfo1.deviceAssetInfo.pciSlotNumber;
			diskInfo.pciDomainNumber = pdInfo1.deviceAssetInfo.pciDomainNumber;
			diskInfo.pciBusNumber = pdInfo1.deviceAssetInfo.pciBusNumber;
			diskInfo.pciDeviceNumber = pdInfo1.deviceAssetInfo.pciDeviceNumber;
			diskInfo.pciFunctionNumber = pdInfo1.deviceAssetInfo.pciFunctionNumber;
			diskInfo.pciIntMode = (pdInfo1.deviceAssetInfo.pciIntMode != 0);
			diskInfo.pciPMESupported = (pdInfo1.deviceAssetInfo.pciPMESupported != 0);
			diskInfo.pciD1Supported = (pdInfo1.deviceAssetInfo.pciD1Supported != 0);
			diskInfo.pciD2Supported = (pdInfo1.deviceAssetInfo.pciD2Supported != 0);
			diskInfo.pciPMEEnable = (pdInfo1.deviceAssetInfo.pciPMEEnable != 0);
			diskInfo.pciPMEStatus = (pdInfo1.deviceAssetInfo.pciPMEStatus != 0);
			diskInfo.pciSupportedLinkSpeed = pdInfo1.deviceAssetInfo.pciSupportedLinkSpeed;
			diskInfo.pciMaximumLinkWidth = pdInfo1.deviceAssetInfo.pciMaximumLinkWidth;
			diskInfo.pciCurrentLinkSpeed = pdInfo1.deviceAssetInfo.pciCurrentLinkSpeed;
			diskInfo.pciNegotiatedLinkWidth = pdInfo1.deviceAssetInfo.pciNegotiatedLinkWidth;

			diskInfo.numberOfPowerStates = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceNVMEConfig.deviceNumPowerStateSupport;
		}
		else
		{
			// Uses the same SATA attribute decoding as refreshSmart, with some attributes also
			// copied into top-level disk fields.
			for (int i = 0; i < AldazoLibrary.NUMBER_ATA_SMART_ATTRIBUTES; i++)
			{
				String attrName = new String(
						pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeName);
				if (attrName.trim().length() != 0)
				{
					SMARTAttribute item = new SMARTAttribute();
					item.name = attrName.trim();
					item.currValue = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attrbuteCurrentValue
							& 0xFF;
					item.worstValue = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attrbuteWorstValue
							& 0xFF;
					item.flags = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeFlags
							& 0xFFFF;
					item.id = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeId
							& 0xFF;
					item.threshold = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeThreshold
							& 0xFF;
					item.type = new String(
							pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeType)
							.trim();
					item.updated = new String(
							pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeUpdated)
							.trim();
					item.state = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeState
							& 0xFFFFFFFFL;
					item.rawValue = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].attributeRawUsage0_3
							& 0xFFFFFFFFL;

					// Attributes that are also copied into the disk information
					if (item.id == Utils.SMARTATTRIBUTE_Temperature) // The case of temperature
					{
						item.rawValue = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].currentTempRawUsage;
						item.currValue = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].currentTempRawUsage;
						item.worstValue = pdInfo1.deviceHealthInfo.deviceSmartAttributes.deviceSmartDataSata.deviceSMARTAttr[i].highestTempRawUsage;
						// The temperature and its threshold come from the temperature attribute,
						// after its current value has been replaced above.
						diskInfo.temperature = item.currValue;
						diskInfo.temperatureThreshold = item.threshold;
					}

					// Power-on hours come from the raw value, stored with a leading space, for
					// example " 1234".
					if (item.id == Utils.SMARTATTRIBUTE_PowerOnHours) // Power on hours
						diskInfo.powerOnHours = " " + item.rawValue;
					// lifetimeLeft comes from one of three attribute ids, chosen by the OS name;
					// when more than one applies to a drive, the one that appears later in the
					// attribute array wins.
					if (item.id == 0xEA && diskInfo.deviceOSName.toLowerCase().contains("za")) // Lifetime left
						diskInfo.lifetimeLeft = (int) item.currValue;
					if (item.id == 0xE9 && diskInfo.deviceOSName.toLowerCase().contains("intel")) // Lifetime left
																									// for Intel
						diskInfo.lifetimeLeft = (int) item.currValue;
					if (item.id == 0xE7 && !diskInfo.deviceOSName.toLowerCase().contains("intel")) // Lifetime left
																									// for other
																									// vendors
						diskInfo.lifetimeLeft = (int) item.currValue;

					diskInfo.smartAttrs.add(item);
				}
			}

			diskInfo.powerState = StringMappings.SATA_POWER_STATES[pdInfo1.deviceState];
		}

		diskInfo.APMSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isAdvPMSupported();
		diskInfo.DIPMSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isDIPMSupported();
		diskInfo.HIPMSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isHIPMSupported();
		diskInfo.PUISSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isPUISSupported();

		diskInfo.APMEnabled = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceAdvPMEnable != 0 ? true : false;
		diskInfo.DIPMEnabled = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceDIPMEnable != 0 ? true : false;
		diskInfo.PUISEnabled = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.devicePUISEnable != 0 ? true : false;
		diskInfo.HIPMEnabled = false;
		diskInfo.apmLevel = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceCurrentAPMLevel;

		diskInfo.securitySupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isSecuritySupported();
		// The lock and frozen states are true only when their byte equals 1.
		diskInfo.isLocked = (pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.isDeviceSecurityLocked == 1);
		diskInfo.isFrozen = (pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.isDeviceFrozen == 1);
		diskInfo.isEnhancedEraseSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isEnhancedEraseSupported();
		diskInfo.isSelfTestSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isSelfTestSupported();
		diskInfo.isExtendedSelfTestSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isExtendedSelfTestSupported();
		diskInfo.isSelectiveSelfTextSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isSelectiveSelfTextSupported();
		diskInfo.tcgSupported = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isTCGSupported();
		
		diskInfo.negIntSpeed = new String(pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceNegotialtedPhySpeed).trim();
		diskInfo.ataVerSupp = new String(pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceATAStandard).trim();
		diskInfo.sataIntSpeed = new String(pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceNegotialtedPhySpeed).trim();
		diskInfo.sataIntSpeedSupported = new String(pdInfo1.deviceAssetInfo.interSpeedSupportedSata).trim();
		diskInfo.ncq = pdInfo1.deviceFeatureInfo.deviceFeatureSuportedSata.isNCQSupported();
		diskInfo.isSecurityEnabled = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceSecurityEnabled != 0;
		// The sector size in bytes is twice the word count, so 256 words gives 512 bytes.
		diskInfo.logicalSectorSize = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceLogicalSectorSizeInWords * 2;

		diskInfo.isMasterCapMaximum = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceMasterPwdCapability == 1;
		diskInfo.licensed = pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceSupportDuraCache == 1;
		// isIDEMode is true when the multiple-segment-commands field is 0.
		diskInfo.isIDEMode = (pdInfo1.deviceConfigInfo.deviceSpecifConfig.deviceSATAConfig.deviceConfigSupportsMultipleSegmentCommands == 0);
		
		// Sets up a filter for the first 100 history records of this drive, used with attribute
		// 241 and then 242; both queries share this object and differ only in the attribute id.
		SMARTLogFilterParameters historyFilter = new SMARTLogFilterParameters();
		historyFilter.setSource(diskInfo.deviceOSName);
		historyFilter.setStartId(0);
		historyFilter.setNumberOfRecords(100);
		historyFilter.setAttributeId(241);
		diskInfo.writesHistory.clear();
		// Only raw values are collected. A failed query returns -1 and leaves the freshly cleared
		// list empty.
		getInstance().getSMARTLogs(historyFilter, null, diskInfo.writesHistory, null);

		RawLog.printValues(diskInfo.writesHistory);

		historyFilter.setAttributeId(242);

		diskInfo.readsHistory.clear();
		getInstance().getSMARTLogs(historyFilter, null, diskInfo.readsHistory, null);

		RawLog.printValues(diskInfo.readsHistory);

		// Extended SMART data is requested only for NVMe drives of the BLACKBURN device type. On
		// failure a message is printed, and extSMARTBBP stays a fresh structure.
		if (pdInfo1.deviceInterfaceType == SF_PD_INTERFACE_TYPE_T.SF_DEV_INTERFACE_TYPE_NVME
				&& pdInfo1.deviceType == SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_BLACKBURN)
		{
			diskInfo.extSMARTBBP = new SF_PD_EXT_SMART_BBPRO_NVME_T();
			if (getInstance().getExtSMARTBBP(pdInfo1.deviceId, diskInfo.extSMARTBBP) != 0)
				System.out.println("Failed to get Extended SMART for Black Burn PRO");
		}
		return diskInfo;
	}

	/**
	 * Sends a set-features command: enabling uses feature 5 with level as the count, and disabling
	 * uses feature 0x85 with a count of 0xFF.
	 */
	public boolean setAPM(int deviceId, boolean isEnable, int level)
	{
		SF_SET_FEATURE_PARAM_T features = new SF_SET_FEATURE_PARAM_T();
		if (isEnable)
		{
			features.feature = 5;
			features.count = level;
		}
		else
		{
			features.feature = (byte) 0x85;
			features.count = (byte) 0xFF;
		}

		features.write();

		// The & 0xff mask prints 0x85 as 133 instead of the signed -123.
		LOGGER.fine("Setting APM : state = " + isEnable + " feature = " + (features.feature & 0xff) + " level = "
				+ level);

		SF_LIB_CMD_PARAM_T cmd = getCmdParam(SF_CMD_TYPE.SF_PD_CMD, SF_PD_CMD_ENUM.SF_PD_CMD_SET_FEATURES, deviceId, features.getPointer(),
				features.size());

		int status = AldazoLibrary.INSTANCE.ProcessLibCommandFlash(cmd);

		if (status == 0)
			return true;

		LOGGER.info("Error during Set APM : ALDAZO returned : " + status);

		return false;
	}

	/**
	 * Collects event-log filter values in one structure. The setters change only the Java fields,
	 * which getEventLogsForFilter writes to native memory before each query, so one object can be
	 * adjusted and reused.
	 */
	public static class EventLogFilterParameters
	{
		SF_AUDIT_LOG_FILTER_PARAM_T params = new SF_AUDIT_LOG_FILTER_PARAM_T();

		public void setSeverity(byte eventSeverity)
		{
			params.severity = eventSeverity;
		}

		public SF_AUDIT_LOG_FILTER_PARAM_T getParams()
		{
			return params;
		}

		public void setTimeRange(String start, String end)
		{
			// Both time strings must fit their buffers, or IllegalArgumentException is thrown.
			stringToByteArray(params.timeStampLocalStart, start);
			stringToByteArray(params.timeStampLocalEnd, end);
		}

		public void setSource(String name)
		{
			stringToByteArray(params.sourceName, name);
		}

		public void setStartId(long id)
		{
			params.startRecordId = id;
		}

		public void setAttributeId(byte id)
		{
			params.attributeId = id;
		}
	}

	/**
	 * Holds the same filter structure for SMART history queries, with an int attribute-id setter
	 * and a record-count setter.
	 */
	public static class SMARTLogFilterParameters
	{
		SF_AUDIT_LOG_FILTER_PARAM_T params = new SF_AUDIT_LOG_FILTER_PARAM_T();

		public void setSeverity(byte eventSeverity)
		{
			params.severity = eventSeverity;
		}

		public SF_AUDIT_LOG_FILTER_PARAM_T getParams()
		{
			return params;
		}

		public void setTimeRange(String start, String end)
		{
			stringToByteArray(params.timeStampLocalStart, start);
			stringToByteArray(params.timeStampLocalEnd, end);
		}

		public void setSource(String name)
		{
			stringToByteArray(params.sourceName, name);
		}

		public void setStartId(long id)
		{
			params.startRecordId = id;
		}

		/**
		 * The id is narrowed to a byte, so 241 is stored as -15; getSMARTLogs masks it back.
		 */
		public void setAttributeId(int id)
		{
			params.attributeId = (byte) id;
		}

		/**
		 * Returns the signed byte as stored, so 241 comes back as -15.
		 */
		public byte getAttributeId()
		{
			return params.attributeId;
		}

		public void setNumberOfRecords(int count)
		{
			params.numberOfRecordReq = count;
		}
	}

	/**
	 * Plain holder for the system record filled by getSystemInfo.
	 */
	public static class SystemInfo
	{
		public String name;
		public String ip;
		public String user;
		public String osVersion;

		@Override
		public String toString()
		{
			StringBuffer b = new StringBuffer();
			b.append("System Name: " + name + "\n" + "IP: " + ip + "\n" + "User: " + user + "\n" + "OS Version: "
					+ osVersion);
			return b.toString();
		}
	}

	public static class RawLog
	{
		public long recId;
		public String timeStamp;
		public int rawValue;

		public RawLog(long id, String time, int value)
		{
			rawValue = value;
			recId = id;
			timeStamp = new String(time);
		}

		/**
		 * The byte array is decoded with the platform default charset, padding included; unlike
		 * the other log readers, no trim is applied.
		 */
		public RawLog(long id, byte[] time, int value)
		{
			this(id, new String(time), value);
		}

		/**
		 * Logs the values on one line in brackets at FINE level, for example "[12 15 ]".
		 */
		public static void printValues(ArrayList<RawLog> values)
		{
			StringBuffer b = new StringBuffer();
			b.append("[");
			for (RawLog v : values)
			{
				b.append(v.rawValue + " ");
			}
			b.append("]");
			LOGGER.fine(b.toString());
		}
	}

	/**
	 * One normalized history value, with its record id and timestamp text, kept in the range 0 to
	 * 255.
	 */
	public static class NormalizedLog
	{
		public long recId;
		public String timeStamp;
		public int normValue;

		public NormalizedLog(long id, String time, byte value)
		{
			// Masking makes a stored byte of -56 read as 200.
			normValue = value & 0xff;
			recId = id;
			timeStamp = new String(time);
		}

		public NormalizedLog(long id, byte[] time, byte value)
		{
			this(id, new String(time), value);
		}

		public static void printValues(ArrayList<NormalizedLog> values)
		{
			StringBuffer b = new StringBuffer();
			b.append("[");
			for (NormalizedLog v : values)
			{
				b.append(v.normValue + " ");
			}
			b.append("]");
			LOGGER.fine(b.toString());
		}
	}
}
