/*
 * Maps one native batch of audit records: a 32-bit count, then an inline array of record
 * structures sized by a library constant, then a one-byte value after the array. JNA fills it when
 * reading native memory or sends it by value or pointer through the subclasses.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_RD_SMART_ATTR_AUDIT_LOG_T extends AlignNoneStructure{
	public int NumValidValues;
	public SF_RD_SMART_ATTR_ENTRY_T[] deviceSMARTAttrValue = new SF_RD_SMART_ATTR_ENTRY_T[AldazoLibrary.MAX_NUMBER_OF_REC];
	public byte moreRecordToCome;
	public SF_RD_SMART_ATTR_AUDIT_LOG_T () {   
		super( );   
		initFieldOrder( );   
		}
	protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"NumValidValues",	
					"deviceSMARTAttrValue",	
					"moreRecordToCome",	
		   }
		   ); 
		}	
		public SF_RD_SMART_ATTR_AUDIT_LOG_T(
				int NumValidValues,
				SF_RD_SMART_ATTR_ENTRY_T[] deviceSMARTAttrValue,
				byte moreRecordToCome) {
			this.NumValidValues = NumValidValues;
			// Only the array length is checked, since it fixes the native size; a shorter or
			// longer array throws IllegalArgumentException.
			if(deviceSMARTAttrValue.length != 
					this.deviceSMARTAttrValue.length) 
				throw new IllegalArgumentException("Wrong array size !");
			this.deviceSMARTAttrValue = deviceSMARTAttrValue;
			this.moreRecordToCome = moreRecordToCome;
			initFieldOrder(); 
			} 
			
			public static class ByValue extends SF_RD_SMART_ATTR_AUDIT_LOG_T 
				implements Structure.ByValue {}
			public static class ByReference extends SF_RD_SMART_ATTR_AUDIT_LOG_T 
				implements Structure.ByReference {}
}
