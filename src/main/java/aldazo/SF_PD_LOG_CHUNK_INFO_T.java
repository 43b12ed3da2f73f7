/*
 * Describes one chunk of a drive log as exchanged through JNA: device type, crc with a validity
 * flag, a last-chunk flag, a data length and a single data byte, in that native order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_LOG_CHUNK_INFO_T extends AlignNoneStructure {

	public SF_PD_LOG_CHUNK_INFO_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
		"deviceType",
		"crc",
		"isCrcValid",
		"isLastChunk",
		"dataLength",
		"data" });
	}
	
	/**
	 * Copies each argument into its field, then registers the order; with no explicit super()
	 * call, Java runs the no-argument base constructor first.
	 */
	public SF_PD_LOG_CHUNK_INFO_T( int deviceType,
			int   crc,
			byte  isCrcValid,
			byte  isLastChunk,
			int   dataLength,
			byte  data) {
		this.deviceType = deviceType;
		this.crc = crc;
		this.isCrcValid = isCrcValid;
		this.isLastChunk = isLastChunk;
		this.dataLength = dataLength;
		this.data = data;

		initFieldOrder();
	}

	public static class ByValue extends SF_PD_LOG_CHUNK_INFO_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_LOG_CHUNK_INFO_T implements Structure.ByReference {}
	
	public int   deviceType; 
	public int   crc; 
	public byte  isCrcValid; 
	public byte  isLastChunk; 
	public int   dataLength; 
	public byte  data; 
}
