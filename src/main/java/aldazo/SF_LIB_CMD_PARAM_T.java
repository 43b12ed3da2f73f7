/*
 * JNA mapping of a native structure: two command bytes, a union, and two Pointer and int pairs,
 * laid out in the order given to setFieldOrder.
 */
package aldazo;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

public class SF_LIB_CMD_PARAM_T extends AlignNoneStructure {

	public byte cmdType;
	public byte cmd;
	public field1_union field1;
	/**
	 * Only native addresses are stored here; this class allocates no buffer for either Pointer.
	 */
	public Pointer pCmdParam;
	public int paramSize;
	public Pointer pData;
	public int dataSize;

	public SF_LIB_CMD_PARAM_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "cmdType", "cmd", "field1", "pCmdParam",
				"paramSize", "pData", "dataSize" });
	}

	/**
	 * The union has a single member, so its memory holds one SF_PD_REF_T.
	 */
	public static class field1_union extends AlignNoneUnion {

		public SF_PD_REF_T deviceReference;

		public field1_union() {
			super();
		}

		public field1_union(SF_PD_REF_T deviceReference) {
			super();
			this.deviceReference = deviceReference;
			// setType marks deviceReference as the member JNA writes and reads for this union. The
			// no-argument constructor leaves that choice to the caller.
			setType(SF_PD_REF_T.class);
		}

		public static class ByValue extends field1_union implements
				Structure.ByValue {
		}

		public static class ByReference extends field1_union implements
				Structure.ByReference {
		}
	}

	public static class ByValue extends SF_LIB_CMD_PARAM_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_LIB_CMD_PARAM_T implements
			Structure.ByReference {
	}
}
