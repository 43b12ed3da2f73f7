/*
 * JNA structure for system identity strings held as fixed-size inline byte arrays. The native size
 * of each field comes from its array length, so the constructor that takes arrays only accepts
 * arrays of exactly those lengths.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SYSTEM_INFO_T extends AlignNoneStructure {
	/* Length of system name is 128 characters */
	public byte[] systemName = new byte[128];
	/* Maximum length of system IP Address list is 512 */
	public byte[] systemIpAddr = new byte[512];
	/**
	 * Fixed at 128 bytes, like executingUser below, because JNA sizes inline arrays from the array
	 * length.
	 */
	public byte[] systemOSversion = new byte[128];
	public byte[] executingUser = new byte[128];

	public SF_SYSTEM_INFO_T() {
		initFieldOrder();
	}

	protected void initFieldOrder() {
		setFieldOrder(new String[]{"systemName", "systemIpAddr", "systemOSversion", "executingUser"});
	}

	public SF_SYSTEM_INFO_T(byte[] systemName, byte[] systemIpAddr, byte[] systemOSversion, byte[] executingUser) {

		// Each argument must have the same length as the default array it replaces, or the struct
		// size would change. A null argument fails here with a NullPointerException.
		if(systemName.length != this.systemName.length)
			throw new IllegalArgumentException("Wrong array size !");
		this.systemName = systemName;
		if(systemIpAddr.length != this.systemIpAddr.length)
			throw new IllegalArgumentException("Wrong array size !");
		this.systemIpAddr = systemIpAddr;
		if(systemOSversion.length != this.systemOSversion.length)
			throw new IllegalArgumentException("Wrong array size !");
		this.systemOSversion = systemOSversion;
		if(executingUser.length != this.executingUser.length)
			throw new IllegalArgumentException("Wrong array size !");
		this.executingUser = executingUser;
		initFieldOrder();
	}

	public static class ByValue extends SF_SYSTEM_INFO_T implements
			Structure.ByValue {
	}

	public static class ByReference extends SF_SYSTEM_INFO_T implements
			Structure.ByReference {}
}
