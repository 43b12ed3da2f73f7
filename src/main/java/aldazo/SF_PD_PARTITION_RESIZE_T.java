/*
 * Describes a native record of a 64-bit block count followed by a 32-bit type code, 12 bytes if
 * packed, which JNA can pass by copy or by pointer.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_PARTITION_RESIZE_T extends AlignNoneStructure{
	public long numberOfBlocks;
	public int partitionType;
	public SF_PD_PARTITION_RESIZE_T () {   
		super( );   
		initFieldOrder( );   
		}
	protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"numberOfBlocks",	
					"partitionType",	
		   }
		   ); 
		}	
		public static class ByValue extends SF_PD_PARTITION_RESIZE_T 
			implements Structure.ByValue {}
		public static class ByReference extends SF_PD_PARTITION_RESIZE_T 
			implements Structure.ByReference {}
}
