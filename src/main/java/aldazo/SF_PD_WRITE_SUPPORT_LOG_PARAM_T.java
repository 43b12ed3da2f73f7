/*
 * Combines a nested log-parameter structure with a 256-byte path buffer into one native record,
 * with the nested structure laid out inline before the buffer.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_WRITE_SUPPORT_LOG_PARAM_T extends AlignNoneStructure{
	public SF_PD_LOG_PARAM_T deviceLogParam;
	public byte supportLogWriteDirectoryPath[] = new byte[256];
	public SF_PD_WRITE_SUPPORT_LOG_PARAM_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"deviceLogParam",	
					"supportLogWriteDirectoryPath",	
		   }
		   ); 
		}	
		public SF_PD_WRITE_SUPPORT_LOG_PARAM_T(
				SF_PD_LOG_PARAM_T deviceLogParam,
				byte[] supportLogWriteDirectoryPath) {
			this.deviceLogParam = deviceLogParam;
			// The buffer must be 256 bytes to match the native layout, and any other length
			// throws. The nested structure argument is stored as passed.
			if(supportLogWriteDirectoryPath.length != 
					this.supportLogWriteDirectoryPath.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.supportLogWriteDirectoryPath = supportLogWriteDirectoryPath;
			initFieldOrder(); 
			} 
			
			public static class ByValue extends SF_PD_WRITE_SUPPORT_LOG_PARAM_T 
				implements Structure.ByValue {}
			public static class ByReference extends SF_PD_WRITE_SUPPORT_LOG_PARAM_T 
				implements Structure.ByReference {}
}
