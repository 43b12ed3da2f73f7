package aldazo;

/**
 * Selects which data sets to log and in which format. Each public flag enables one data set, and
 * all start off.
 */
public class LogData {
	/**Log data in text format*/
	public static final int TEXT=0;
	/**Log data in binary format*/	
	public static final int BIN=1;
	/**Log data in both text and binary format*/	
	public static final int BOTH=2;
	private String outDir;
	private int type;
	/** set this to true to log event log*/
	public boolean extEventLog = false;
	/** set this to true to log identify data*/	
	public boolean identifyData=false;
	/** set this to true to log diag identify data*/	
	public boolean diagIdentifyData=false;
	/** set this to true to log diag info data*/	
	public boolean diagInfoData=false;
	/** set this to true to log drive format setting*/	
	public boolean driveFormatSetting=false;
	/** set this to true to log smart data*/	
	public boolean smartData=false;
	/** set this to true to log MFG*/	
	public boolean mfgDefectList=false;
	/** set this to true to log growned defect list*/	
	public boolean grownDefectList=false;
    /** set this to true to panic logs*/ 
    public boolean devicePanicLogs=false;
    /** set this to true to CDU logs*/ 
    public boolean cduData=false;
    /** set this to true to error log*/ 
    public boolean errorLog=false;
	
	/**
	 * Create LogData object with default params
	 * @param type {@link LogData#BIN}, {@link LogData#TEXT} or {@link LogData#BOTH} 
	 * @param outDir output directory for log data
	 */
	public LogData(int type, String outDir) {
		// type is stored unchecked, so values other than TEXT, BIN or BOTH are accepted. outDir is
		// not checked for null.
		this.type=type;
		this.outDir=outDir;
	}
	public int getType() {
		return type;
	}
	public String getOutDir() {
		return outDir;
	}
}
