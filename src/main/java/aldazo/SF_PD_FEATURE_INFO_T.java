/*
 * Models a native union that holds either a SATA or an NVMe feature record in the same memory,
 * through JNA's Union. Each typed constructor stores its member and calls setType so JNA reads and
 * writes that member, while the no-argument constructor sets no type.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_FEATURE_INFO_T extends AlignNoneUnion  {

	public SF_PD_FEATURE_INFO_T() {
		super();
	}

	public SF_PD_FEATURE_INFO_T(SF_PD_FEATURE_SATA_T deviceFeatureSuportedSata) {
		super();
		this.deviceFeatureSuportedSata = deviceFeatureSuportedSata;
		setType(SF_PD_FEATURE_SATA_T.class);
	}
    public SF_PD_FEATURE_INFO_T(SD_PD_FEATURE_NVME_T deviceFeatureSupportedNvme) {
        super();
        this.deviceFeatureSupportedNvme = deviceFeatureSupportedNvme;
        setType(SD_PD_FEATURE_NVME_T.class);
    }
	
	public static class ByValue extends SF_PD_FEATURE_INFO_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_FEATURE_INFO_T implements Structure.ByReference {}

	public SF_PD_FEATURE_SATA_T deviceFeatureSuportedSata;
    public SD_PD_FEATURE_NVME_T deviceFeatureSupportedNvme;
}
