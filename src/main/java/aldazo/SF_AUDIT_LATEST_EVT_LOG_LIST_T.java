/*
 * Packed JNA structure for a batch of audit event records: an int count, a fixed-length array of
 * event record structures sized by AldazoLibrary.MAX_NUMBER_OF_REC, and a trailing byte flag.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_AUDIT_LATEST_EVT_LOG_LIST_T extends AlignNoneStructure {

	public int eventCount;
	/**
	 * Array for 100 records<br>
	 * C type : SF_AUDIT_EVT_LOG_INFO_T[100]
	 */
	public SF_AUDIT_EVT_LOG_INFO_T oneEventEntry[] = new SF_AUDIT_EVT_LOG_INFO_T[AldazoLibrary.MAX_NUMBER_OF_REC];
	public byte moreRecordToCome;

	public SF_AUDIT_LATEST_EVT_LOG_LIST_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "eventCount", "oneEventEntry",
				"moreRecordToCome" });
	}

	public SF_AUDIT_LATEST_EVT_LOG_LIST_T(int eventCount,
			SF_AUDIT_EVT_LOG_INFO_T oneEventEntry[], byte moreRecordToCome) {
		this.eventCount = eventCount;
		// The array length must equal MAX_NUMBER_OF_REC because it fixes the native size. A
		// mismatch throws after eventCount is set but before the array is stored, so the object is
		// never returned.
		if (oneEventEntry.length != this.oneEventEntry.length)
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.oneEventEntry = oneEventEntry;
		this.moreRecordToCome = moreRecordToCome;
		initFieldOrder();
	}

	public static class ByValue extends SF_AUDIT_LATEST_EVT_LOG_LIST_T
			implements Structure.ByValue {
	}

	public static class ByReference extends SF_AUDIT_LATEST_EVT_LOG_LIST_T
			implements Structure.ByReference {
	}
}
