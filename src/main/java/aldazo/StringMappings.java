/*
 * Lookup tables of display strings indexed by numeric codes, plus int constants that index the
 * attribute-state table.
 */
package aldazo;

/* Manage all the pre defined mappings.. For example event type , health state..etc here */
public class StringMappings {

	/**
	 * Index 0 and the last index both read "Unknown", so codes outside the known states map to
	 * that text at either end.
	 */
	public static String[] SATA_POWER_STATES = {"Unknown" , "Active" , "Idle" , "Standby" , "Sleep" , "Active or Idle" , "Unknown" } ;
	public static String[] NVME_POWER_STATES = {"Unknown" , "Power State D0" , "Power State D1" , "Power State D2" , "Power State D3"} ;
	/**
	 * Several indices share the same text, so different codes can display identically.
	 */
	public static String[] OVERALL_HEALTH_STATES = {"Unknown" , "Good" , "Failure expected soon" , "Good" , "Failure expected soon" , "Warning" , "Unknown"} ;
	/**
	 * Sixteen entries cover every value 0 to 15 that getExecStatus can return. Indices 9 to 14 are
	 * "Reserved" and 15 is in-progress.
	 */
	public static String[] SF_SELF_TEST_EXECUTION_STATUSES = 	{ "No Errors were detected. Drive is in good health." , 
															      "Self-test was aborted by host." , 
															      "Self-test was interrupted by host." , 
															      "There was a fatal error." , 
															      "Test failed. Source of the failure is unknown." , 
															      "Test failed. Electrical element failure." , 
															      "Test failed. Servo element failure." , 
															      "Test failed. Read element failure." ,
															      "Test failed. Handling damage to drive.",
															      "Reserved" ,
															     "Reserved" , "Reserved" , "Reserved" , "Reserved" , "Reserved" ,
															     "Test is in progress."
															  } ;
	/**
	 * Eleven entries, valid for codes 0 to 10. A larger code throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] SF_EVT_TYPES = {
		"Unknown",
		    "Config Change",
		    "Error",
		    "Operation",
		    "Power State",
		    "Security State",
		    "SMART Error",
		    "SMART Polled",
		    "APM State Change",
		    "Unknown",
		    "Unknown"
	} ;
	
	/*
	 * Displays states of each attributes.
	 * The indices match the ATTR_* constants below.
	 */
	public static String[] SF_SMART_ATTR_STATE = { 
		"Non Existing",  // 0
		"Invalid Value", // 1
		"Unknown Threshold", // 2
		"OK", // 3
		"Failed-in-Past", // 4
		"Failed" // 5
	};
	
	/**
	 * If one of these values changes, SF_SMART_ATTR_STATE must be reordered to match.
	 */
	public static final int ATTR_STATE_NON_EXISTING = 0;
	public static final int ATTR_STATE_INVALID_VALUE = 1;
	public static final int ATTR_STATE_UNKNOWN = 2;
	public static final int ATTR_OK = 3;
	public static final int ATTR_FAILED_PAST = 4;
	public static final int ATTR_FAILED = 5;
	
	
}
