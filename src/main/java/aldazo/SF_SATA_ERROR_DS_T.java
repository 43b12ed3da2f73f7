/*
 * Maps one native error record of eight single bytes, a 19-byte buffer, a one-byte state and a
 * 16-bit value, 30 bytes without padding. The error-log structure nests it inline after its
 * command array.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SATA_ERROR_DS_T extends AlignNoneStructure{
	public byte reserved;
	public byte errorContent;
	public byte countContent;
	public byte lbaLowContent;
	public byte lbaMidContent;
	public byte lbaHighContent;
	public byte deviceContent;
	public byte statusContent;
	/**
	 * The length of 19 is part of the layout; the state byte and the 16-bit value follow it
	 * directly in field order.
	 */
	public byte[] extendedError = new byte[19];
	public byte state;
	public short timestampCommandCompletion;
	
	public SF_SATA_ERROR_DS_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"reserved",	
					"errorContent",	
					"countContent",	
					"lbaLowContent",	
					"lbaMidContent",	
					"lbaHighContent",	
					"deviceContent",	
					"statusContent",	
					"extendedError",	
					"state",	
					"timestampCommandCompletion",	
		   }
		   ); 
		}	
		public static class ByValue extends SF_SATA_ERROR_DS_T 
			implements Structure.ByValue {}
		public static class ByReference extends SF_SATA_ERROR_DS_T 
			implements Structure.ByReference {}
}
