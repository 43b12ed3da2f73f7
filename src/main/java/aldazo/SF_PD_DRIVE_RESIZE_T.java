/*
 * Wraps a single 64-bit value, the device's new last sector, as a JNA record, and the constructor
 * registers its one-field order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_DRIVE_RESIZE_T extends AlignNoneStructure {

	public SF_PD_DRIVE_RESIZE_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
			 "deviceNewLBA" }); 
	}

	public static class ByValue extends SF_PD_DRIVE_RESIZE_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_DRIVE_RESIZE_T implements Structure.ByReference {}

	/**
	 *  The new value of the last sector of the device.
	 */
	public long deviceNewLBA;
}
