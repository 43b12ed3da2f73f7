/*
 * JNA mapping of a native structure of two 32-bit ints, evtOpType then evtOpStatus. The nested
 * ByValue and ByReference subclasses choose whether JNA passes it by value or as a pointer.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_EVT_OPERATION_T extends AlignNoneStructure {

	public int evtOpType;
	public int evtOpStatus;

	public SF_EVT_OPERATION_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "evtOpType", "evtOpStatus" });
	}

	public static class ByValue extends SF_EVT_OPERATION_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_EVT_OPERATION_T implements
			Structure.ByReference {
	}
}
