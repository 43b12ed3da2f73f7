/*
 * Maps one native record of scalar readings followed by three 128-byte text buffers, 407 bytes
 * counted without padding. The second constructor copies every scalar, checks each buffer's length
 * and then registers field order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_RD_SMART_ATTR_ENTRY_T extends AlignNoneStructure{
	public long smartRecId;
	public byte attrNormalizeValue;
	/**
	 * The 64-bit id, one byte, two 32-bit and three 16-bit fields take 23 bytes before the buffers
	 * when packed.
	 */
	public int attrRawValue0_3;
	public int attrRawValue4_6;
	public short currentTempRawUsage;
	public short highestTempRawUsage;
	public short lowestTempRawUsage;
	public byte timestamp[] = new byte[128];
	public byte timestampUTC[] = new byte[128];
	public byte deviceDisplayName[] = new byte[128];
	public SF_RD_SMART_ATTR_ENTRY_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"smartRecId",	
					"attrNormalizeValue",	
					"attrRawValue0_3",	
					"attrRawValue4_6",	
					"currentTempRawUsage",	
					"highestTempRawUsage",	
					"lowestTempRawUsage",	
					"timestamp",	
					"timestampUTC",	
					"deviceDisplayName",	
		   }
		   ); 
		}	
		public SF_RD_SMART_ATTR_ENTRY_T(
				long smartRecId,
				byte attrNormalizeValue,
				int attrRawValue0_3,
				int attrRawValue4_6,
				short currentTempRawUsage,
				short highestTempRawUsage,
				short lowestTempRawUsage,
				byte[] timestamp,
				byte[] timestampUTC,
				byte[] deviceDisplayName) {
			this.smartRecId = smartRecId;
			this.attrNormalizeValue = attrNormalizeValue;
			this.attrRawValue0_3 = attrRawValue0_3;
			this.attrRawValue4_6 = attrRawValue4_6;
			this.currentTempRawUsage = currentTempRawUsage;
			this.highestTempRawUsage = highestTempRawUsage;
			this.lowestTempRawUsage = lowestTempRawUsage;
			// Each buffer is checked on its own against its preallocated 128 bytes, since JNA
			// takes the native size from the array length. For example, a 127-byte timestampUTC
			// throws even when timestamp was accepted.
			if(timestamp.length != 
					this.timestamp.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.timestamp = timestamp;
			if(timestampUTC.length != 
					this.timestampUTC.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.timestampUTC = timestampUTC;
			if(deviceDisplayName.length != 
					this.deviceDisplayName.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.deviceDisplayName = deviceDisplayName;
			initFieldOrder(); 
			} 
			
			public static class ByValue extends SF_RD_SMART_ATTR_ENTRY_T 
				implements Structure.ByValue {}
			public static class ByReference extends SF_RD_SMART_ATTR_ENTRY_T 
				implements Structure.ByReference {}
}
