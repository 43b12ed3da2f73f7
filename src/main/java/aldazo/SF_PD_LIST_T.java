/*
 * Holds a count and a fixed-size array of drive reference records for JNA, sized by
 * AldazoLibrary.SF_MAX_PD_SUPPORTED.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_LIST_T extends AlignNoneStructure {

	public SF_PD_LIST_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
			"count",
		    "pdHandle" });
	}
	
	public SF_PD_LIST_T( int count, 
			             SF_PD_REF_T[] pdHandle) {
		this.count = count;
		// The array must have exactly SF_MAX_PD_SUPPORTED entries, since field initializers have
		// already allocated the comparison array; any other length throws
		// IllegalArgumentException.
		if (pdHandle.length != this.pdHandle.length) 
			throw new IllegalArgumentException("Wrong array size !");
		
		this.pdHandle = pdHandle; 
		
		initFieldOrder();
	}

	public static class ByValue extends SF_PD_LIST_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_LIST_T implements Structure.ByReference {}

	public int count;
	public SF_PD_REF_T[]  pdHandle = new SF_PD_REF_T[AldazoLibrary.SF_MAX_PD_SUPPORTED];

}
