package aldazo;

import com.sun.jna.Structure;

/**
 * Mirrors the PCI configuration header. The fields before u add up to 16 bytes (four shorts and
 * eight bytes), and u holds the type-specific rest.
 */
public class SF_DRV_PCI_COMMON_HEADER_T extends AlignNoneStructure {
	/** device's vendor ID */
	public short vendorID;
	/** device's ID */
	public short deviceID;
	/** device's command register */
	public short command;
	/** device's status register */
	public short status;
	/** device's revision ID */
	public byte revisionID;
	/** device's programming interface */
	public byte progIf;
	/** device's sub class */
	public byte subClass;
	/** device's base class */
	public byte baseClass;
	/** device's cache line size register */
	public byte cacheLineSize;
	/** device's latency timer register */
	public byte latencyTimer;
	/** device's header type */
	public byte headerType;
	/** device's bist register */
	public byte bist;
	/**
	 * Takes the size of its largest member. The no-argument constructor selects no member. The
	 * other constructors call setType so that their member is the one written to native memory.
	 */
	public static class u_union extends AlignNoneUnion {
		public SF_DRV_PCI_HEADER_TYPE_0 type0;
		public SF_DRV_PCI_HEADER_TYPE_1 type1;
		public _MR_DRV_PCI_HEADER_TYPE_2 type2;
		public u_union() {
			super();
		}
		public u_union(SF_DRV_PCI_HEADER_TYPE_0 type0) {
			super();
			this.type0 = type0;
			setType(SF_DRV_PCI_HEADER_TYPE_0.class);
		}
		public u_union(SF_DRV_PCI_HEADER_TYPE_1 type1) {
			super();
			this.type1 = type1;
			setType(SF_DRV_PCI_HEADER_TYPE_1.class);
		}
		public u_union(_MR_DRV_PCI_HEADER_TYPE_2 type2) {
			super();
			this.type2 = type2;
			setType(_MR_DRV_PCI_HEADER_TYPE_2.class);
		}
		public static class ByReference extends u_union implements Structure.ByReference {
			
		};
		public static class ByValue extends u_union implements Structure.ByValue {
			
		};
		/**
		 * The fields after baseAddresses add up to 24 bytes, so this member is 24 + 4 ×
		 * PCI_TYPE0_ADDRESSES bytes. It must stay field-for-field equal to
		 * SF_DRV_PCI_HEADER_TYPE_0_T, because a change to one does not reach the other.
		 */
		public static class SF_DRV_PCI_HEADER_TYPE_0 extends AlignNoneStructure {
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
			public SF_DRV_PCI_HEADER_TYPE_0() {
				super();
				initFieldOrder();
			}
			protected void initFieldOrder() {
				setFieldOrder(new String[]{"baseAddresses", "cis", "subVendorID", "subSystemID", "romBaseAddress", "capabilitiesPtr", "reserved1", "reserved2", "interruptLine", "interruptPin", "minimumGrant", "maximumLatency"});
			}
			public static class ByReference extends SF_DRV_PCI_HEADER_TYPE_0 implements Structure.ByReference {
				
			}
			public static class ByValue extends SF_DRV_PCI_HEADER_TYPE_0 implements Structure.ByValue {
				
			}
		}
		/**
		 * The fields after baseAddresses add up to 40 bytes. It must stay identical to
		 * SF_DRV_PCI_HEADER_TYPE_1_T, which is a separate class.
		 */
		public static class SF_DRV_PCI_HEADER_TYPE_1 extends AlignNoneStructure {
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
			public SF_DRV_PCI_HEADER_TYPE_1() {
				super();
				initFieldOrder();
			}
			protected void initFieldOrder() {
				setFieldOrder(new String[]{"baseAddresses", "primaryBus", "secondaryBus", "subordinateBus", "secondaryLatency", "ioBase", "ioLimit", "secondaryStatus", "memoryBase", "memoryLimit", "prefetchBase", "prefetchLimit", "prefetchBaseUpper32", "prefetchLimitUpper32", "ioBaseUpper16", "ioLimitUpper16", "capabilitiesPtr", "reserved1", "romBaseAddress", "interruptLine", "interruptPin", "bridgeControl"});
			}
			public static class ByReference extends SF_DRV_PCI_HEADER_TYPE_1 implements Structure.ByReference {
				
			}
			public static class ByValue extends SF_DRV_PCI_HEADER_TYPE_1 implements Structure.ByValue {
				
			}
		}
		/**
		 * The fields add up to 48 bytes: 12 before range, 32 for the four base/limit pairs, and 4
		 * after.
		 */
		public static class _MR_DRV_PCI_HEADER_TYPE_2 extends AlignNoneStructure {
			/** socket register base address */
			public int socketRegistersBaseAddress;
			/** socket capabilities pointer */
			public byte capabilitiesPtr;
			/** PCI Header - 0x15 Reserved */
			public byte reserved;
			public short secondaryStatus;
			public byte primaryBus;
			public byte secondaryBus;
			public byte subordinateBus;
			public byte secondaryLatency;
			public static class range_struct extends AlignNoneStructure {
				public int base;
				public int limit;
				public range_struct() {
					super();
					initFieldOrder();
				}
				protected void initFieldOrder() {
					setFieldOrder(new String[]{"base", "limit"});
				}
				/**
				 * @param base<br>
				 * C type : ULONG<br>
				 * @param limit<br>
				 * C type : ULONG
				 */
				public range_struct(int base, int limit) {
					super();
					this.base = base;
					this.limit = limit;
					initFieldOrder();
				}
				public static class ByReference extends range_struct implements Structure.ByReference {
					
				}
				public static class ByValue extends range_struct implements Structure.ByValue {
					
				}
			}
			/** range registers */
			public range_struct[] range = new range_struct[4];
			/** PCI Header - INT_LINE_REG for cardbus */
			public byte interruptLine;
			/** PCI Header - Interrupt pin */
			public byte interruptPin;
			public short bridgeControl;
			public _MR_DRV_PCI_HEADER_TYPE_2() {
				super();
				initFieldOrder();
			}
			protected void initFieldOrder() {
				setFieldOrder(new String[]{"socketRegistersBaseAddress", "capabilitiesPtr", "reserved", "secondaryStatus", "primaryBus", "secondaryBus", "subordinateBus", "secondaryLatency", "range", "interruptLine", "interruptPin", "bridgeControl"});
			}
			public static class ByReference extends _MR_DRV_PCI_HEADER_TYPE_2 implements Structure.ByReference {
				
			}
			public static class ByValue extends _MR_DRV_PCI_HEADER_TYPE_2 implements Structure.ByValue {
				
			}
		}
	};
	/** This header contains the header type specific information */
	public u_union u;
	public SF_DRV_PCI_COMMON_HEADER_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		// The names must match the fields exactly and list them in native order. u stays last so
		// the 16 fixed bytes come first.
		setFieldOrder(new String[]{"vendorID", "deviceID", "command", "status", "revisionID", "progIf", "subClass", "baseClass", "cacheLineSize", "latencyTimer", "headerType", "bist", "u"});
	}
	public static class ByReference extends SF_DRV_PCI_COMMON_HEADER_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_PCI_COMMON_HEADER_T implements Structure.ByValue {
		
	}
}
