/*
 * Maps a native record of two 16-bit values, four bytes in total. Each constructor registers that
 * field order so JNA lays the members out in this sequence.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_SCAP_HEALTH_T extends AlignNoneStructure{
	public short deviceSCOverallHealth;
	public short deviceSCVoltage;
	public SF_PD_SCAP_HEALTH_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"deviceSCOverallHealth",	
					"deviceSCVoltage",	
		   }
		   ); 
		}	
		/**
		 * Sets both values before registering field order; JNA takes them from these Java fields
		 * when the structure is written to native memory.
		 */
		public SF_PD_SCAP_HEALTH_T(
				short deviceSCOverallHealth,
				short deviceSCVoltage) {
			this.deviceSCOverallHealth = deviceSCOverallHealth;
			this.deviceSCVoltage = deviceSCVoltage;
			initFieldOrder(); 
			} 
			
			public static class ByValue extends SF_PD_SCAP_HEALTH_T 
				implements Structure.ByValue {}
			public static class ByReference extends SF_PD_SCAP_HEALTH_T 
				implements Structure.ByReference {}
}
