/*
 * Mirrors a native record holding a link capability record followed by a link status capability
 * record. Both are embedded inline, so JNA reads and writes the pair as one block of memory.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DRV_PCI_CAPABILITIES_T extends AlignNoneStructure {
	public SF_DRV_PCI_LINK_CAPABILITY_T linkCapability;
	public SF_DRV_PCI_LINK_STATUS_CAPABILITY_T linkStatusCapability;
	public SF_DRV_PCI_CAPABILITIES_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		// This order fixes the native layout; swapping the names would make status bytes read as
		// capability bytes.
		setFieldOrder(new String[]{"linkCapability", "linkStatusCapability"});
	}
	/**
	 * @param linkCapability<br>
	 * C type : SF_DRV_PCI_LINK_CAPABILITY_T<br>
	 * @param linkStatusCapability<br>
	 * C type : SF_DRV_PCI_LINK_STATUS_CAPABILITY_T
	 */
	public SF_DRV_PCI_CAPABILITIES_T(SF_DRV_PCI_LINK_CAPABILITY_T linkCapability, SF_DRV_PCI_LINK_STATUS_CAPABILITY_T linkStatusCapability) {
		super();
		this.linkCapability = linkCapability;
		this.linkStatusCapability = linkStatusCapability;
		initFieldOrder();
	}
	public static class ByReference extends SF_DRV_PCI_CAPABILITIES_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_PCI_CAPABILITIES_T implements Structure.ByValue {
		
	}
}
