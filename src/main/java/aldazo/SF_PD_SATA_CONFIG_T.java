/*
 * JNA mapping of the SATA member of SF_PD_CONFIG_INFO_T's union. The layout is a 64-bit long, an
 * int, a byte, an int, a 0x80-byte array, six bytes, a 0x20-byte array, a 0x40-byte array and two
 * final bytes.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_SATA_CONFIG_T extends AlignNoneStructure {

	public long deviceTotalUserCapacityInBytes;
	public int deviceLogicalSectorSizeInWords;
	public byte deviceAdvPMEnable;
	public int deviceCurrentAPMLevel;
	public byte deviceAPMLevelStr[] = new byte[(0x80)];
	public byte deviceDIPMEnable;
	public byte devicePUISEnable;
	public byte deviceSecurityEnabled;
	public byte isDeviceSecurityLocked;
	public byte isDeviceFrozen;
	public byte deviceMasterPwdCapability;
	public byte deviceNegotialtedPhySpeed[] = new byte[(0x20)];
	public byte deviceATAStandard[] = new byte[(0x40)];
	public byte deviceSupportDuraCache;
	public byte deviceConfigSupportsMultipleSegmentCommands;

	public SF_PD_SATA_CONFIG_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		// This list, not the declaration order, fixes the layout. Since this structure is the
		// larger union member, changing its size also changes the size of SF_PD_CONFIG_INFO_T.
		setFieldOrder(new String[] { "deviceTotalUserCapacityInBytes", "deviceLogicalSectorSizeInWords", "deviceAdvPMEnable", "deviceCurrentAPMLevel", "deviceAPMLevelStr", "deviceDIPMEnable", "devicePUISEnable", "deviceSecurityEnabled", "isDeviceSecurityLocked", "isDeviceFrozen", "deviceMasterPwdCapability", "deviceNegotialtedPhySpeed", "deviceATAStandard", "deviceSupportDuraCache", "deviceConfigSupportsMultipleSegmentCommands" });
	}

	public static class ByValue extends SF_PD_SATA_CONFIG_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PD_SATA_CONFIG_T implements
			Structure.ByReference {
	}
}
