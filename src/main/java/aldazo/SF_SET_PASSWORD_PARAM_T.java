/*
 * Holds the parameters for a native call: two one-byte flags, then a 32-byte buffer, 34 bytes
 * without padding, passed by value or by pointer through the JNA subclasses.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SET_PASSWORD_PARAM_T extends AlignNoneStructure{
	public byte isMasterPassword;
	public byte isMasterPasswordCapabilityMaximum;
	public byte[] devicePwd = new byte[32];
	public SF_SET_PASSWORD_PARAM_T () {   
		super( );   
		initFieldOrder( );   
		}
			protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"isMasterPassword",	
					"isMasterPasswordCapabilityMaximum",	
					"devicePwd",	
		   }
		   ); 
		}	
		public SF_SET_PASSWORD_PARAM_T(
				byte isMasterPassword,
				byte isMasterPasswordCapabilityMaximum,
				byte[] devicePwd) {
			this.isMasterPassword = isMasterPassword;
			this.isMasterPasswordCapabilityMaximum = isMasterPasswordCapabilityMaximum;
			// The buffer must be exactly 32 bytes to match the native layout. Any other length
			// throws, and the accepted array is kept by reference rather than copied.
			if(devicePwd.length != 
					this.devicePwd.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.devicePwd = devicePwd;
			initFieldOrder(); 
			} 
			
			public static class ByValue extends SF_SET_PASSWORD_PARAM_T 
				implements Structure.ByValue {}
			public static class ByReference extends SF_SET_PASSWORD_PARAM_T 
				implements Structure.ByReference {}
}
