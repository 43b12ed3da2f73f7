/*
 * JNA structure holding the result of a SMART self-test, as two status bytes followed by two
 * 16-bit times. The two getters split execStatus into its halves: a remaining-work figure and a
 * status code.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_SMART_SELF_TEST_RESULT_T extends AlignNoneStructure {
	public byte  offlineDCStatus ;
	public byte  execStatus;           
	public short timeToCompleteOfflineDC ;
	public short selfTestCompletionTime ;
	
	public SF_SMART_SELF_TEST_RESULT_T() {
		initFieldOrder() ;
	}
	
	protected void initFieldOrder() {
		setFieldOrder(new String[] {"offlineDCStatus" , "execStatus"  , "timeToCompleteOfflineDC" , "selfTestCompletionTime"    } ) ;
	}
	
	public SF_SMART_SELF_TEST_RESULT_T(byte offlineDCStatus , byte execStatus , short timeToCompleteOfflineDC , short selfTestCompletionTime) {
		this.offlineDCStatus = offlineDCStatus ;
		this.execStatus = execStatus ;
		this.timeToCompleteOfflineDC = timeToCompleteOfflineDC ;
		this.selfTestCompletionTime = selfTestCompletionTime ;
		initFieldOrder() ;
	}
	
	/* Low nibble of execStatus, scaled by 10 */
	public short getSelfTestRemaining() {
		// The mask also drops the sign that Java gives a negative byte. For example, execStatus
		// 0x2F gives 15 * 10 = 150.
		return (short)( (execStatus & 0x0f) * 10);		
	}
	
	/* High nibble of execStatus */
	public short getExecStatus() {
		// Masking before the shift keeps the result between 0 and 15. For example, (byte)0xF3
		// becomes 0xF0 and then 15, where a plain shift of the signed byte would give -1.
		return (short)((execStatus & 0xf0) >> 4);		
	}
	
	public static class ByValue extends SF_SMART_SELF_TEST_RESULT_T implements Structure.ByValue { }
	
	public static class ByReference extends SF_SMART_SELF_TEST_RESULT_T implements Structure.ByReference { }
}
