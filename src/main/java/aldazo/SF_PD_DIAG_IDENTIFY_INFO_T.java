/*
 * Describes a native record of a drive's diagnostic identify data so JNA can copy it between these
 * public fields and native memory. The constructor calls initFieldOrder, whose name list fixes the
 * native order of the fields. The ByValue and ByReference subclasses let native calls take the
 * record inline or by pointer.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_DIAG_IDENTIFY_INFO_T extends AlignNoneStructure {

	public SF_PD_DIAG_IDENTIFY_INFO_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		// Every name must match a public field, and reordering the list shifts the offset of each
		// later field.
		setFieldOrder(new String[]{
			"diagIdentifyInfoValid", 
			"deviceRawSize", 
			"deviceFWType", 
			"deviceROMRevision", 
			"deviceSpinorEepromVersion", 
			"numLogicalSectorsInLPage", 
			"deviceNANDPageSize", 
			"deviceNumCE", 
			"deviceLogicalSectorsLPage", 
			"deviceNANDReadId", 
			"deviceNumDiesPerCE", 
			"deviceNumBlocksPerDie", 
			"deviceNumPagesPerBlock", 
			"deviceMaxPECount", 
			"deviceRAISEEnabled", 
			"deviceNANDReserved" });
	}

	public static class ByValue extends SF_PD_DIAG_IDENTIFY_INFO_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_DIAG_IDENTIFY_INFO_T implements Structure.ByReference {}

	public byte     diagIdentifyInfoValid; 
	public long     deviceRawSize; 
	public int      deviceFWType;   
	/**
	 * JNA sizes an array field from its allocated length, so this must stay 17 bytes, and likewise
	 * 3 for deviceNANDReserved.
	 */
	public byte[]   deviceROMRevision = new byte[17]; 
	public int      deviceSpinorEepromVersion; 
	public int      numLogicalSectorsInLPage; 
	public short    deviceNANDPageSize; 
	public short    deviceNumCE; 
	public short    deviceLogicalSectorsLPage; 
	public long     deviceNANDReadId; 
	public short    deviceNumDiesPerCE; 
	public short    deviceNumBlocksPerDie; 
	public short    deviceNumPagesPerBlock; 
	public int      deviceMaxPECount; 
	public byte     deviceRAISEEnabled; 
	public byte[]   deviceNANDReserved = new byte[3]; 
}
