/*
 * Mirrors a four-byte native value that can be seen either through a one-field record or as a
 * plain int, using a JNA union so both views share the same memory. A caller picks the view by
 * building the union with the matching constructor, which marks that member as the one JNA writes
 * out.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DRV_PCI_LINK_CAPABILITY_T extends AlignNoneStructure {
	public static class u_union extends AlignNoneUnion {
		public static class bits_struct extends AlignNoneStructure {
			public int bits;
			public bits_struct() {
				super();
				initFieldOrder();
			}
			protected void initFieldOrder() {
				setFieldOrder(new String[]{"bits"});
			}
			public static class ByReference extends bits_struct implements Structure.ByReference {
				
			}
			public static class ByValue extends bits_struct implements Structure.ByValue {
				
			}
		}
		/** PCI Express link capability bits */
		public bits_struct bits;
		public int asUlong;
		public u_union() {
			super();
		}
		public u_union(bits_struct bits) {
			super();
			this.bits = bits;
			// Marks the record member as the active one, so its int is what gets written to native
			// memory.
			setType(bits_struct.class);
		}
		public u_union(int asUlong) {
			super();
			this.asUlong = asUlong;
			// Integer.TYPE is the primitive int class, so the plain member becomes active; a value
			// such as 0x80000000 shows in Java as -2147483648 because int is signed.
			setType(Integer.TYPE);
		}
		public static class ByReference extends u_union implements Structure.ByReference {
			
		};
		public static class ByValue extends u_union implements Structure.ByValue {
			
		};
	};
	public u_union u;
	public SF_DRV_PCI_LINK_CAPABILITY_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"u"});
	}
	/**
	 * @param u PCI Express link capability bits
	 */
	public SF_DRV_PCI_LINK_CAPABILITY_T(SF_DRV_PCI_LINK_CAPABILITY_T.u_union u) {
		super();
		this.u = u;
		initFieldOrder();
	}
	public static class ByReference extends SF_DRV_PCI_LINK_CAPABILITY_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_PCI_LINK_CAPABILITY_T implements Structure.ByValue {
		
	}
}
