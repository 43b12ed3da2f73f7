/*
 * Abstract JNA record for requesting a log chunk: three log-selection flag bytes, five reserved
 * bytes, then a 64-bit offset and data size. The no-argument constructor registers the field
 * order. A concrete subclass is needed to create one, even for ByValue and ByReference.
 */
package aldazo;

import com.sun.jna.Structure;

public abstract class SF_PD_LOG_CHUNK_PARAM_T extends AlignNoneStructure {

	public SF_PD_LOG_CHUNK_PARAM_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
			"deviceLogs1", 
			"deviceLogs2",
			"deviceLogs3",
			"reserved",
			"offset",
			"dataSize" });
	}
	
	/**
	 * The reserved array passed in replaces the 5-byte default, and its length becomes that
	 * field's native size.
	 */
	public SF_PD_LOG_CHUNK_PARAM_T( byte deviceLogs1, 
			byte deviceLogs2, 
			byte deviceLogs3,
			byte[] reserved,
			long offset,
			long dataSize) {
		this.offset = offset;
		this.dataSize = dataSize;
		this.deviceLogs1 = deviceLogs1;
		this.deviceLogs2 = deviceLogs2;
		this.deviceLogs3 = deviceLogs3;
		this.reserved = reserved;
	}
	
	public static abstract class ByValue extends SF_PD_LOG_CHUNK_PARAM_T implements Structure.ByValue {}
	public static abstract class ByReference extends SF_PD_LOG_CHUNK_PARAM_T implements Structure.ByReference {}

	public byte deviceLogs1; 
	public byte deviceLogs2; 
	public byte deviceLogs3; 
	public byte[] reserved = new byte[5];
	public long  offset;
	public long  dataSize;
	
	// Extended event log flag is the lowest bit of deviceLogs1
	public byte getdeviceExtEventLog() {
		// Masks away the other seven bits: 0x05 gives 1, 0x04 gives 0.
		return (byte) (deviceLogs1 & 0x01);  
	}
}
