package aldazo;

import com.sun.jna.Structure;

/**
 * Native namespace record. Field order and widths fix every offset, including the embedded LBA
 * format structure.
 */
public class SF_PD_NAMESPACE_INFO_T extends AlignNoneStructure {
	
	public int deviceNamespaceId;	//deviceNamespaceId is the internal ID of a particular namespace
	
	/**
	 * These three are 64-bit native values.
	 */
	public long deviceNameSpaceSize;	//deviceNameSpaceSize is the size of the above mentioned namespace
	
	public long deviceNameSpaceCapacity;	//deviceNameSpaceCapacity refers to the Capacity of the namespace
	
	public long deviceNameSpaceUtilization;	//deviceNameSpaceUtilization refers to the utilization of the namespace
	
	/**
	 * Java bytes are signed, so a count above 127 reads back negative. Mask it with 0xFF before
	 * use.
	 */
	public byte deviceNSNumLBAFormatSupported;	//deviceNSNumLBAFormatSupported refers to the number of LBA(logical block addressing) formats supported 
	
	public byte deviceNSFeatures1;	//deviceNSFeatures1 refers to features supported by namespace
	public byte deviceNSFeatures2;	//deviceNSFeatures2 refers to features supported by namespace
	
	/**
	 * Embedded by value, not as a pointer. Its four bytes sit inline between deviceNSFeatures2 and
	 * deviceNsReserved.
	 */
	public SF_PD_NS_LBA_FORMAT_T deviceNSLBAFormatInfo;	//deviceNSLBAFormatInfo is the physical LBA format
	
	public byte deviceNsReserved;	//deviceNsReserved is reserved for future use
	
	public SF_PD_NAMESPACE_INFO_T() {
		super();
		initFieldOrder();
	}
	
	protected void initFieldOrder() {
		setFieldOrder(new String[] {"deviceNamespaceId","deviceNameSpaceSize","deviceNameSpaceCapacity","deviceNameSpaceUtilization","deviceNSNumLBAFormatSupported","deviceNSFeatures1","deviceNSFeatures2","deviceNSLBAFormatInfo","deviceNsReserved"});
	}
	
	/**
	 * Each value is stored as given, with no range check.
	 */
	public SF_PD_NAMESPACE_INFO_T(int deviceNamespaceId, long deviceNameSpaceSize, long deviceNameSpaceCapacity, long deviceNameSpaceUtilization, byte deviceNSNumLBAFormatSupported, byte deviceNSFeatures1, byte deviceNSFeatures2, SF_PD_NS_LBA_FORMAT_T deviceNSLBAFormatInfo, byte deviceNsReserved){
		super();
		this.deviceNamespaceId = deviceNamespaceId;
		this.deviceNameSpaceSize = deviceNameSpaceSize;
		this.deviceNameSpaceCapacity = deviceNameSpaceCapacity;
		this.deviceNameSpaceUtilization = deviceNameSpaceUtilization;
		this.deviceNSNumLBAFormatSupported = deviceNSNumLBAFormatSupported;
		this.deviceNSFeatures1 = deviceNSFeatures1;
		this.deviceNSFeatures2 = deviceNSFeatures2;
		this.deviceNSLBAFormatInfo = deviceNSLBAFormatInfo;
		this.deviceNsReserved = deviceNsReserved;
		initFieldOrder();
	}
	
	public static class ByReference extends SF_PD_NAMESPACE_INFO_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_NAMESPACE_INFO_T implements Structure.ByValue {
		
	}

}
