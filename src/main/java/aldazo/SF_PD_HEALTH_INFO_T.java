/*
 * Describes a drive's health record for JNA: an overall status int, a union of SATA or NVMe SMART
 * data, and a nested SF_PD_SCAP_HEALTH_T record, all laid out inline in the listed order. Both
 * constructors register that order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_HEALTH_INFO_T extends AlignNoneStructure {

	public SF_PD_HEALTH_INFO_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
			 "deviceOverAllHealthStatus", 
			 "deviceSmartAttributes", 
			 "deviceSCHealth" });
	}
	
	/**
	 * Stores the given parts as is and then registers the field order; the union's active member
	 * comes from how that union was constructed.
	 */
	public SF_PD_HEALTH_INFO_T( int deviceOverAllHealthStatus,
			deviceSmartAttributes_union deviceSmartAttributes,
			SF_PD_SCAP_HEALTH_T deviceSCHealth) {
		this.deviceOverAllHealthStatus = deviceOverAllHealthStatus;
		this.deviceSmartAttributes = deviceSmartAttributes;
		this.deviceSCHealth = deviceSCHealth;
		
		initFieldOrder();
	}

	public static class ByValue extends SF_PD_HEALTH_INFO_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_HEALTH_INFO_T implements Structure.ByReference {}

	public int      deviceOverAllHealthStatus; 
	public deviceSmartAttributes_union deviceSmartAttributes; 
	public SF_PD_SCAP_HEALTH_T deviceSCHealth;

	/**
	 * Nested union whose two SMART members share storage; a typed constructor stores one member
	 * and calls setType so JNA copies that member, while the no-argument constructor leaves the
	 * choice open.
	 */
	public static class deviceSmartAttributes_union extends AlignNoneUnion  {

		public deviceSmartAttributes_union() {
			super();
		}

		public deviceSmartAttributes_union(SF_PD_SMART_SATA_T deviceSmartDataSata) {
			super();
			this.deviceSmartDataSata = deviceSmartDataSata;
			setType(SF_PD_SMART_SATA_T.class);
		}
		
		public deviceSmartAttributes_union(SF_PD_SMART_NVME_T deviceSmartDataNvme) {
			super();
			this.deviceSmartDataNvme = deviceSmartDataNvme;
			setType(SF_PD_SMART_NVME_T.class);
		}
		
		public static class ByValue extends deviceSmartAttributes_union implements Structure.ByValue {}
		public static class ByReference extends deviceSmartAttributes_union implements Structure.ByReference {}
		
		public SF_PD_SMART_SATA_T deviceSmartDataSata;
		public SF_PD_SMART_NVME_T deviceSmartDataNvme;
	}
}
