/*
 * JNA mapping of a native structure of one 32-bit int followed by a fixed 0x200-byte array. The
 * nested subclasses choose by-value or by-reference passing.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PANIC_LOG_DATA_T extends AlignNoneStructure {

	public int panicLogSize;
	public byte panicLogData[] = new byte[(0x200)];

	public SF_PANIC_LOG_DATA_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "panicLogSize", "panicLogData" });
	}

	public static class ByValue extends SF_PANIC_LOG_DATA_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PANIC_LOG_DATA_T implements
			Structure.ByReference {
	}
}
