/*
 * JNA mapping of a native structure that holds one field, newState, of type SF_PD_POWER_STATE_T.
 * The nested ByValue and ByReference subclasses choose how JNA passes it.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_EVT_POWER_STATE_CHANGE_T extends AlignNoneStructure {

	public SF_PD_POWER_STATE_T newState;

	public SF_EVT_POWER_STATE_CHANGE_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "newState" });
	}

	public static class ByValue extends SF_EVT_POWER_STATE_CHANGE_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_EVT_POWER_STATE_CHANGE_T implements
			Structure.ByReference {
	}
}
