package aldazo;

import com.sun.jna.Structure;

/**
 * Top-level log container: deviceType, then a union holding SATA or NVMe data, then the diagnostic
 * log. The diagnostic log is embedded by value, so this structure also carries its 32 MiB event
 * log buffer.
 */
public class SF_PD_LOG_INFO_T extends AlignNoneStructure {
	
	public int deviceType;	//identifies the type of device whose log we are working with, can be SATA, NVME etc.
	
	public deviceSpecificLog_union deviceSpecificLog;	//deviceSpecificLog_union differentiates between different types of device logs SATA, NVME etc.
	
	public SF_PD_LOG_INFO_DIAG_T deviceFWDiagLog;	//deviceFWDiagLog is the Firmware Diagnostic log for a certain drive

	public SF_PD_LOG_INFO_T(){
		super();
		initFieldOrder();
	}
	protected void initFieldOrder(){
		setFieldOrder(new String[]{"deviceType", "deviceSpecificLog", "deviceFWDiagLog"});
	}
	/**
	 * deviceType is not checked against the member selected in deviceSpecificLog, so the caller
	 * has to keep the two consistent.
	 */
	public SF_PD_LOG_INFO_T(int deviceType, deviceSpecificLog_union deviceSpecificLog, SF_PD_LOG_INFO_DIAG_T deviceFWDiagLog){
		super();
		this.deviceType = deviceType;
		this.deviceSpecificLog = deviceSpecificLog;
		this.deviceFWDiagLog = deviceFWDiagLog;
		initFieldOrder();
	}
	public static class ByReference extends SF_PD_LOG_INFO_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_LOG_INFO_T implements Structure.ByValue {
		
	}
	/**
	 * The union is sized by its larger member. setType picks which member JNA reads and writes,
	 * and the no-arg constructor selects none.
	 */
	public static class deviceSpecificLog_union extends AlignNoneUnion {
		public SF_PD_LOG_INFO_SATA_T deviceSATASpecificLog;
		public SF_PD_LOG_INFO_NVME_T deviceNVMESpecificLog;
		public deviceSpecificLog_union() {
			super();
		}
		public deviceSpecificLog_union(SF_PD_LOG_INFO_SATA_T deviceSATASpecificLog) {
			super();
			this.deviceSATASpecificLog = deviceSATASpecificLog;
			setType(SF_PD_LOG_INFO_SATA_T.class);
		}
		public deviceSpecificLog_union(SF_PD_LOG_INFO_NVME_T deviceNVMESpecificLog) {
			super();
			this.deviceNVMESpecificLog = deviceNVMESpecificLog;
			setType(SF_PD_LOG_INFO_NVME_T.class);
		}
		public static class ByReference extends deviceSpecificLog_union implements Structure.ByReference {
			
		}
		public static class ByValue extends deviceSpecificLog_union implements Structure.ByValue {
			
		}
	}
}
