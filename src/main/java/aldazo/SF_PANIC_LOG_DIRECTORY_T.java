/*
 * JNA mapping of a native structure of one int followed by an int array. The array's length is
 * taken from AldazoLibrary.SF_PANIC_DIRECTORY_MAX_NUM_ENTRIES when the object is created.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PANIC_LOG_DIRECTORY_T extends AlignNoneStructure {

	public int numEntries;
	/**
	 * JNA sizes the structure from this array, so its length must stay as allocated here.
	 */
	public int entrySize[] = new int[AldazoLibrary.SF_PANIC_DIRECTORY_MAX_NUM_ENTRIES];

	public SF_PANIC_LOG_DIRECTORY_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "numEntries", "entrySize" });
	}

	public static class ByValue extends SF_PANIC_LOG_DIRECTORY_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PANIC_LOG_DIRECTORY_T implements
			Structure.ByReference {
	}
}
