/*
 * JNA mapping of a native structure of three single bytes followed by one 32-bit int, crcValue.
 * The constructor registers that order, and the nested subclasses pick by-value or by-reference
 * passing.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_MC_DOWNLOAD_PARAM_T extends AlignNoneStructure {

	public byte deviceFeature1Download;
	public byte isCRCValid;
	public byte deviceFWDryRun;
	public int crcValue;

	public SF_MC_DOWNLOAD_PARAM_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "deviceFeature1Download", "isCRCValid", "deviceFWDryRun", "crcValue" });
	}

	public static class ByValue extends SF_MC_DOWNLOAD_PARAM_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_MC_DOWNLOAD_PARAM_T implements
			Structure.ByReference {
	}
}
