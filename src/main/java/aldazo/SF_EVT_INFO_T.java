package aldazo;

import com.sun.jna.Structure;

/**
 * JNA mapping of the native event record. Field types, array lengths and the order below must
 * match the native layout byte for byte: a change shifts every later field.
 */
public class SF_EVT_INFO_T extends AlignNoneStructure {

	public int evtSeverity;
	/**
	 * A Java array here is laid out inline in the record, so its length is part of the layout, not
	 * a limit on the text.
	 */
	public byte deviceDsplayName[] = new byte[(0x80)];
	public int evtType;
	public byte evtMessage[] = new byte[AldazoLibrary.SF_MAX_EVT_MSG_LEN_SHORT];
	public byte timeStampLocal[] = new byte[(0x80)];
	public byte evtMessageLongDesc[] = new byte[AldazoLibrary.SF_MAX_EVT_MSG_LEN_LONG];
	public int code;
	public int deviceId;
	public int evtDevType;
	public byte timeStampUtc[] = new byte[(0x80)];
	public byte correctiveAction[] = new byte[(0x100)];
	public evtStruct_union evtStruct;

	public SF_EVT_INFO_T() {
		super();
		initFieldOrder();
	}

	/**
	 * Each name must equal a declared field exactly. The list order is the memory order, not the
	 * declaration order.
	 */
	protected void initFieldOrder() {
		setFieldOrder(new String[] { "evtSeverity", "deviceDsplayName",
				"evtType", "evtMessage", "timeStampLocal", "evtMessageLongDesc",
				"code", "deviceId", "evtDevType", "timeStampUtc",
				"correctiveAction", "evtStruct" });
	}

	/**
	 * Only one member is live at a time. Call setType first to choose the member that write and
	 * read copy.
	 */
	public static class evtStruct_union extends AlignNoneUnion {

		public SF_EVT_CONFIG_CHANGE_T evtConfigChange;
		public SF_EVT_OPERATION_T evtOp;
		public SF_EVT_POWER_STATE_CHANGE_T evtStateChangePower;
		public SF_EVT_SECURITY_STATE_CHANGE_T evtStateChangeSecurity;
		public SF_EVT_POWER_MANAGEMENT_T evtPowerManagement;
		public SF_DC_EVT_CONFIG_CHANGE_T evtDcConfigChange;

		public evtStruct_union() {
			super();
		}

		public static class ByValue extends evtStruct_union implements
				Structure.ByValue {
		}

		public static class ByReference extends evtStruct_union implements
				Structure.ByReference {
		}
	}

	public static class ByValue extends SF_EVT_INFO_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_EVT_INFO_T implements
			Structure.ByReference {
	}
}
