/*
 * Maps a native record of two int codes followed by a fixed 256-byte buffer, 264 bytes without
 * padding. The field-order list, not the declaration order, fixes the layout JNA uses.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_REF_T extends AlignNoneStructure{
	public int deviceId;
	public int deviceType;
	public byte[] deviceOSIdentification = new byte[256];
	public SF_PD_REF_T () {   
		super( );   
		initFieldOrder( );   
		}
	protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"deviceId",	
					"deviceType",	
					"deviceOSIdentification",	
		   }
		   ); 
		}	
		public SF_PD_REF_T(
				int deviceId,
				int deviceType,
				byte[] deviceOSIdentification) {
			this.deviceId = deviceId;
			this.deviceType = deviceType;
			// The buffer must be exactly 256 bytes because JNA sizes the native struct from the
			// array length. A 255-byte array throws, and an accepted array is stored itself, not
			// copied.
			if(deviceOSIdentification.length != 
					this.deviceOSIdentification.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.deviceOSIdentification = deviceOSIdentification;
			initFieldOrder(); 
			} 
	public static class ByValue extends SF_PD_REF_T 
		implements Structure.ByValue {}
	public static class ByReference extends SF_PD_REF_T 
		implements Structure.ByReference {}
}
