/*
 * JNA structure for a SMART self-test request: a test type code followed by nested selective-test
 * arguments. Both constructors call initFieldOrder so JNA knows the native layout, and the ByValue
 * and ByReference subclasses choose how the structure is passed to native calls.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SMART_SELF_TEST_PARAM_T extends AlignNoneStructure {
	public int smartSelfTestType ;
	public SF_ATA_SELECTIVE_SELF_TEST_ARG_T selectiveTestArgs ;	 
	
	public SF_SMART_SELF_TEST_PARAM_T() {
		initFieldOrder() ;
	}
	
	protected void initFieldOrder() {
		// These names must match the public fields exactly, and JNA lays out memory in this order.
		setFieldOrder(new String[] {"smartSelfTestType" , "selectiveTestArgs" }) ;
	}
	
	public SF_SMART_SELF_TEST_PARAM_T(int smartSelfTestType , SF_ATA_SELECTIVE_SELF_TEST_ARG_T selectiveTestArgs) {
		this.smartSelfTestType = smartSelfTestType ;
		this.selectiveTestArgs = selectiveTestArgs ;
		initFieldOrder() ;
	}
	
	public static class ByValue extends SF_SMART_SELF_TEST_PARAM_T implements Structure.ByValue { }
	
	public static class ByReference extends SF_SMART_SELF_TEST_PARAM_T implements Structure.ByReference { }
}
