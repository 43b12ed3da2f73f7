/*
 * Maps one native attribute record, 191 bytes counted without padding, made of byte, 16-bit and
 * 32-bit values and four byte buffers. SF_PD_SMART_SATA_T lays a fixed number of these out inline.
 * Only the no-argument constructor exists, so fields are filled by JNA or in place.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SMART_ATTR_DETAIL_T extends AlignNoneStructure{
	public byte attributeId;
	public byte attributeName[] = new byte[128];
	public short attributeFlags;
	public byte attrbuteCurrentValue;
	public byte attrbuteWorstValue;
	/**
	 * Field order must match the declared sizes: 1, 128, 2, 1, 1 and 7 bytes put the first 32-bit
	 * field at offset 140 when packed.
	 */
	public byte attrbuteRawValue[] = new byte[7];
	public int attributeRawUsage0_3;
	public int attributeRawUsage4_6;
	public short currentTempRawUsage;
	public short highestTempRawUsage;
	public short lowestTempRawUsage;
	public byte attributeThreshold;
	public int attributeState;
	public byte attributeType[] = new byte[16];
	public byte attributeUpdated[] = new byte[16];
	public SF_SMART_ATTR_DETAIL_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"attributeId",	
					"attributeName",	
					"attributeFlags",	
					"attrbuteCurrentValue",	
					"attrbuteWorstValue",	
					"attrbuteRawValue",	
					"attributeRawUsage0_3",	
					"attributeRawUsage4_6",	
					"currentTempRawUsage",	
					"highestTempRawUsage",	
					"lowestTempRawUsage",	
					"attributeThreshold",	
					"attributeState",	
					"attributeType",	
					"attributeUpdated",	
		   }
		   ); 
		}	
		public static class ByValue extends SF_SMART_ATTR_DETAIL_T 
			implements Structure.ByValue {}
		public static class ByReference extends SF_SMART_ATTR_DETAIL_T 
			implements Structure.ByReference {}
}
