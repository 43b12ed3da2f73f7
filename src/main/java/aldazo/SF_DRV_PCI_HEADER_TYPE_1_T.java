package aldazo;

import com.sun.jna.Structure;

/**
 * Same fields and order as the nested SF_DRV_PCI_HEADER_TYPE_1 in
 * SF_DRV_PCI_COMMON_HEADER_T.u_union, kept as a separate class. The fields after baseAddresses add
 * up to 40 bytes.
 */
public class SF_DRV_PCI_HEADER_TYPE_1_T extends AlignNoneStructure {
	/** device's base addresses */
	public int[] baseAddresses = new int[AldazoLibrary.PCI_TYPE1_ADDRESSES];
	/** device's Primary bus number */
	public byte primaryBus;
	/** device's Secondary bus nunber */
	public byte secondaryBus;
	/** device's Subordinate bus number */
	public byte subordinateBus;
	/** device's Secondary latency timer */
	public byte secondaryLatency;
	/** device's I/O Base */
	public byte ioBase;
	/** device's I/O limit */
	public byte ioLimit;
	/** device's Secondary status */
	public short secondaryStatus;
	/** device's Memory base */
	public short memoryBase;
	/** device's Memory limit */
	public short memoryLimit;
	/** device's Prefetch base */
	public short prefetchBase;
	/** device's Prefetch limit */
	public short prefetchLimit;
	/** device's Prefetch base upper 32 bits */
	public int prefetchBaseUpper32;
	/** device's Prefetch limit upper 32 bits */
	public int prefetchLimitUpper32;
	/** device's I/O base upper 16 bits */
	public short ioBaseUpper16;
	/** device's I/O limit upper 16 bits */
	public short ioLimitUpper16;
	/** device's Capabilities pointer */
	public byte capabilitiesPtr;
	/** device's reserved element (9,A,B) */
	public byte[] reserved1 = new byte[3];
	/** device's ROM base address */
	public int romBaseAddress;
	/** device's Interrupt line */
	public byte interruptLine;
	/** device's Interrupt pin */
	public byte interruptPin;
	/** device's Bridge control */
	public short bridgeControl;
	public SF_DRV_PCI_HEADER_TYPE_1_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		// The order follows the bridge header, with bus numbers and the I/O window before the
		// memory windows. Moving a name shifts every later offset.
		setFieldOrder(new String[]{"baseAddresses", "primaryBus", "secondaryBus", "subordinateBus", "secondaryLatency", "ioBase", "ioLimit", "secondaryStatus", "memoryBase", "memoryLimit", "prefetchBase", "prefetchLimit", "prefetchBaseUpper32", "prefetchLimitUpper32", "ioBaseUpper16", "ioLimitUpper16", "capabilitiesPtr", "reserved1", "romBaseAddress", "interruptLine", "interruptPin", "bridgeControl"});
	}
	public static class ByReference extends SF_DRV_PCI_HEADER_TYPE_1_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_PCI_HEADER_TYPE_1_T implements Structure.ByValue {
		
	}
}
