package aldazo;

import com.sun.jna.Structure;

/**
 * The fields other than paramErrLocation add up to 62 bytes. The order matches the NVMe error
 * information log entry.
 */
public class SF_EVT_ERROR_NVME_T extends AlignNoneStructure {
	/**
	 * errCount and lba are unsigned 64-bit values natively. Values above Long.MAX_VALUE read
	 * negative, so print them with Long.toUnsignedString.
	 */
	public long errCount;
	public short submissionQId;
	public short commandId;
	public short statusCode;
	public SF_PARAMETER_ERROR_LOCATION_T paramErrLocation;
	public long lba;
	public int namespaceId;
	public byte vendorSpecific;
	public byte[] reserved = new byte[35];
	public SF_EVT_ERROR_NVME_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"errCount", "submissionQId", "commandId", "statusCode", "paramErrLocation", "lba", "namespaceId", "vendorSpecific", "reserved"});
	}
	/**
	 * @param errCount<br>
	 * C type : ULONGLONG<br>
	 * @param submissionQId<br>
	 * C type : USHORT<br>
	 * @param commandId<br>
	 * C type : USHORT<br>
	 * @param statusCode<br>
	 * C type : USHORT<br>
	 * @param paramErrLocation<br>
	 * C type : SF_PARAMETER_ERROR_LOCATION_T<br>
	 * @param lba<br>
	 * C type : ULONGLONG<br>
	 * @param namespaceId<br>
	 * C type : ULONG<br>
	 * @param vendorSpecific<br>
	 * C type : UCHAR<br>
	 * @param reserved<br>
	 * C type : UCHAR[35]
	 */
	public SF_EVT_ERROR_NVME_T(long errCount, short submissionQId, short commandId, short statusCode, SF_PARAMETER_ERROR_LOCATION_T paramErrLocation, long lba, int namespaceId, byte vendorSpecific, byte reserved[]) {
		super();
		this.errCount = errCount;
		this.submissionQId = submissionQId;
		this.commandId = commandId;
		this.statusCode = statusCode;
		this.paramErrLocation = paramErrLocation;
		this.lba = lba;
		this.namespaceId = namespaceId;
		this.vendorSpecific = vendorSpecific;
		// A null array throws NullPointerException here. Any length but 35 is rejected, and the
		// array is stored without copying.
		if (reserved.length != this.reserved.length) throw new IllegalArgumentException("Wrong array size !");
		this.reserved = reserved;
		initFieldOrder();
	}
	public static class ByReference extends SF_EVT_ERROR_NVME_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_EVT_ERROR_NVME_T implements Structure.ByValue {
		
	}
}
