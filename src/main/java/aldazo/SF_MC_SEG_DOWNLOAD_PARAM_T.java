/*
 * JNA mapping of a native structure of two 32-bit ints, three single bytes and a final 32-bit int,
 * in that order. The constructor registers the field order, and the nested ByValue and ByReference
 * subclasses choose how JNA passes it.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_MC_SEG_DOWNLOAD_PARAM_T extends AlignNoneStructure {

	public int currentSectorStart;
	public int numSectorsToCopy;
	public byte isCRCValidForChunk;
	public byte isFirstChunk;
	public byte isLastChunk;
	public int crcValueChunk;

	public SF_MC_SEG_DOWNLOAD_PARAM_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "currentSectorStart", "numSectorsToCopy", "isCRCValidForChunk", "isFirstChunk", "isLastChunk", "crcValueChunk" });
	}

	public static class ByValue extends SF_MC_SEG_DOWNLOAD_PARAM_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_MC_SEG_DOWNLOAD_PARAM_T implements
			Structure.ByReference {
	}
}
