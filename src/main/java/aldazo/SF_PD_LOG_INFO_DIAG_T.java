package aldazo;

import com.sun.jna.Structure;

/**
 * Native layout for the firmware diagnostic log. The field order and every array length below set
 * the byte size the native side sees, so neither may change on the Java side alone.
 */
public class SF_PD_LOG_INFO_DIAG_T extends AlignNoneStructure {
	 
	/**
	 * 32*1024*1024 = 33,554,432 bytes. Every instance allocates this array on the Java heap, and
	 * the native structure is larger still, since it holds this field plus all the others.
	 */
	public static final int EVENT_LOG_BINARY_SIZE =	(32*1024*1024);	//EVENT_LOG_BINARY_SIZE refers to any event/GUI logging that even comes up
	
	/**
	 * The length is taken from size() of a freshly built structure, so this buffer follows that
	 * type's native size. Each such initializer builds one throwaway instance.
	 */
	public byte[] deviceDiagIdentifyBinary = new byte[new SF_DIAG_IDENTIFY_T().size()];	//Diagnostic Identify data
	public int deviceDiagIdentifySize;	//deviceDiagIdentifySize refers to the size of the above mentioned Diagnostic Identify data
	public byte[] deviceDiagIdentifyText = new byte[(128*1024)];	//deviceDiagIdentifyText is the Diagnostic Identify data in text format
	
	public byte[] deviceDiagInfoBinary = new byte[new SF_DIAG_INFO_T().size()];	//deviceDiagInfoBinary is binary translation of IObuffer of deviceDiagInfo which is parsed information of writes on nvme drive
	public int deviceDiagInfoSize;	//deviceDiagInfoSize is the size of translated binaries of IObuffer of deviceDiagInfo
	public byte[] deviceDiagInfoText = new byte[(128*1024)];	//deviceDiagInfoText is translation of IObuffer of deviceDiagInfo from binary to text format
	
	public byte[] deviceFormatInfoBinary = new byte[new SF_FORMAT_DRIVE_T().size()];	//deviceFormatInfoBinary represents the information related to format done on the device
	public int deviceFormatInfoSize;	//deviceFormatInfoSize is the size of above mentioned device format information
	public byte[] deviceFormatInfoText = new byte[(128*1024)];	//deviceFormatInfoText is the above mentioned device format information in text format
	
	public byte[] deviceManufacturingDefectListBinary = new byte[AldazoLibrary.SF_MAX_DEFECT_LIST_BUFFER];	//deviceManufacturingDefectListBinary represents binary format of the manufacturing defect list of the drive
	public int deviceManufacturingDefectListSize;	//deviceManufacturingDefectListSize is the size of deviceManufacturingDefectListBinary
	public byte[] deviceManufacturingDefectListText = new byte[AldazoLibrary.SF_DEFECT_LIST_PLAIN_TEXT_SIZE];	//deviceManufacturingDefectListText represents text format of deviceManufacturingDefectListBinary
	
	public byte[] deviceGrownDefectListBinary = new byte[AldazoLibrary.SF_MAX_DEFECT_LIST_BUFFER];	//deviceGrownDefectListBinary represents binary format of the grown defect list of the drive
	public int deviceGrownDefectListSize;	//deviceGrownDefectListSize is the size of deviceGrownDefectListBinary
	public byte[] deviceGrownDefectListText = new byte[AldazoLibrary.SF_DEFECT_LIST_PLAIN_TEXT_SIZE];	//deviceGrownDefectListText represents text format of deviceGrownDefectListBinary
	
	public byte[] devicePanicLogDirectoryBinary = new byte[new SF_PANIC_LOG_DIRECTORY_T().size()];	//devicePanicLogDirectoryBinary represents paniclog directory information in binary format
	public int devicePanicLogDirectorySize;	//devicePanicLogDirectorySize is the size of devicePanicLogDirectoryBinary
	/**
	 * Structures embedded by value, one slot per directory entry up to
	 * SF_PANIC_DIRECTORY_MAX_NUM_ENTRIES. The element count is part of the layout.
	 */
	public SF_PANIC_LOG_DATA_T[] devicePanicLogData = new SF_PANIC_LOG_DATA_T[AldazoLibrary.SF_PANIC_DIRECTORY_MAX_NUM_ENTRIES];	//devicePanicLogData refers to the panic log information corresponding to each entry in above mentioned devicePanicLogDirectory
	public byte[] devicePanicLogDirectoryText = new byte[AldazoLibrary.SF_PANIC_DIRECTORY_LISTING_PLAIN_TEXT_SIZE];	//devicePanicLogDirectoryText refers to the paniclog directory information in text format
	
	public byte[] deviceCDUBinary = new byte[AldazoLibrary.SF_CDU_S];	//deviceCDU refers to the binary format of CDU log
	public int deviceCDUSize;	//deviceCDUSize refers to the size of CDU log
	public byte[] deviceExtEvtLogBinary = new byte[EVENT_LOG_BINARY_SIZE];	//deviceExtEvtLogBinary is binary translation of IObuffer of deviceExtEvtLog which is event logging for controller FW for actions taken in NVME
	public int deviceExtEvtLogSize;	//deviceExtEvtLogSize is the size of translated binaries of IObuffer of deviceExtEvtLog

	public SF_PD_LOG_INFO_DIAG_T(){
		super();
		initFieldOrder();
	}
	/**
	 * Names must match the Java field names exactly and follow native member order. A wrong or
	 * missing name leaves JNA unable to compute the layout.
	 */
	protected void initFieldOrder(){
		setFieldOrder(new String[]{"deviceDiagIdentifyBinary", "deviceDiagIdentifySize", "deviceDiagIdentifyText", "deviceDiagInfoBinary", "deviceDiagInfoSize", "deviceDiagInfoText", "deviceFormatInfoBinary", "deviceFormatInfoSize", "deviceFormatInfoText", "deviceManufacturingDefectListBinary", "deviceManufacturingDefectListSize", "deviceManufacturingDefectListText", "deviceGrownDefectListBinary", "deviceGrownDefectListSize", "deviceGrownDefectListText", "devicePanicLogDirectoryBinary", "devicePanicLogDirectorySize", "devicePanicLogData", "devicePanicLogDirectoryText", "deviceCDUBinary", "deviceCDUSize", "deviceExtEvtLogBinary", "deviceExtEvtLogSize"});
	}
	/**
	 * ByReference is for passing a pointer. ByValue copies the whole structure, here including the
	 * 32 MiB event log buffer.
	 */
	public static class ByReference extends SF_PD_LOG_INFO_DIAG_T implements Structure.ByReference {

    }
	public static class ByValue extends SF_PD_LOG_INFO_DIAG_T implements Structure.ByValue {
		
	}
}
