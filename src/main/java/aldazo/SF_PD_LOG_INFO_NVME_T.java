package aldazo;

import com.sun.jna.Structure;

/**
 * Native layout for NVMe identify and SMART data. Array lengths come from library constants and
 * fix the structure size, so they must not be replaced by arrays of other lengths.
 */
public class SF_PD_LOG_INFO_NVME_T extends AlignNoneStructure {
	
	public byte[] deviceNVMEIdentifyBinary = new byte[AldazoLibrary.SF_NVME_IDENTIFY_BUFFER_SIZE];	//deviceNVMEIdentifyBinary refers to the identify data of the drive in binary
	public int deviceNVMEIdentifySize;	//deviceNVMEIdentifySize is the size of the above mentioned identify data
	public byte[] deviceNVMEIdentifyText = new byte[AldazoLibrary.SF_NVME_IDENTIFY_PLAIN_TEXT_SIZE];	//deviceNVMEIdentifyText refers to the identify data/buffer in text format
	
	public byte[] deviceNVMESmartInfoBinary = new byte[AldazoLibrary.SF_NVME_ONE_SECTOR_BUFFER_SIZE];	//deviceNVMESmartInfoBinary refers to the smartInfo data
	public int deviceNVMESmartInfoSize;	//deviceNVMESmartInfoSize is the size of the above mentioned smartInfo data
	public byte[] deviceNVMESmartInfoText = new byte[AldazoLibrary.SF_NVME_SMART_PLAIN_TEXT_SIZE];	//deviceNVMESmartInfoText refers to the smartInfo data in text format
	
	public SF_PD_LOG_INFO_NVME_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder(){
		setFieldOrder(new String[]{"deviceNVMEIdentifyBinary", "deviceNVMEIdentifySize", "deviceNVMEIdentifyText", "deviceNVMESmartInfoBinary", "deviceNVMESmartInfoSize", "deviceNVMESmartInfoText"});
	}
	
	/**
	 * The arrays are stored, not copied, so later writes by the caller show up here. Each one must
	 * have exactly its default length or the layout would shift. That comparison works because
	 * field initializers have already run after super(). A null argument fails with
	 * NullPointerException.
	 */
	public SF_PD_LOG_INFO_NVME_T(byte[] deviceNVMEIdentifyBinary, int deviceNVMEIdentifySize, byte[] deviceNVMEIdentifyText, byte[] deviceNVMESmartInfoBinary, int deviceNVMESmartInfoSize, byte[] deviceNVMESmartInfoText){
		super();
		if (deviceNVMEIdentifyBinary.length != this.deviceNVMEIdentifyBinary.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceNVMEIdentifyBinary = deviceNVMEIdentifyBinary;
		this.deviceNVMEIdentifySize = deviceNVMEIdentifySize;
		if (deviceNVMEIdentifyText.length != this.deviceNVMEIdentifyText.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceNVMEIdentifyText = deviceNVMEIdentifyText;
		if (deviceNVMESmartInfoBinary.length != this.deviceNVMESmartInfoBinary.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceNVMESmartInfoBinary = deviceNVMESmartInfoBinary;
		this.deviceNVMESmartInfoSize = deviceNVMESmartInfoSize;
		if (deviceNVMESmartInfoText.length != this.deviceNVMESmartInfoText.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceNVMESmartInfoText = deviceNVMESmartInfoText;
		initFieldOrder();
	}
	public static class ByReference extends SF_PD_LOG_INFO_NVME_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_LOG_INFO_NVME_T implements Structure.ByValue {
		
	}
}
