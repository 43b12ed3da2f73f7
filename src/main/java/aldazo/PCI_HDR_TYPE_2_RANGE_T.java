/*
 * Packed JNA structure of two ints, base then limit, with ByValue and ByReference variants for
 * passing it by value or through a pointer.
 */
package aldazo;

import com.sun.jna.Structure;

public class PCI_HDR_TYPE_2_RANGE_T extends AlignNoneStructure {

	public PCI_HDR_TYPE_2_RANGE_T() {
		super();
		setAlignType(ALIGN_NONE);
		initFieldOrder();
	}

	public int base;
	public int limit;

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "base", "limit" });
	}

	public PCI_HDR_TYPE_2_RANGE_T(int base, int limit) {
		this.base = base;
		this.limit = limit;
		initFieldOrder();
	}

	public static class ByValue extends PCI_HDR_TYPE_2_RANGE_T implements
			Structure.ByValue {
	}

	public static class ByReference extends PCI_HDR_TYPE_2_RANGE_T implements
			Structure.ByReference {
	}
}
