/*
 * Mirrors a native record of two raw bytes, which JNA copies to and from memory as an inline
 * array.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DRV_PCI_LINK_STATUS_CAPABILITY_BITS_T extends AlignNoneStructure {
	/**
	 * The array length fixes the native size at two bytes.
	 */
	public byte[] capabilities = new byte[2];
	public SF_DRV_PCI_LINK_STATUS_CAPABILITY_BITS_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"capabilities"});
	}
	public static class ByReference extends SF_DRV_PCI_LINK_STATUS_CAPABILITY_BITS_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_PCI_LINK_STATUS_CAPABILITY_BITS_T implements Structure.ByValue {
		
	}
}
