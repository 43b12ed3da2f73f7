package aldazo;

import com.sun.jna.Structure;

/**
 * Password parameter block. The field sizes add up to 33 bytes: one flag byte, then a 32-byte
 * password buffer.
 */
public class SF_DISABLE_SEC_UNLOCK_PARAM_T extends AlignNoneStructure {
	/** Is this the master password ? */
	public byte isMasterPassword;
	/** The new device unlock password. should contain atleast 10 and at most 32 Ascii characters  */
	public byte[] devicePwd = new byte[32];
	public SF_DISABLE_SEC_UNLOCK_PARAM_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"isMasterPassword", "devicePwd"});
	}
	/**
	 * @param isMasterPassword Is this the master password ?<br>
	 * C type : UCHAR_t<br>
	 * @param devicePwd The new device unlock password. should contain atleast 10 and at most 32 Ascii characters <br>
	 * C type : UCHAR_t[32]
	 */
	public SF_DISABLE_SEC_UNLOCK_PARAM_T(byte isMasterPassword, byte devicePwd[]) {
		super();
		this.isMasterPassword = isMasterPassword;
		// A null array throws NullPointerException here. Any length but 32 is rejected. The
		// caller's array becomes the field without being copied.
		if (devicePwd.length != this.devicePwd.length) throw new IllegalArgumentException("Wrong array size !");
		this.devicePwd = devicePwd;
		this.initFieldOrder();
	}
	public static class ByReference extends SF_DISABLE_SEC_UNLOCK_PARAM_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DISABLE_SEC_UNLOCK_PARAM_T implements Structure.ByValue {
		
	}
}
