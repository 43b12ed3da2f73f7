package aldazo;

import com.sun.jna.Structure;

/**
 * changeType takes the first 4 bytes. modifiedConfig follows inline, so its full size counts here.
 */
public class SF_EVT_CONFIG_CHANGE_T extends AlignNoneStructure {
	/** Set by Controller level */
	public int changeType;
	/** Set by Device level */
	public SF_PD_INFO_T modifiedConfig;
	public SF_EVT_CONFIG_CHANGE_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"changeType", "modifiedConfig"});
	}
	/**
	 * @param changeType Set by Controller level<br>
	 * C type : ULONG<br>
	 * @param modifiedConfig Set by Device level<br>
	 * C type : SF_PD_INFO_T
	 */
	public SF_EVT_CONFIG_CHANGE_T(int changeType, SF_PD_INFO_T modifiedConfig) {
		super();
		this.changeType = changeType;
		// The given object becomes the field. Its contents, not a pointer, are what JNA writes to
		// native memory.
		this.modifiedConfig = modifiedConfig;
		initFieldOrder();
	}
	public static class ByReference extends SF_EVT_CONFIG_CHANGE_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_EVT_CONFIG_CHANGE_T implements Structure.ByValue {
		
	}
}
