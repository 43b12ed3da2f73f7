/*
 * JNA mapping of a native structure holding one byte array. Its length comes from
 * AldazoLibrary.ALBANY_DRIVE_LOG_PATH_SIZE, so that constant fixes the structure's size.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_ALBANY_DRIVE_LOG_T extends AlignNoneStructure {

	public byte driveLogFile[] = new byte[AldazoLibrary.ALBANY_DRIVE_LOG_PATH_SIZE];

	public SF_PD_ALBANY_DRIVE_LOG_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "driveLogFile" });
	}

	public static class ByValue extends SF_PD_ALBANY_DRIVE_LOG_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PD_ALBANY_DRIVE_LOG_T implements
			Structure.ByReference {
	}
}
