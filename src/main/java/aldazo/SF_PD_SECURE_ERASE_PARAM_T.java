/*
 * Holds the parameters for a native call: a 32-byte buffer and two one-byte flags, 34 bytes
 * without padding, with JNA subclasses for passing it by value or by pointer.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_SECURE_ERASE_PARAM_T extends AlignNoneStructure{
	public byte[] password = new byte[32];
	public byte isMasterPasswordSupplied;
	public byte isEnhancedErase;
	public SF_PD_SECURE_ERASE_PARAM_T () {   
		super( );   
		initFieldOrder( );   
		}
	protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"password",	
					"isMasterPasswordSupplied",	
					"isEnhancedErase",	
		   }
		   ); 
		}	
		public SF_PD_SECURE_ERASE_PARAM_T(
				byte[] password,
				byte isMasterPasswordSupplied,
				byte isEnhancedErase) {
			// Rejects any buffer that is not exactly 32 bytes long, since the native layout
			// reserves 32. The accepted array is stored as given, so later changes by the caller
			// show up here.
			if(password.length != 
					this.password.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.password = password;
			this.isMasterPasswordSupplied = isMasterPasswordSupplied;
			this.isEnhancedErase = isEnhancedErase;
			initFieldOrder(); 
			} 
			
			public static class ByValue extends SF_PD_SECURE_ERASE_PARAM_T 
				implements Structure.ByValue {}
			public static class ByReference extends SF_PD_SECURE_ERASE_PARAM_T 
				implements Structure.ByReference {}
}
