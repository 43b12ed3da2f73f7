package aldazo;

import com.sun.jna.Structure;

/**
 * The fields other than errorLogDataStructure add up to 62 bytes: two leading bytes, a 2-byte
 * count, 57 reserved bytes and the checksum byte.
 */
public class SF_EVT_ERROR_SATA_T extends AlignNoneStructure {
	public byte smartErrorLogVersion;
	public byte errorLogIndex;
	/**
	 * Fixed at five entries. JNA takes the native size from this array's length.
	 */
	public SF_SATA_ERROR_LOG_DATA_STRUCTURE_T[] errorLogDataStructure = new SF_SATA_ERROR_LOG_DATA_STRUCTURE_T[5];
	public short deviceErrorCount;
	/** Reserved for future use and alignment */
	public byte[] reserved = new byte[57];
	public byte dsCheckSum;
	public SF_EVT_ERROR_SATA_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"smartErrorLogVersion", "errorLogIndex", "errorLogDataStructure", "deviceErrorCount", "reserved", "dsCheckSum"});
	}
	/**
	 * @param smartErrorLogVersion<br>
	 * C type : UCHAR<br>
	 * @param errorLogIndex<br>
	 * C type : UCHAR<br>
	 * @param errorLogDataStructure<br>
	 * C type : SF_SATA_ERROR_LOG_DATA_STRUCTURE_T[5]<br>
	 * @param deviceErrorCount<br>
	 * C type : USHORT<br>
	 * @param reserved Reserved for future use and alignment<br>
	 * C type : UCHAR[57]<br>
	 * @param dsCheckSum<br>
	 * C type : UCHAR
	 */
	public SF_EVT_ERROR_SATA_T(byte smartErrorLogVersion, byte errorLogIndex, SF_SATA_ERROR_LOG_DATA_STRUCTURE_T errorLogDataStructure[], short deviceErrorCount, byte reserved[], byte dsCheckSum) {
		super();
		this.smartErrorLogVersion = smartErrorLogVersion;
		this.errorLogIndex = errorLogIndex;
		// Both array checks run before their arrays are stored. A null array throws
		// NullPointerException and a wrong length throws IllegalArgumentException. Neither array
		// is copied.
		if (errorLogDataStructure.length != this.errorLogDataStructure.length) throw new IllegalArgumentException("Wrong array size !");
		this.errorLogDataStructure = errorLogDataStructure;
		this.deviceErrorCount = deviceErrorCount;
		if (reserved.length != this.reserved.length) throw new IllegalArgumentException("Wrong array size !");
		this.reserved = reserved;
		this.dsCheckSum = dsCheckSum;
		initFieldOrder();
	}
	public static class ByReference extends SF_EVT_ERROR_SATA_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_EVT_ERROR_SATA_T implements Structure.ByValue {
		
	}
}
