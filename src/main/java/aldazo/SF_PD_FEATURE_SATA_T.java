/*
 * Wraps a 64-bit native bitmask of SATA feature support and answers single feature questions by
 * testing one bit each. The private static ints give bit positions 0 through 62; being static, JNA
 * leaves them out of the native layout, so the record holds only deviceFeatures. Each public query
 * passes its position to getBit, which masks deviceFeatures. Only some positions have a public
 * query.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_FEATURE_SATA_T  extends AlignNoneStructure{

	public SF_PD_FEATURE_SATA_T() {
		super();
		initFieldOrder();
	}

	@Override
	protected void initFieldOrder() {
		// Only deviceFeatures is listed, since static fields never belong in the order.
		setFieldOrder(new String[] {"deviceFeatures"});
	}

	public static class ByValue extends SF_PD_FEATURE_SATA_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_FEATURE_SATA_T implements Structure.ByReference {}

	// SATA Features: bit positions within deviceFeatures
	private static int deviceTCG = 									0;
	private static int deviceDMA = 									1;
	private static int deviceLBA = 									2;
	private static int devicePIOMode3 = 							3;
	private static int devicePIOMode4 = 							4;
	private static int deviceSATAGen1SignalSpeed = 					5;
	private static int deviceSATAGen2SignalSpeed = 					6;
	private static int deviceSATAGen3SignalSpeed = 					7;
	private static int deviceNCQ = 									8;
	private static int deviceUnloadNCQCmdOutstanding = 				9;
	private static int deviceNCQPriorityInformation = 				10;
	private static int deviceHIPM = 								11;
	private static int deviceHIPMAutoPartialSlumber = 				12;
	private static int deviceDIPM= 									13;
	private static int deviceDIPMAutoPartialSlumber = 				14;
	private static int devicePHYEventCountersLog = 					15;
	private static int deviceATA4MajorVersionNo = 					16;
	private static int deviceATA5MajorVersionNo = 					17;
	private static int deviceATA6MajorVersionNo = 					18;
	private static int deviceATA7MajorVersionNo = 					19;
	private static int deviceATA8MajorVersionNo = 					20;
	private static int deviceACS2MajorVersionNo = 					21;
	private static int deviceSMART = 								22;
	private static int deviceSecurity = 							23;
	private static int deviceMandatoryPM = 							24;
	private static int deviceAdvancePMFeature = 					25;
	private static int deviceVolatileWriteCache = 					26;
	private static int deviceReadLookAhead = 						27;
	private static int deviceReadBufferCmdSet = 					28;
	private static int deviceWriteBufferCmdSet = 					29;
	private static int deviceMCDownload = 							30;
	private static int deviceSegmentedMCDownload = 					31;
	/**
	 * Positions from 32 up lie in the upper half of the 64-bit mask, which is why getBit shifts a
	 * long.
	 */
	private static int deviceSmartErrorLog = 						32;
	private static int deviceSmartSelfTest = 						33;
	private static int deviceEnhancedErase = 						34;
	private static int deviceSCTCmdTransport = 						35;
	private static int deviceSCTRWLongCmd = 						36;
	private static int deviceSCTWriteSameCmd = 						37;
	private static int deviceSCTErrorRecoveryCmd = 					38;
	private static int deviceSCTFeatureControlCmd = 				39;
	private static int deviceSCTDataTablesCmd = 					40;
	private static int deviceNVCachePowerMode = 					41;
	private static int deviceUnloadwhileNCQOutstanding = 			42;
	private static int deviceWriteReadVerify = 						43;
	private static int deviceWWN = 									44;
	private static int deviceGPLFeatureSet = 						45;
	private static int deviceSupport48bitAddr = 					46;
	private static int deviceHPASecurityExt = 						47;
	private static int deviceHPA = 									48;
	private static int deviceSetFeaturePowerUp = 					49;
	private static int devicePUIS = 								50;
	private static int deviceResetCommand = 						51;
	private static int deviceSoftwareSettingPreservation = 			52;
	private static int deviceCommandExecuteOfflineImmediate = 		53;
	private static int deviceAbortOfflineUponReceiptNewCommand = 	54;
	private static int deviceOfflineReadScanning = 					55;
	private static int deviceShortExtSelfTest = 					56;
	private static int deviceConveyanceSelfTest = 					57;
	private static int deviceSelectiveSelfTest = 					58;
	private static int deviceSaveSmartDataBeforePowerSavingMode = 	59;
	private static int deviceSmartAttributeAutoSave = 				60;
	private static int deviceErrorLoggingCapability = 				61;
	/**
	 * The highest position named here is 62; bit 63 has no name.
	 */
	private static int deviceFeatureReserved = 						62;
	public long deviceFeatures;

	/**
	 * HIPM and DIPM are separate positions, 11 and 13; their automatic partial-to-slumber variants
	 * are 12 and 14 and have no query.
	 */
	public boolean isHIPMSupported() {
		return getBit(deviceHIPM);
	}
	public boolean isDIPMSupported() {
		return getBit(deviceDIPM);
	}
	/**
	 * Returns true only when bit 21 is set; it yields a flag, not a number.
	 */
	public boolean getDeviceACS2MajorVersionNo() {
		return getBit(deviceACS2MajorVersionNo);
	}
	public boolean isSMARTSupported() {
		return getBit(deviceSMART);
	}
	public boolean isPUISSupported() {
		return getBit(devicePUIS);
	}
	public boolean isSecuritySupported() {
		return getBit(deviceSecurity);
	}
	public boolean isTCGSupported() {
		return getBit(deviceTCG);
	}

	public boolean isAdvPMSupported() {
		return getBit(deviceAdvancePMFeature);
	}

	public boolean isNCQSupported() {
		return getBit(deviceNCQ);
	}
	public boolean isEnhancedEraseSupported() {
		return getBit(deviceEnhancedErase);
	}
	/**
	 * Tests bit 33, the SMART self-test position, which is distinct from bit 56 used by
	 * isExtendedSelfTestSupported.
	 */
	public boolean isSelfTestSupported(){
		return getBit(deviceSmartSelfTest);
	}
	/**
	 * Tests bit 56, the position named for short and extended self-test together.
	 */
	public boolean isExtendedSelfTestSupported(){
		return getBit(deviceShortExtSelfTest);
	}
	public boolean isSelectiveSelfTextSupported(){
		return getBit(deviceSelectiveSelfTest);
	}
	
	/**
	 * Builds a mask with 1L shifted left by n and checks whether deviceFeatures shares that bit.
	 * The long literal keeps the shift 64 bits wide; an int 1 would shift by n mod 32, so position
	 * 44 would test bit 12 instead. Example: deviceFeatures 0x900 has bits 8 and 11 set, so
	 * isNCQSupported and isHIPMSupported return true while isDIPMSupported, bit 13, returns false.
	 * Positions outside 0 to 63 wrap, since Java uses only the low six bits of a long shift count.
	 */
	private boolean getBit(long n) {
		return (this.deviceFeatures & (1L << n)) != 0;
	}
	
	
	
}
