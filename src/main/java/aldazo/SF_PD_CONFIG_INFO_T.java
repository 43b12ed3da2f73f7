/*
 * JNA mapping of a native structure made of one byte followed by a union. The union holds either
 * the SATA or the NVMe configuration structure defined alongside this one.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_CONFIG_INFO_T extends AlignNoneStructure {

	public byte bootDrive;
	public deviceSpecifConfig_union deviceSpecifConfig;

	public SF_PD_CONFIG_INFO_T() {
		super();
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[] { "bootDrive", "deviceSpecifConfig" });
	}

	/**
	 * Both members share the same memory, and the union is as large as the larger of them, here
	 * SF_PD_SATA_CONFIG_T. A caller picks the member to read with JNA's setType, which this class
	 * never calls.
	 */
	public static class deviceSpecifConfig_union extends AlignNoneUnion {

		public SF_PD_SATA_CONFIG_T deviceSATAConfig;
		public SF_PD_NVME_CONFIG_T deviceNVMEConfig;

		public deviceSpecifConfig_union() {
			super();
		}

		public static class ByValue extends deviceSpecifConfig_union implements
				Structure.ByValue {
		}

		public static class ByReference extends deviceSpecifConfig_union implements
				Structure.ByReference {
		}
	}

	public static class ByValue extends SF_PD_CONFIG_INFO_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_PD_CONFIG_INFO_T implements
			Structure.ByReference {
	}
}
