/*
 * Packed JNA structure of audit log filter parameters: a starting record id and a requested count,
 * 128-byte local start and end timestamps, a byte attribute id, a 128-byte source name and a byte
 * severity. With one-byte alignment the layout is 8 + 4 + 128 + 128 + 1 + 128 + 1 = 398 bytes.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_AUDIT_LOG_FILTER_PARAM_T extends AlignNoneStructure {

	public long startRecordId;
	public int numberOfRecordReq;
	public byte timeStampLocalStart[] = new byte[(0x80)];
	public byte timeStampLocalEnd[] = new byte[(0x80)];
	public byte attributeId;
	public byte sourceName[] = new byte[(0x80)];
	public byte severity;

	public SF_AUDIT_LOG_FILTER_PARAM_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "startRecordId", "numberOfRecordReq",
				"timeStampLocalStart", "timeStampLocalEnd", "attributeId",
				"sourceName", "severity" });
	}

	public SF_AUDIT_LOG_FILTER_PARAM_T(long startRecordId,
			int numberOfRecordReq, byte timeStampLocalStart[],
			byte timeStampLocalEnd[], byte attributeId, byte sourceName[],
			byte severity) {
		this.startRecordId = startRecordId;
		this.numberOfRecordReq = numberOfRecordReq;
		// Each byte array must be exactly 128 bytes to match the fixed layout. For example, a
		// 64-byte timeStampLocalEnd throws after the two numeric fields and timeStampLocalStart
		// have been assigned, and no object is produced.
		if (timeStampLocalStart.length != this.timeStampLocalStart.length)
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.timeStampLocalStart = timeStampLocalStart;
		if (timeStampLocalEnd.length != this.timeStampLocalEnd.length)
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.timeStampLocalEnd = timeStampLocalEnd;
		this.attributeId = attributeId;
		if (sourceName.length != this.sourceName.length)
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.sourceName = sourceName;
		this.severity = severity;
		initFieldOrder();
	}

	public static class ByValue extends SF_AUDIT_LOG_FILTER_PARAM_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_AUDIT_LOG_FILTER_PARAM_T
			implements Structure.ByReference {
	}
}
