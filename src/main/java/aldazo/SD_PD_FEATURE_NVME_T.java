/*
 * Packed JNA structure that wraps a single int of NVMe feature flags, with by-value and
 * by-reference variants.
 */
package aldazo;

import com.sun.jna.Structure;

public class SD_PD_FEATURE_NVME_T extends AlignNoneStructure {
	
	/**
	 * Bit positions within nvmeFeatures, numbered 0 to 20 in declaration order. Position n
	 * corresponds to the mask 1 << n, so deviceFormatPerNS at 9 is 0x200 and
	 * deviceCryptographicErase at 11 is 0x800.
	 */
	private static int deviceMIC = 0;/*Bit0*/
	private static int devicOACSecurity = 1;/*Bit1*/
	private static int deviceOACFormatNVM =2;/*Bit2*/
	private static int deviceOACFWActivateDownload =3;/*Bit3*/
	private static int deviceSMARTPagePerNamespace =4;/*Bit4*/
	private static int deviceONCCompare =5;/*Bit5*/
	private static int deviceONCWUncorrectable=6;/*Bit6*/
	private static int deviceONCDataSetMgmt=7;/*Bit7*/
	private static int deviceCompWriteFuseOp=8;/*Bit8*/
	private static int deviceFormatPerNS = 9;/*Bit9*/
	private static int deviceSecureErasePerNS = 10;/*Bit10*/
	private static int deviceCryptographicErase = 11;
	private static int deviceNSThinProvisioning = 12;
	private static int deviceNSMetaDataTrnsExtLba = 13;
	private static int deviceNSMetaDataTrnsSepBuffer = 14;
	private static int deviceNSProtectionInfoType1 = 15;
	private static int deviceNSProtectionInfoType2 = 16;
	private static int deviceNSProtectionInfoType3 = 17;
	private static int deviceNSTrnsProt1stEightBytes = 18;
	private static int deviceNSTrnsProtlastEightBytes = 19;
	private static int deviceFeatureReserved = 20;
	
	/*
	 * NVME ONLY Feature
	 */	
	public int nvmeFeatures;	
	
	
	public SD_PD_FEATURE_NVME_T() {
		super();
		initFieldOrder();
	}
	
	/**
	 * The single listed field makes JNA map the whole 4-byte structure onto nvmeFeatures.
	 */
	protected void initFieldOrder() {
		setFieldOrder(new String[] { 
									"nvmeFeatures"
		});
	}

	public static class ByValue extends SD_PD_FEATURE_NVME_T implements Structure.ByValue {
	}

	public static class ByReference extends SD_PD_FEATURE_NVME_T implements Structure.ByReference {
	}
	
}
