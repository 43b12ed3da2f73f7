/*
 * JNA mapping of a native structure holding a single byte. It serves as the NVMe member of
 * SF_PD_CONFIG_INFO_T's union.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_NVME_CONFIG_T extends AlignNoneStructure {

	public byte deviceNumPowerStateSupport;

	public SF_PD_NVME_CONFIG_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "deviceNumPowerStateSupport" });
	}

	public static class ByValue extends SF_PD_NVME_CONFIG_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PD_NVME_CONFIG_T implements
			Structure.ByReference {
	}
}
