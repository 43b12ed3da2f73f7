package aldazo;

import com.sun.jna.Structure;

/**
 * Twelve bytes of location data come first: two ints and four bytes. The reserved byte fills the
 * fourth byte, so pciHeaderInfo starts at offset 12.
 */
public class SF_DRV_PCI_INFORMATION_T extends AlignNoneStructure {
	/** Slot number of the PCI device conttrolled by the driver */
	public int slotNumber;
	/** Bus number of the PCI device conttrolled by the driver */
	public int busNumber;
	/** Device number of the PCI device conttrolled by the driver */
	public byte deviceNumber;
	/** Function number of the PCI device conttrolled by the driver */
	public byte functionNumber;
	/** Interrupt vector for the PCI device */
	public byte interruptVector;
	/** Reserved for byte aligning */
	public byte reserved;
	/** Common header information of the PCI device conttrolled by the driver */
	public SF_DRV_PCI_COMMON_HEADER_T pciHeaderInfo;
	/** The capabilities of the device */
	public SF_DRV_PCI_CAPABILITIES_T capability;
	/** Reserved for future use */
	public byte[] reserved2 = new byte[32];
	public SF_DRV_PCI_INFORMATION_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"slotNumber", "busNumber", "deviceNumber", "functionNumber", "interruptVector", "reserved", "pciHeaderInfo", "capability", "reserved2"});
	}
	/**
	 * @param slotNumber Slot number of the PCI device conttrolled by the driver<br>
	 * C type : ULONG<br>
	 * @param busNumber Bus number of the PCI device conttrolled by the driver<br>
	 * C type : ULONG<br>
	 * @param deviceNumber Device number of the PCI device conttrolled by the driver<br>
	 * C type : UCHAR<br>
	 * @param functionNumber Function number of the PCI device conttrolled by the driver<br>
	 * C type : UCHAR<br>
	 * @param interruptVector Interrupt vector for the PCI device<br>
	 * C type : UCHAR<br>
	 * @param reserved Reserved for byte aligning<br>
	 * C type : UCHAR<br>
	 * @param pciHeaderInfo Common header information of the PCI device conttrolled by the driver<br>
	 * C type : SF_DRV_PCI_COMMON_HEADER_T<br>
	 * @param capability The capabilities of the device<br>
	 * C type : SF_DRV_PCI_CAPABILITIES_T<br>
	 * @param reserved2 Reserved for future use<br>
	 * C type : UCHAR[32]
	 */
	public SF_DRV_PCI_INFORMATION_T(int slotNumber, int busNumber, byte deviceNumber, byte functionNumber, byte interruptVector, byte reserved, SF_DRV_PCI_COMMON_HEADER_T pciHeaderInfo, SF_DRV_PCI_CAPABILITIES_T capability, byte reserved2[]) {
		super();
		this.slotNumber = slotNumber;
		this.busNumber = busNumber;
		this.deviceNumber = deviceNumber;
		this.functionNumber = functionNumber;
		this.interruptVector = interruptVector;
		this.reserved = reserved;
		this.pciHeaderInfo = pciHeaderInfo;
		this.capability = capability;
		// A null array throws NullPointerException here, and any length but 32 is rejected. The
		// array is stored without copying, and pciHeaderInfo and capability are stored as given
		// too.
		if (reserved2.length != this.reserved2.length) throw new IllegalArgumentException("Wrong array size !");
		this.reserved2 = reserved2;
		initFieldOrder();
	}
	public static class ByReference extends SF_DRV_PCI_INFORMATION_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_PCI_INFORMATION_T implements Structure.ByValue {
		
	}
}
