/*
 * Maps a native parameter record of one byte followed by a 32-bit count, five bytes if packed. The
 * constructor sets both fields before registering field order for JNA.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SET_FEATURE_PARAM_T extends AlignNoneStructure{
	public byte feature;
	public int count;
	public SF_SET_FEATURE_PARAM_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"feature",	
					"count",	
		   }
		   ); 
		}	
		public SF_SET_FEATURE_PARAM_T(
				byte feature,
				int count) {
			this.feature = feature;
			this.count = count;
			initFieldOrder(); 
			} 
		public static class ByValue extends SF_SET_FEATURE_PARAM_T 
				implements Structure.ByValue {}
		public static class ByReference extends SF_SET_FEATURE_PARAM_T
				implements Structure.ByReference {}
}
