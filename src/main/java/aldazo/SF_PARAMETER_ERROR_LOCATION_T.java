/*
 * JNA mapping of a native structure holding a single 16-bit short, location. The nested ByValue
 * and ByReference subclasses choose how JNA passes it.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PARAMETER_ERROR_LOCATION_T extends AlignNoneStructure {

	public short location;

	public SF_PARAMETER_ERROR_LOCATION_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "location" });
	}

	public static class ByValue extends SF_PARAMETER_ERROR_LOCATION_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PARAMETER_ERROR_LOCATION_T implements
			Structure.ByReference {
	}
}
