/*
 * JNA mapping of one large native structure. Its layout, in the order registered by
 * initFieldOrder, is five fixed byte arrays (three of 0x40 and two of 0x20 bytes), three 64-bit
 * longs, nine 32-bit ints, six single bytes and four final 32-bit ints. The nested ByValue and
 * ByReference subclasses choose how JNA passes it.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_ASSET_INFO_T extends AlignNoneStructure {

	public byte deviceSerialNumber[] = new byte[(0x40)];
	public byte deviceWWN[] = new byte[(0x40)];
	public byte deviceModelNumber[] = new byte[(0x40)];
	public byte deviceNominalFormFactor[] = new byte[(0x20)];
	public byte interSpeedSupportedSata[] = new byte[(0x20)];
	public long deviceCapacityInBytes;
	public long deviceUsedSpaceInBytes;
	public long deviceFreeSpaceInBytes;
	public int pciVendorId;
	public int pciDeviceId;
	public int pciSubSystemVendorId;
	public int pciSubSystemDeviceId;
	public int pciSlotNumber;
	public int pciDomainNumber;
	public int pciBusNumber;
	public int pciDeviceNumber;
	public int pciFunctionNumber;
	public byte pciIntMode;
	public byte pciPMESupported;
	public byte pciD1Supported;
	public byte pciD2Supported;
	public byte pciPMEEnable;
	public byte pciPMEStatus;
	public int pciSupportedLinkSpeed;
	public int pciMaximumLinkWidth;
	public int pciCurrentLinkSpeed;
	public int pciNegotiatedLinkWidth;

	public SF_PD_ASSET_INFO_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		// Every public field appears here once and in native order. Adding a field without listing
		// it, or listing it in the wrong place, shifts every later field for JNA.
		setFieldOrder(new String[] { "deviceSerialNumber", "deviceWWN", "deviceModelNumber", "deviceNominalFormFactor", "interSpeedSupportedSata", "deviceCapacityInBytes", "deviceUsedSpaceInBytes", "deviceFreeSpaceInBytes", "pciVendorId", "pciDeviceId", "pciSubSystemVendorId", "pciSubSystemDeviceId", "pciSlotNumber", "pciDomainNumber", "pciBusNumber", "pciDeviceNumber", "pciFunctionNumber", "pciIntMode", "pciPMESupported", "pciD1Supported", "pciD2Supported", "pciPMEEnable", "pciPMEStatus", "pciSupportedLinkSpeed", "pciMaximumLinkWidth", "pciCurrentLinkSpeed", "pciNegotiatedLinkWidth" });
	}

	public static class ByValue extends SF_PD_ASSET_INFO_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PD_ASSET_INFO_T implements
			Structure.ByReference {
	}
}
