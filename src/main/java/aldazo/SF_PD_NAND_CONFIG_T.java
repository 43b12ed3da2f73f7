package aldazo;

import com.sun.jna.Structure;

/**
 * Native NAND geometry record. Field order and widths, including the reserved bytes, fix the
 * layout.
 */
public class SF_PD_NAND_CONFIG_T extends AlignNoneStructure {
	
	/**
	 * Java shorts are signed, so a size or count of 32768 or more reads negative. Mask it with
	 * 0xFFFF.
	 */
	public short deviceNANDPageSize;	//deviceNANDPageSize refers to the NAND page size in bytes
	public short deviceNumCE;	//deviceNumCE refers to the number of CE
	public short deviceLogicalSectorsLPage;	//deviceLogicalSectorsLPage refers to the number of logical sectors in a page
	public long deviceNANDReadId;	//deviceNANDReadId refers to the NAND read ID
	public short deviceNumDiesPerCE;	//deviceNumDiesPerCE refers to the dies/CE
	public short deviceNumBlocksPerDie;	//deviceNumBlocksPerDie refers to the blocks/die
	public short deviceNumPagesPerBlock;	//deviceNumPagesPerBlock refers to the number of pages in a block
	public int deviceMaxPECount;	//deviceMaxPECount refers to the maximum P/E cycles
	public byte deviceRAISEEnabled;	//deviceRAISEEnabled is a binary value for whether RAISE is enabled or not
	/**
	 * The length 3 is part of the layout. Together with deviceRAISEEnabled it fills four bytes
	 * after deviceMaxPECount.
	 */
	public byte[] deviceNANDReserved = new byte[3];	//deviceNANDReserved is reserved for future use
	
	public SF_PD_NAND_CONFIG_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder(){
		setFieldOrder(new String[]{"deviceNANDPageSize", "deviceNumCE", "deviceLogicalSectorsLPage", "deviceNANDReadId", "deviceNumDiesPerCE", "deviceNumBlocksPerDie", "deviceNumPagesPerBlock", "deviceMaxPECount", "deviceRAISEEnabled", "deviceNANDReserved"});
	}
	
	public static class ByReference extends SF_PD_NAND_CONFIG_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_NAND_CONFIG_T implements Structure.ByValue {
		
	}
}
