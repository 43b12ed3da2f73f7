/*
 * Maps a native block of extended SMART counters for an NVMe drive and formats the named counters
 * as comma-separated text. The reserved byte arrays keep each counter at its native offset, and
 * the field order list keeps them in place. getHeader and getString emit the same twelve counters
 * in the same order, so a header line followed by one getString line per record forms a CSV table.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_EXT_SMART_BBPRO_NVME_T extends AlignNoneStructure {

	public SF_PD_EXT_SMART_BBPRO_NVME_T() {
		super();
		initFieldOrder();
	}
	
	@Override
	protected void initFieldOrder() {
		// Reserved fields stay in the list even though nothing here reads them; dropping one would
		// move every later counter to a wrong offset.
		setFieldOrder(new String[]{
			"flashWriteSector",
		    "reserved1",
		    "uncError",
		    "reserved2",
		    "phyError",
		    "reserved3",
		    "earlyBadBlockCount",
		    "laterBadBlockCount",
		    "reserved4",
		    "maxEraseCount",
		    "reserved5",
		    "avgEraseCount",
		    "reserved6",
		    "userMinEraseCount",
		    "flashTrimSector",
		    "reserved7",
		    "runTimeFGReadRetryCount",
		    "runTimeFlashReadSectorCount",
		    "reserved8",
		    "totalFlashTrimSector" });
	}


	public static class ByValue extends SF_PD_EXT_SMART_BBPRO_NVME_T implements Structure.ByValue {}
	public static class ByReference extends SF_PD_EXT_SMART_BBPRO_NVME_T implements Structure.ByReference {}

	/**
	 * Static, so a header can be written before any record is read; it leaves out all reserved
	 * fields.
	 */
	public static String getHeader() {
		String    	header =  "flashWriteSector" + "," +
				  "uncError" + "," +
				  "phyError" + "," +
				  "earlyBadBlockCount" + "," +
				  "laterBadBlockCount" + "," +
				  "maxEraseCount" + "," +
				  "avgEraseCount" + "," +
				  "userMinEraseCount" + "," +
				  "flashTrimSector" + "," +
				  "runTimeFGReadRetryCount" + "," +
				  "runTimeFlashReadSectorCount" + "," +
				  "totalFlashTrimSector" ;
				  
		return  new String(header);
	}
	
	/**
	 * Reads the Java fields as they stand, so it shows native data only after JNA has read native
	 * memory into them.
	 */
	public String getString() {
		String    	data =  flashWriteSector + "," +
				  uncError + "," +
				  phyError + "," +
				  earlyBadBlockCount + "," +
				  laterBadBlockCount + "," +
				  maxEraseCount + "," +
				  avgEraseCount + "," +
				  userMinEraseCount + "," +
				  flashTrimSector + "," +
				  runTimeFGReadRetryCount + "," +
				  runTimeFlashReadSectorCount + "," +
				  totalFlashTrimSector;

		return  new String(data);
	}
	
    public long    flashWriteSector; 
    public byte[]  reserved1 = new byte[29];
    public int     uncError; 
    public byte[]  reserved2 = new byte[16];
    public short   phyError; 
    public byte[]  reserved3 = new byte[2];
    public short   earlyBadBlockCount; 
    public short   laterBadBlockCount; 
    public byte[]  reserved4 = new byte[86];
    public int     maxEraseCount; 
    public byte[]  reserved5 = new byte[4];
    public int     avgEraseCount; 
    public byte[]  reserved6 = new byte[19];
    public int     userMinEraseCount; 
    public long    flashTrimSector; 
    public byte[]  reserved7 = new byte[64];
    public int     runTimeFGReadRetryCount; 
    public long    runTimeFlashReadSectorCount; 
    public byte    reserved8; 
    public long    totalFlashTrimSector; 

}
