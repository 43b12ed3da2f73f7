/*
 * Combines five command records and one error record into a single native block, 90 bytes counted
 * without padding as five times 12 plus 30.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SATA_ERROR_LOG_DATA_STRUCTURE_T extends AlignNoneStructure{
	public SF_SATA_COMMAND_DS_T[] commandStructure = new SF_SATA_COMMAND_DS_T[5];
	public SF_SATA_ERROR_DS_T errorStructure;
	
	public SF_SATA_ERROR_LOG_DATA_STRUCTURE_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"commandStructure",	
					"errorStructure",	
		   }
		   ); 
		}	
		public SF_SATA_ERROR_LOG_DATA_STRUCTURE_T(
				SF_SATA_COMMAND_DS_T[] commandStructure,
				SF_SATA_ERROR_DS_T errorStructure) {
			// Only the command array length is checked: a four- or six-element array throws, while
			// the error record is stored as passed.
			if(commandStructure.length != 
					this.commandStructure.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.commandStructure = commandStructure;
			this.errorStructure = errorStructure;
			initFieldOrder(); 
		} 
		
		public static class ByValue extends SF_SATA_ERROR_LOG_DATA_STRUCTURE_T 
				implements Structure.ByValue {}
		public static class ByReference extends SF_SATA_ERROR_LOG_DATA_STRUCTURE_T
				implements Structure.ByReference {}
}
