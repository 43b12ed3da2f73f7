package aldazo;

import com.sun.jna.Structure;

/**
 * Same fields and order as the nested SF_DRV_PCI_HEADER_TYPE_0 in
 * SF_DRV_PCI_COMMON_HEADER_T.u_union, but a separate class. The fields after baseAddresses add up
 * to 24 bytes.
 */
public class SF_DRV_PCI_HEADER_TYPE_0_T extends AlignNoneStructure {
	/** device's base addresses */
	public int[] baseAddresses = new int[AldazoLibrary.PCI_TYPE0_ADDRESSES];
	/** device's Cardbus CIS pointer */
	public int cis;
	/** device's Subsystem vendor ID */
	public short subVendorID;
	/** device's Subsystem ID */
	public short subSystemID;
	/** device's ROM base address */
	public int romBaseAddress;
	/** device's Capabilities pointer */
	public byte capabilitiesPtr;
	/** device's reserved element(8,9,A) */
	public byte[] reserved1 = new byte[3];
	/** device's reserved element(C) */
	public int reserved2;
	/** device's Interrupt line */
	public byte interruptLine;
	/** device's Interrupt pin */
	public byte interruptPin;
	/** device's Minimum grant */
	public byte minimumGrant;
	/** device's Maximum latency */
	public byte maximumLatency;
	public SF_DRV_PCI_HEADER_TYPE_0_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"baseAddresses", "cis", "subVendorID", "subSystemID", "romBaseAddress", "capabilitiesPtr", "reserved1", "reserved2", "interruptLine", "interruptPin", "minimumGrant", "maximumLatency"});
	}
	public static class ByReference extends SF_DRV_PCI_HEADER_TYPE_0_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_PCI_HEADER_TYPE_0_T implements Structure.ByValue {
		
	}
}
