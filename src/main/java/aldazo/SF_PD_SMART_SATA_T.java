/*
 * Maps a native record of a 16-bit version number followed by an inline array of attribute detail
 * structures. The element count is fixed by a library constant.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_SMART_SATA_T extends AlignNoneStructure{
	public short smartStructureVersion;
	public SF_SMART_ATTR_DETAIL_T[] deviceSMARTAttr = new SF_SMART_ATTR_DETAIL_T[AldazoLibrary.NUMBER_ATA_SMART_ATTRIBUTES];
	public SF_PD_SMART_SATA_T () {   
		super( );   
		initFieldOrder( );   
		}
	protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"smartStructureVersion",	
					"deviceSMARTAttr",	
		   }
		   ); 
		}	
		public SF_PD_SMART_SATA_T(
				short smartStructureVersion,
				SF_SMART_ATTR_DETAIL_T[] deviceSMARTAttr) {
			this.smartStructureVersion = smartStructureVersion;
			// The array length must equal that constant because JNA lays the elements out inline
			// by count; a mismatched array throws before it is stored.
			if(deviceSMARTAttr.length != 
					this.deviceSMARTAttr.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.deviceSMARTAttr = deviceSMARTAttr;
			initFieldOrder();  
			} 
	public static class ByValue extends SF_PD_SMART_SATA_T 
		implements Structure.ByValue {}
	public static class ByReference extends SF_PD_SMART_SATA_T 
		implements Structure.ByReference {}
}
