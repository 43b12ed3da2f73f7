/*
 * Gathers one drive's full description for JNA: four int codes followed by nested address, asset,
 * version, config, health, feature and diagnostic records. The constructor registers this order,
 * which must match the native layout.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_INFO_T extends AlignNoneStructure {

	public SF_PD_INFO_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
				"deviceId", 
				"deviceInterfaceType", 
				"deviceState", 
				"deviceType", 
				"deviceAddress", 
				"deviceAssetInfo", 
				"deviceVersionInfo", 
				"deviceConfigInfo", 
				"deviceHealthInfo", 
				"deviceFeatureInfo", 
				"deviceDiagInfo", 
				"deviceDiagIdentifyInfo" });
	
	} 
	
	public static class ByValue extends SF_PD_INFO_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_INFO_T implements Structure.ByReference {}

	public int  deviceId; 
	public int  deviceInterfaceType; 
	public int  deviceState; 
	public int  deviceType; 
	/**
	 * Nested structure fields are embedded inline rather than as pointers, so a size change in any
	 * of them moves every later field.
	 */
	public SF_PD_ADDRESS_T         deviceAddress; 
	public SF_PD_ASSET_INFO_T      deviceAssetInfo; 
	public SF_PD_VERSION_INFO_T    deviceVersionInfo ; 
	public SF_PD_CONFIG_INFO_T     deviceConfigInfo; 
	public SF_PD_HEALTH_INFO_T     deviceHealthInfo; 
	public SF_PD_FEATURE_INFO_T    deviceFeatureInfo; 
	public SF_PD_DIAG_INFO_T       deviceDiagInfo; 
	public SF_PD_DIAG_IDENTIFY_INFO_T deviceDiagIdentifyInfo;
}
