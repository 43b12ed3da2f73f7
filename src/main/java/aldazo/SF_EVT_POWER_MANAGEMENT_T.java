/*
 * JNA mapping of a native structure with two single bytes followed by a fixed 0x80-byte array. The
 * field order is registered in the constructor, and the nested subclasses pick by-value or
 * by-reference passing.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_EVT_POWER_MANAGEMENT_T extends AlignNoneStructure {

	public byte pmEnable;
	public byte newLevel;
	/**
	 * The array length is part of the layout: JNA maps all 0x80 bytes inline, so assigning an
	 * array of another length would change the structure's size.
	 */
	public byte nexwPMLevelStr[] = new byte[(0x80)];

	public SF_EVT_POWER_MANAGEMENT_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "pmEnable", "newLevel", "nexwPMLevelStr" });
	}

	public static class ByValue extends SF_EVT_POWER_MANAGEMENT_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_EVT_POWER_MANAGEMENT_T implements
			Structure.ByReference {
	}
}
