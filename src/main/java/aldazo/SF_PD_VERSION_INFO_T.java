/*
 * Maps a native record made only of eight fixed-size byte buffers, 298 bytes in total, which JNA
 * fills when the structure is read from native memory. Only the no-argument constructor exists, so
 * callers fill the arrays in place.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_VERSION_INFO_T extends AlignNoneStructure{
	/**
	 * These buffer lengths set the native layout, and changing any of them shifts every later
	 * field.
	 */
	public byte deviceFWRevision[] = new byte[9];
	public byte deviceSuperCapRevision[] = new byte[33];
	public byte deviceDriverVersion[] = new byte[32];
	public byte deviceDriverDate[] = new byte[64];
	public byte deviceDriverProvider[] = new byte[32];
	public byte deviceParentDriverVersion[] = new byte[32];
	public byte deviceParentDriverDate[] = new byte[64];
	public byte deviceParentDriverProvider[] = new byte[32];
	public SF_PD_VERSION_INFO_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"deviceFWRevision",	
					"deviceSuperCapRevision",	
					"deviceDriverVersion",	
					"deviceDriverDate",	
					"deviceDriverProvider",	
					"deviceParentDriverVersion",	
					"deviceParentDriverDate",	
					"deviceParentDriverProvider",	
		   }
		   ); 
		}	
		public static class ByValue extends SF_PD_VERSION_INFO_T 
			implements Structure.ByValue {}
		public static class ByReference extends SF_PD_VERSION_INFO_T 
			implements Structure.ByReference {}
}
