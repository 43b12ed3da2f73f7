/*
 * Wraps a single AldazoLibrary.pCallBackFunc field in a native structure so it can be handed to
 * native code by value or by pointer through the JNA subclasses.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_REG_AEN_INPUT_T extends AlignNoneStructure{
	public AldazoLibrary.pCallBackFunc pFunc ;
	public SF_REG_AEN_INPUT_T () {   
		super( );   
		initFieldOrder( );   
		}
		protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"pFunc",	
		   }
		   ); 
		}	
		public SF_REG_AEN_INPUT_T(
				AldazoLibrary.pCallBackFunc pFunc) {
			this.pFunc = pFunc;
			initFieldOrder();  
			} 
	public static class ByValue extends SF_REG_AEN_INPUT_T 
		implements Structure.ByValue {}
	public static class ByReference extends SF_REG_AEN_INPUT_T 
		implements Structure.ByReference {}
}
