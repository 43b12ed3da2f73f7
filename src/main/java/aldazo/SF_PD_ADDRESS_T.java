/*
 * JNA mapping of a native structure holding one fixed 0x100-byte array, deviceOSName. The nested
 * subclasses pick by-value or by-reference passing.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_ADDRESS_T extends AlignNoneStructure {

	public byte deviceOSName[] = new byte[(0x100)];

	public SF_PD_ADDRESS_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "deviceOSName" });
	}

	public static class ByValue extends SF_PD_ADDRESS_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PD_ADDRESS_T implements
			Structure.ByReference {
	}
}
