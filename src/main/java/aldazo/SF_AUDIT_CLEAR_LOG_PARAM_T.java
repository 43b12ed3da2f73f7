/*
 * Packed JNA structure holding a single int, auditLogType, with by-value and by-reference
 * variants; both constructors register the one-field order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_AUDIT_CLEAR_LOG_PARAM_T extends AlignNoneStructure {

	public int auditLogType;

	public SF_AUDIT_CLEAR_LOG_PARAM_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "auditLogType" });
	}

	public SF_AUDIT_CLEAR_LOG_PARAM_T(int auditLogType) {
		this.auditLogType = auditLogType;
		initFieldOrder();
	}

	public static class ByValue extends SF_AUDIT_CLEAR_LOG_PARAM_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_AUDIT_CLEAR_LOG_PARAM_T
			implements Structure.ByReference {
	}
}
