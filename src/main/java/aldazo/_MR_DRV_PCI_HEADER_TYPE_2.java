/*
 * JNA structure mirroring a PCI type 2 header, with bus numbers, a four-element array of nested
 * range structures, interrupt fields and bridge control.
 */
package aldazo;

import com.sun.jna.Structure;

public class _MR_DRV_PCI_HEADER_TYPE_2 extends AlignNoneStructure {
	public int socketRegistersBaseAddress;
	public byte capabilitiesPtr;
	public byte reserved;
	public short secondaryStatus;
	public byte primaryBus;
	public byte secondaryBus;
	public byte subordinateBus;
	public byte secondaryLatency;
	/**
	 * JNA takes the inline array's native size from this length of 4.
	 */
	public PCI_HDR_TYPE_2_RANGE_T[] range = new PCI_HDR_TYPE_2_RANGE_T[4];
	public byte interruptLine;
	public byte interruptPin;
	public short bridgeControl;

	public _MR_DRV_PCI_HEADER_TYPE_2() {
		// No alignment is set before the field order is registered, so fields pack without
		// padding.
		setAlignType(Structure.ALIGN_NONE);
		initFieldOrder();
	}

	protected void initFieldOrder() {
		// The order here, including the range array between secondaryLatency and interruptLine,
		// defines each field's byte offset.
		setFieldOrder(new String[]{"socketRegistersBaseAddress", "capabilitiesPtr", "reserved", "secondaryStatus", "primaryBus", "secondaryBus", "subordinateBus", "secondaryLatency", "range", "interruptLine", "interruptPin", "bridgeControl"});
	}

	public static class ByValue extends _MR_DRV_PCI_HEADER_TYPE_2 implements
			Structure.ByValue {
	}

	public static class ByReference extends _MR_DRV_PCI_HEADER_TYPE_2
			implements Structure.ByReference {
	}
}
