/*
 * Packed JNA structure for one audit event record: a long id, fixed 128-byte (0x80) text buffers
 * for the two timestamps and the source name, several int and byte codes, and two message buffers
 * whose sizes come from AldazoLibrary constants.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_AUDIT_EVT_LOG_INFO_T extends AlignNoneStructure {

	public long evtId;
	public byte timeStampLocal[] = new byte[(0x80)];
	public byte timeStampUtc[] = new byte[(0x80)];
	public int code;
	public int interfaceType;
	public int deviceId;
	public byte sourceDsplayName[] = new byte[(0x80)];
	/**
	 * With one-byte alignment, this single byte is followed directly by namespaceId, with no
	 * padding before the int.
	 */
	public byte applicationEvent;
	public int namespaceId;
	public int evtDevType;
	public int evtType;
	public int evtSeverity;
	public byte evtMessage[] = new byte[AldazoLibrary.SF_MAX_EVT_MSG_LEN_SHORT];
	public byte evtMessageLongDesc[] = new byte[AldazoLibrary.SF_MAX_EVT_MSG_LEN_LONG];

	public SF_AUDIT_EVT_LOG_INFO_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "evtId", "timeStampLocal", "timeStampUtc",
				"code", "interfaceType", "deviceId", "sourceDsplayName",
				"applicationEvent", "namespaceId", "evtDevType", "evtType",
				"evtSeverity", "evtMessage", "evtMessageLongDesc" });
	}

	public static class ByValue extends SF_AUDIT_EVT_LOG_INFO_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_AUDIT_EVT_LOG_INFO_T implements
			Structure.ByReference {
	}
}
