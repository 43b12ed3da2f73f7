/*
 * Wraps one 32-bit int as a JNA structure with a fixed one-field native layout.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_NS_LBA_FORMAT_T extends AlignNoneStructure {

	/**
	 * A bit pattern stored as a raw int.
	 */
	public int lbaFormat; 	//lbaFormat is the Bit pattern for physical LBA format

	public SF_PD_NS_LBA_FORMAT_T() {
		super();
		initFieldOrder();
	}
	
	protected void initFieldOrder(){
		setFieldOrder(new String[] {"lbaFormat"});
	}

	public static class ByReference extends SF_PD_NS_LBA_FORMAT_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_NS_LBA_FORMAT_T implements Structure.ByValue {
		
	}

}
