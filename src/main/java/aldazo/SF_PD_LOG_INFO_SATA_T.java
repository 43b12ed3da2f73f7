package aldazo;

import com.sun.jna.Structure;

/**
 * Native layout for SATA identify and SMART data. Every array length is fixed and is part of the
 * structure size.
 */
public class SF_PD_LOG_INFO_SATA_T extends AlignNoneStructure {
	
	public byte[] deviceSATAIdentifyBinary = new byte[AldazoLibrary.SF_SATA_ONE_SECTOR_BUFFER_SIZE];	//deviceSATAIdentifyBinary refers to the identify data of the drive in binary format
	public int deviceSATAIdentifySize;	//deviceSATAIdentifySize is the size of the above mentioned identify data
	public byte[] deviceSATAIdentifyText = new byte[AldazoLibrary.SF_IDENTIFY_PLAIN_TEXT_SIZE];	//deviceSATAIdentifyText refers to the identify data/buffer in text format
	
	public byte[] deviceSATASmartInfoBinary = new byte[AldazoLibrary.SF_SATA_ONE_SECTOR_BUFFER_SIZE];	//deviceSATASmartInfoBinary refers to the smartInfo data
	public int deviceSATASmartInfoSize;	//deviceSATASmartInfoSize is the size of the above mentioned smartInfo data
	/**
	 * A fixed 128*1024 = 131,072 bytes rather than a library constant. It still counts toward the
	 * native layout.
	 */
	public byte[] deviceSATASmartInfoText = new byte[(128*1024)];	//deviceSATASmartInfoText refers to the smartInfo data in text format
	
	public SF_PD_LOG_INFO_SATA_T() {
		super();
		initFieldOrder();
	}
	
	protected void initFieldOrder() {
		setFieldOrder(new String[] {"deviceSATAIdentifyBinary", "deviceSATAIdentifySize", "deviceSATAIdentifyText","deviceSATASmartInfoBinary","deviceSATASmartInfoSize","deviceSATASmartInfoText"});
	}
	
	/**
	 * The arrays are kept by reference, so the caller and this structure share them. The length
	 * checks reject any array that would change the layout. The defaults they compare against come
	 * from the field initializers, and a null array throws NullPointerException.
	 */
	public SF_PD_LOG_INFO_SATA_T(byte[] deviceSATAIdentifyBinary, int deviceSATAIdentifySize, byte[] deviceSATAIdentifyText, byte[] deviceSATASmartInfoBinary, int deviceSATASmartInfoSize, byte[] deviceSATASmartInfoText){
		super();
		if (deviceSATAIdentifyBinary.length != this.deviceSATAIdentifyBinary.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceSATAIdentifyBinary = deviceSATAIdentifyBinary;
		this.deviceSATAIdentifySize = deviceSATAIdentifySize;
		if (deviceSATAIdentifyText.length != this.deviceSATAIdentifyText.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceSATAIdentifyText = deviceSATAIdentifyText;
		if (deviceSATASmartInfoBinary.length != this.deviceSATASmartInfoBinary.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceSATASmartInfoBinary = deviceSATASmartInfoBinary;
		this.deviceSATASmartInfoSize = deviceSATASmartInfoSize;
		if (deviceSATASmartInfoText.length != this.deviceSATASmartInfoText.length) throw new IllegalArgumentException("Wrong array size !");
		this.deviceSATASmartInfoText = deviceSATASmartInfoText;
		initFieldOrder();
	}
	
	public static class ByReference extends SF_PD_LOG_INFO_SATA_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_LOG_INFO_SATA_T implements Structure.ByValue {
		
	}
}
