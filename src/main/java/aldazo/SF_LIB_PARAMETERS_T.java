/*
 * JNA mapping of a native structure of seven single-byte fields, registered in the constructor in
 * declaration order. The nested ByValue and ByReference subclasses choose how JNA passes it to
 * native calls.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_LIB_PARAMETERS_T extends AlignNoneStructure {

	public byte smartDataPollingIntervalForSataInMin;
	public byte eventPollingIntervalForSataInSec;
	public byte logData;
	public byte ignoreDeviceInPowerSaveMode;
	public byte size;
	public byte disableSMARTPolling;
	public byte disableEventPolling;

	public SF_LIB_PARAMETERS_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		// The order of these names, not the order of the Java declarations, is what JNA lays out
		// in memory.
		setFieldOrder(new String[] { "smartDataPollingIntervalForSataInMin", "eventPollingIntervalForSataInSec", "logData", "ignoreDeviceInPowerSaveMode", "size", "disableSMARTPolling", "disableEventPolling" });
	}

	public static class ByValue extends SF_LIB_PARAMETERS_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_LIB_PARAMETERS_T implements
			Structure.ByReference {
	}
}
