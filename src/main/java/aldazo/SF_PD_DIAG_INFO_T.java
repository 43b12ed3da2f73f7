/*
 * Describes a native record of a drive's diagnostic details for JNA, laid out in the order
 * initFieldOrder sets, which the constructor calls. ByValue and ByReference pick inline or pointer
 * passing.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_DIAG_INFO_T extends AlignNoneStructure {

	public SF_PD_DIAG_INFO_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {

		// Twelve names, one per public field, in native order; JNA matches each name to a field.
		setFieldOrder(new String[]{
			"diagInfoValid", 
			"lockMode", 
			"deviceControllerType", 
			"devicePartNumber", 
			"deviceManufacturerId", 
			"mainCustomerId", 
			"subCustomerId", 
			"deviceFwStepping", 
			"deviceDiagnosticsRevision", 
			"deviceChipRevision", 
			"deviceConfigurationId", 
			"deviceDiagAccessLevel" });
	}

	public static class ByValue extends SF_PD_DIAG_INFO_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_DIAG_INFO_T implements Structure.ByReference {}

	public byte     diagInfoValid; 
    public byte     lockMode; 
    public byte[]   deviceControllerType = new byte[9]; 
    public int      devicePartNumber; 
    public short    deviceManufacturerId; 
    public int      mainCustomerId; 
    public int      subCustomerId; 
    public byte[]   deviceFwStepping = new byte[9]; 
    public int      deviceDiagnosticsRevision; 
    public int      deviceChipRevision; 
    /**
     * The three byte arrays of 9, 9 and 128 bytes are preallocated because JNA takes each array
     * field's native size from its length.
     */
    public byte[]   deviceConfigurationId = new byte[128]; 
    public short    deviceDiagAccessLevel; 

}
