/*
 * Mirrors a fixed native block of device counters for JNA, read as one flat record. Single bytes
 * and a 16-bit value come first, then 26 reserved bytes, ten 16-byte counter buffers, two 32-bit
 * times, eight 16-bit sensor readings and 296 trailing reserved bytes. Summed without padding,
 * these come to 512 bytes.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_PD_SMART_NVME_T extends AlignNoneStructure{
	public byte warnings;
	public short temperatureInKelvin;
	public byte availableSpare;
	public byte availableSpareThreshold;
	public byte percentageUsed;
	public byte[] reserved1 = new byte[26];
	/**
	 * Each counter is kept as a raw 16-byte array because no Java primitive holds 128 bits, so
	 * callers must build the value from the bytes themselves.
	 */
	public byte[] dataUnitsRead = new byte[16];
	public byte[] dataUnitsWritten = new byte[16];
	public byte[] hostReadCommands = new byte[16];
	public byte[] hostWriteCommands = new byte[16];
	public byte[] controllerBusyTime = new byte[16];
	public byte[] powerCycles = new byte[16];
	public byte[] powerOnHours = new byte[16];
	public byte[] unsafeShutDowns = new byte[16];
	public byte[] mediaErrors = new byte[16];
	public byte[] errInformationLogEntries = new byte[16];
	public int warningCompositeTemperatureTime;
	public int criticalCompositeTemperatureTime;
	public short temperatureSensor1;
	public short temperatureSensor2;
	public short temperatureSensor3;
	public short temperatureSensor4;
	public short temperatureSensor5;
	public short temperatureSensor6;
	public short temperatureSensor7;
	public short temperatureSensor8;
	/**
	 * The trailing reserved bytes fill out the record: 32 leading bytes, 160 counter bytes, 8 time
	 * bytes and 16 sensor bytes give 216, and 296 more make 512.
	 */
	public byte[] reserved2 = new byte[296];
	public SF_PD_SMART_NVME_T () {   
		super( );   
		initFieldOrder( );   
		}
protected void initFieldOrder( ) { 
		setFieldOrder( new String[] {
					"warnings",	
					"temperatureInKelvin",	
					"availableSpare",	
					"availableSpareThreshold",	
					"percentageUsed",	
					"reserved1",	
					"dataUnitsRead",	
					"dataUnitsWritten",	
					"hostReadCommands",	
					"hostWriteCommands",	
					"controllerBusyTime",	
					"powerCycles",	
					"powerOnHours",	
					"unsafeShutDowns",	
					"mediaErrors",	
					"errInformationLogEntries",	
					"warningCompositeTemperatureTime",	
					"criticalCompositeTemperatureTime",	
					"temperatureSensor1",	
					"temperatureSensor2",	
					"temperatureSensor3",	
					"temperatureSensor4",	
					"temperatureSensor5",	
					"temperatureSensor6",	
					"temperatureSensor7",	
					"temperatureSensor8",	
					"reserved2",	
		   }
		   ); 
		}	
		public static class ByValue extends SF_PD_SMART_NVME_T 
			implements Structure.ByValue {}
		public static class ByReference extends SF_PD_SMART_NVME_T 
			implements Structure.ByReference {}
}
