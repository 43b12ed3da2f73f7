/*
 * Builds a JNA structure whose only native field is the 64-bit mask logTypes, which selects which
 * drive logs to fetch and in which form. Eleven log categories each own two adjacent bits: the
 * lower bit asks for binary data and the upper bit for text. Each setter ORs one bit or a pair
 * into the mask, so calls add up in any order, and repeating a call changes nothing.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_LOG_PARAM_T extends AlignNoneStructure {
	
	/**
	 * Starts at 0, meaning no log requested; the masks below use bits 0 to 21 (0x1 up to
	 * 0x200000).
	 */
	public long logTypes;
	
	/**
	 * These masks are static, so JNA leaves them out of the native layout; they exist only so the
	 * setters can build logTypes.
	 */
	private static long deviceExtEventLog = 0x1;
	private static long deviceExtEventLogFormatText = 0x2;
	/**
	 * A "Both" mask is the pair ORed together, e.g. 0x1 | 0x2 = 0x3, asking for the binary and
	 * text forms in one step.
	 */
	private static long deviceExtEventLogBoth = deviceExtEventLog | deviceExtEventLogFormatText;
	
	private static long deviceIdentifyData = 0x4;
	private static long deviceIdentifyDataFormatText = 0x8;
	private static long deviceIdentifyDataBoth = deviceIdentifyData | deviceIdentifyDataFormatText;
	
	private static long deviceDiagIdentifyData = 0x10;
	private static long deviceDiagIdentifyDataFormatText = 0x20;
	private static long deviceDiagIdentifyDataBoth = deviceDiagIdentifyData | deviceDiagIdentifyDataFormatText;
	
	private static long deviceDiagInfoData = 0x40;
	private static long deviceDiagInfoDataFormatText = 0x80;
	private static long deviceDiagInfoDataBoth = deviceDiagInfoData | deviceDiagInfoDataFormatText;
	
	private static long deviceDriveFormatSeting = 0x100;
	private static long deviceDriveFormatSetingFormatText = 0x200;
	private static long deviceDriveFormatSetingBoth = deviceDriveFormatSeting | deviceDriveFormatSetingFormatText;
	
	private static long deviceSMARTData = 0x400;
	private static long deviceSMARTDataFormatText = 0x800;
	private static long deviceSMARTDataBoth = deviceSMARTData | deviceSMARTDataFormatText;
	
	private static long deviceMfgDefectList = 0x1000;
	private static long deviceMfgDefectListFormatText = 0x2000;
	private static long deviceMfgDefectListBoth = deviceMfgDefectList | deviceMfgDefectListFormatText;
	
	private static long deviceGrownDefectList = 0x4000;
	private static long deviceGrownDefectListFormatText = 0x8000;
	private static long deviceGrownDefectListBoth = deviceGrownDefectList | deviceGrownDefectListFormatText;
	
	private static long devicePanicLogs = 0x10000;
	private static long devicePanicLogsFormatText = 0x20000;
	private static long devicePanicLogsBoth = devicePanicLogs | devicePanicLogsFormatText;
	
	private static long deviceCDU = 0x40000;
	private static long deviceCDUFormatText = 0x80000;
	private static long deviceCDUBoth = deviceCDU | deviceCDUFormatText;
	
	private static long deviceErrorLog = 0x100000;
	private static long deviceErrorLogFormatText = 0x200000;
	/**
	 * The last pair gives 0x100000 | 0x200000 = 0x300000, the highest bits any setter can set.
	 */
	private static long deviceErrorLogBoth = deviceErrorLog | deviceErrorLogFormatText;

	/**
	 * Zeroing logTypes here makes a new instance request nothing until a setter is called;
	 * initFieldOrder must run before JNA computes the size or layout.
	 */
	public SF_PD_LOG_PARAM_T(){
		logTypes = 0x0;
		
		initFieldOrder();
	}
	protected void initFieldOrder(){
		// logTypes is the only name listed, so the native struct is one 8-byte value with no
		// padding.
		setFieldOrder(new String[]{"logTypes"});
	}
	
	/**
	 * Setters only OR bits in and none clear them, so to drop a request, assign logTypes directly
	 * or use a new instance. Example: setIdentifyDataBoth gives 0xC, then setDeviceCDUText gives
	 * 0xC | 0x80000 = 0x8000C.
	 */
	public void setExtEventLogBoth(){
		this.logTypes |= deviceExtEventLogBoth;
	}
	public void setExtEventLogBinary(){
		this.logTypes |= deviceExtEventLog;
	}
	public void setExtEventLogText(){
		this.logTypes |= deviceExtEventLogFormatText;
	}
	
	public void setIdentifyDataBoth(){
		this.logTypes |= deviceIdentifyDataBoth;
	}
	public void setIdentifyDataBinary(){
		this.logTypes |= deviceIdentifyData;
	}
	public void setIdentifyDataText(){
		this.logTypes |= deviceIdentifyDataFormatText;
	}
	
	public void setDriveFormatSettingBoth(){
		this.logTypes |= deviceDriveFormatSetingBoth;
	}
	public void setDriveFormatSettingBinary(){
		this.logTypes |= deviceDriveFormatSeting;
	}
	public void setDriveFormatSettingText(){
		this.logTypes |= deviceDriveFormatSetingFormatText;
	}
	
	public void setDiagInfoDataBoth(){
		this.logTypes |= deviceDiagInfoDataBoth;
	}
	public void setDiagInfoDataBinary(){
		this.logTypes |= deviceDiagInfoData;
	}
	public void setDiagInfoDataText(){
		this.logTypes |= deviceDiagInfoDataFormatText;
	}
	
	public void setDiagIdentifyDataBoth(){
		this.logTypes |= deviceDiagIdentifyDataBoth;
	}
	public void setDiagIdentifyDataBinary(){
		this.logTypes |= deviceDiagIdentifyData;
	}
	public void setDiagIdentifyDataText(){
		this.logTypes |= deviceDiagIdentifyDataFormatText;
	}
	
	public void setDeviceSMARTDataBoth(){
		this.logTypes |= deviceSMARTDataBoth;
	}
	public void setDeviceSMARTDataBinary(){
		this.logTypes |= deviceSMARTData;
	}
	public void setDeviceSMARTDataText(){
		this.logTypes |= deviceSMARTDataFormatText;
	}
	
	public void setDevicePanicLogsBoth(){
		this.logTypes |= devicePanicLogsBoth;
	}
	public void setDevicePanicLogsBinary(){
		this.logTypes |= devicePanicLogs;
	}
	public void setDevicePanicLogsText(){
		this.logTypes |= devicePanicLogsFormatText;
	}
	
	public void setDeviceGrownDefectListBoth(){
		this.logTypes |= deviceGrownDefectListBoth;
	}
	public void setDeviceGrownDefectListBinary(){
		this.logTypes |= deviceGrownDefectList;
	}
	public void setDeviceGrownDefectListText(){
		this.logTypes |= deviceGrownDefectListFormatText;
	}
	
	public void setDeviceMfgDefectListBoth(){
		this.logTypes |= deviceMfgDefectListBoth;
	}
	public void setDeviceMfgDefectListBinary(){
		this.logTypes |= deviceMfgDefectList;
	}
	public void setDeviceMfgDefectListText(){
		this.logTypes |= deviceMfgDefectListFormatText;
	}
	
	public void setDeviceCDUBoth(){
		this.logTypes |= deviceCDUBoth;
	}
	public void setDeviceCDUBinary(){
		this.logTypes |= deviceCDU;
	}
	public void setDeviceCDUText(){
		this.logTypes |= deviceCDUFormatText;
	}
	
	/**
	 * After setErrorLogBoth, bits 0x300000 are set.
	 */
	public void setErrorLogBoth(){
		this.logTypes |= deviceErrorLogBoth;
	}
	public void setErrorLogBinary(){
		this.logTypes |= deviceErrorLog;
	}
	public void setErrorLogText(){
		this.logTypes |= deviceErrorLogFormatText;
	}
	
	/**
	 * ByReference and ByValue only add the JNA marker interfaces that choose whether the struct is
	 * passed as a pointer or copied by value.
	 */
	public static class ByReference extends SF_PD_LOG_PARAM_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_LOG_PARAM_T implements Structure.ByValue {
		
	}
}
