/*
 * Mutable holder for one disk's reported properties. Callers fill its public fields directly:
 * identity strings, PCI location, power management, security, SMART data, read and write history,
 * and cache settings. Its few methods turn raw fields into display text: size divided by 1024
 * three times and labelled GB, temperature with a not-available fallback, and power-on hours as
 * whole days.
 */
package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.Resources;

import java.text.NumberFormat;
import java.util.ArrayList;

import aldazo.SF_PD_EXT_SMART_BBPRO_NVME_T;

public class DiskInformation {
	/**
	 * Text fields start as empty strings rather than null, so display text shows blanks instead of
	 * "null" until they are filled. APMLevelStr has no initializer and starts null.
	 */
	public String manId = "";
	public String configId = "";
	public String oemId = "";
	public String customerId = "";
	public int deviceId = 0;
	public int overallHealthStatus;
	public String overallHealth = "";
	public int state;
	public long size;
	public String oSName = "";
	public String serialNumber = "";
	public String wwn = "";
	public String modelNumber = "";
	public String controllerType = "";
	public String chipStepping = "";
	public String formFactor = "";
	public String usedSpace = "";
	public String firmwareRevision = "";
	public String freeSpace = "";
	public String driverVersion = "";
	public String driverDate = "";
	public String driverProvider = "";
	public String fwRevision = "";
	public boolean bootDrive;
	public String powerState = "";
	public String powerOnHours = "";
	public boolean APMSupported;
	public boolean HIPMSupported;
	public boolean DIPMSupported;
	public boolean PUISSupported;
	public boolean APMEnabled;
	public boolean HIPMEnabled;
	public boolean DIPMEnabled;
	public boolean PUISEnabled;

	public int apmLevel;
	public int pciVendorId;
	public int pciDeviceId;
	public int pciSubSystemVendorId;
	public int pciSubSystemDeviceId;
	public int pciSlotNumber;
	public int pciDomainNumber;
	public int pciBusNumber;
	public int pciDeviceNumber;
	public int pciFunctionNumber;
	public boolean pciIntMode;
	public boolean pciPMESupported;
	public boolean pciD1Supported;
	public boolean pciD2Supported;
	public boolean pciPMEEnable;
	public boolean pciPMEStatus;
	public int pciSupportedLinkSpeed;
	public int pciMaximumLinkWidth;
	public int pciCurrentLinkSpeed;
	public int pciNegotiatedLinkWidth;
	public int numberOfPowerStates;

	public boolean securitySupported;
	public boolean isSecurityEnabled;
	public boolean isLocked;
	public boolean isFrozen;
	public boolean isEnhancedEraseSupported;

	public boolean isSelfTestSupported;
	public boolean isExtendedSelfTestSupported;
	public boolean isSelectiveSelfTextSupported;
	public boolean tcgSupported;

	public String interfaceType = "";
	public String negIntSpeed = "";
	public String ataVerSupp = "";
	public String sataIntSpeed = "";
	public String sataIntSpeedSupported = "";
	public boolean ncq;
	public String deviceOSName = "";

	/**
	 * The SMART containers start as empty objects, while extSMARTBBP and dcProps stay null until
	 * assigned.
	 */
	public ArrayList<SMARTAttribute> smartAttrs = new ArrayList<SMARTAttribute>();
	public SMARTAttribute_NVME smartAttrs_NVME = new SMARTAttribute_NVME();
	public SF_PD_EXT_SMART_BBPRO_NVME_T extSMARTBBP;
	public long deviceTotalUserCapacityInBytes;

	public int lifetimeLeft;

	public ArrayList<LibInterface.RawLog> readsHistory = new ArrayList<LibInterface.RawLog>();
	public ArrayList<LibInterface.RawLog> writesHistory = new ArrayList<LibInterface.RawLog>();
	public long maxLBA;
	/**
	 * Private unlike the other fields, so the busy flag is read and written only through setBusy
	 * and isBusy.
	 */
	private boolean diskBusy = false;
	public int logicalSectorSize;

	public long temperature;
	public long temperatureThreshold;
	public String APMLevelStr;

	public DuraCacheProperties dcProps = null;

	public boolean licensed;

	public boolean configured;

	public boolean hasMBR;

	public boolean isMasterCapMaximum;

	public boolean isIDEMode;

	public void setBusy(boolean busy) {
		this.diskBusy = busy;
	}

	public boolean isBusy() {
		return this.diskBusy;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("modelNumber: " + modelNumber + "\n");
		// size / 1024L is integer division that drops the remainder before the float divisions.
		// For example, 500107862016 gives 488386584, then about 465.76, printed as a raw float.
		sb.append("deviceOSName: " + deviceOSName + " Size: " + size / 1024L / 1024.0F / 1024.0F + "\n");
		sb.append("S/N: " + serialNumber + " WWN: " + wwn + "\n");
		return sb.toString();
	}

	public String getDiskDisplayString() {
		return deviceOSName + " (" + getDiskSizeString() + ")";
	}

	public String getDiskIDString() {
		return "Disk " + deviceId;
	}

	public String getDiskSizeString() {
		// All three divisions are in float. The default-locale NumberFormat keeps up to three
		// fraction digits and groups thousands, so 500107862016 becomes "465.762 GB" in a US
		// locale.
		String s = NumberFormat.getInstance().format(size / 1024.0F / 1024.0F / 1024.0F).trim();
		return s + " GB";
	}

	public long deviceFlashSizeGB;

	public long deviceType;

	public long deviceCurrentLBN;

	public long getMaxLBAValue() {
		return maxLBA;
	}

	public String getTemperatureString() {
		// Zero and negative readings both count as missing and yield the localized not-available
		// text; 38 gives "38℃".
		if (temperature <= 0) {
			return Resources.get().getString("valueNotAvailable");
		} else {
			return String.valueOf(temperature) + "℃";
		}
	}

	public String getPowerOnDays() {
		// Null or blank hours give an empty string, while non-numeric text makes parseDouble throw
		// NumberFormatException to the caller.
		if (null != powerOnHours && powerOnHours.trim().length() > 0) {
			Double hours = Double.parseDouble(powerOnHours.trim());
			Double days = hours / 24;
			// The int cast truncates partial days: 1000 hours is 41.67 days, shown as "41 days",
			// and 24000 hours shows as "1,000 days" with locale grouping.
			String powerOnDays = NumberFormat.getInstance().format((int) days.doubleValue()).trim();
			return powerOnDays + " days";
		}
		return "";
	}
}
