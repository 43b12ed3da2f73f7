/*
 * Extends the basic drive record with flash size in GB and the current last LBA as a JNA record;
 * deviceInfo is embedded inline, so the two longs follow its full native size.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_INFO_EXT_T extends AlignNoneStructure {

	public SF_PD_INFO_EXT_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		setFieldOrder(new String[]{
				"deviceInfo", 
				"deviceFlashSizeGB", 
				"deviceCurrentLBA" });
	} 

	public static class ByValue extends SF_PD_INFO_EXT_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_INFO_EXT_T implements Structure.ByReference {}

	public SF_PD_INFO_T  deviceInfo;
	public long deviceFlashSizeGB;
	public long deviceCurrentLBA;
}
