/*
 * Holds a native buffer of extended event log bytes plus a size, mapped by JNA in the order set by
 * initFieldOrder. Both constructors register that order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_EVT_LOG_DATA_T extends AlignNoneStructure {

	public SF_PD_EVT_LOG_DATA_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
			 "deviceExtEvtLogBinary", 
			 "deviceExtEvtLogSize" });
	}
	
	public SF_PD_EVT_LOG_DATA_T( byte[] deviceExtEvtLogBinary, /* byte[0x10000] */
			int deviceExtEvtLogSize) {
		// Field initializers run before this body, so the comparison is against 65536; passing a
		// 4096-byte array throws IllegalArgumentException.
		if (deviceExtEvtLogBinary.length != this.deviceExtEvtLogBinary.length) 
			throw new IllegalArgumentException("Wrong array size !");
		
		this.deviceExtEvtLogBinary = deviceExtEvtLogBinary;
		this.deviceExtEvtLogSize = deviceExtEvtLogSize;
		
		initFieldOrder();
	}

	public static class ByValue extends SF_PD_EVT_LOG_DATA_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_EVT_LOG_DATA_T implements Structure.ByReference {}

	public byte[] deviceExtEvtLogBinary = new byte[65536]; /* [0x10000] */
	public int deviceExtEvtLogSize = 65536; 
}
