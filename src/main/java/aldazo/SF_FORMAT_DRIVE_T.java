/*
 * JNA mapping of a native structure of two 32-bit ints, formatType then sectorSize. The nested
 * subclasses select by-value or by-reference passing.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_FORMAT_DRIVE_T extends AlignNoneStructure {

	public int formatType;
	public int sectorSize;

	public SF_FORMAT_DRIVE_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "formatType", "sectorSize" });
	}

	public static class ByValue extends SF_FORMAT_DRIVE_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_FORMAT_DRIVE_T implements
			Structure.ByReference {
	}
}
