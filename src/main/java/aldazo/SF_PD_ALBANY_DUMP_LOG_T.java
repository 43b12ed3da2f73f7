/*
 * JNA mapping of a native structure of two inline byte arrays. Their lengths come from the
 * AldazoLibrary constants ALBANY_DUMP_LOG_PATH_SIZE and ALBANY_BURNER_BINARY_PATH_SIZE, which
 * together fix the structure's size.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_ALBANY_DUMP_LOG_T extends AlignNoneStructure {

	public byte dumpLogFile[] = new byte[AldazoLibrary.ALBANY_DUMP_LOG_PATH_SIZE];
	public byte burnerBinaryFile[] = new byte[AldazoLibrary.ALBANY_BURNER_BINARY_PATH_SIZE];

	public SF_PD_ALBANY_DUMP_LOG_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "dumpLogFile", "burnerBinaryFile" });
	}

	public static class ByValue extends SF_PD_ALBANY_DUMP_LOG_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PD_ALBANY_DUMP_LOG_T implements
			Structure.ByReference {
	}
}
