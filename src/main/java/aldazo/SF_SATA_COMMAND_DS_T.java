/*
 * Maps one native record of eight single-byte register values followed by a 32-bit value, 12 bytes
 * without padding. The error-log structure lays out five of these inline as its command array.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SATA_COMMAND_DS_T extends AlignNoneStructure{
	public byte transportSpecific;
	public byte featureContent;
	public byte countContent;
	public byte lbaLowContent;
	public byte lbaMidContent;
	public byte lbaHighContent;
	public byte deviceContent;
	public byte writtenContent;
	/**
	 * This is the only multi-byte field and it comes last, at offset 8, which is already a
	 * multiple of four whether or not members are aligned.
	 */
	public int timestampCommandAcceptance; 
	public SF_SATA_COMMAND_DS_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"transportSpecific",	
					"featureContent",	
					"countContent",	
					"lbaLowContent",	
					"lbaMidContent",	
					"lbaHighContent",	
					"deviceContent",	
					"writtenContent",	
					"timestampCommandAcceptance",	
		   }
		   ); 
		}	
		/**
		 * Takes all nine fields by position in layout order, so swapping two byte arguments still
		 * compiles but fills the wrong registers.
		 */
		public SF_SATA_COMMAND_DS_T(
				byte transportSpecific,
				byte featureContent,
				byte countContent,
				byte lbaLowContent,
				byte lbaMidContent,
				byte lbaHighContent,
				byte deviceContent,
				byte writtenContent,
				int timestampCommandAcceptance) {
			this.transportSpecific = transportSpecific;
			this.featureContent = featureContent;
			this.countContent = countContent;
			this.lbaLowContent = lbaLowContent;
			this.lbaMidContent = lbaMidContent;
			this.lbaHighContent = lbaHighContent;
			this.deviceContent = deviceContent;
			this.writtenContent = writtenContent;
			this.timestampCommandAcceptance = timestampCommandAcceptance;
			initFieldOrder();  
			} 
		public static class ByValue extends SF_SATA_COMMAND_DS_T 
			implements Structure.ByValue {}
		public static class ByReference extends SF_SATA_COMMAND_DS_T 
			implements Structure.ByReference {}
}
