package com.selnobex.management.consumer.model;

public class SMARTAttribute_NVME {

	public byte spareSpaceWarning = 0;

	public byte temperatureWarning = 0;

	public byte deviceReliabilityWarning = 0;

	public byte readOnlyWarning = 0;

	public byte volatileMemoryBackUpWarning = 0;

	public byte reservedWarning = 0;

	public int temperatureInKelvin;

	public int availableSpare;

	public int availableSpareThreshold;

	public int percentageUsed;

	public String dataUnitsRead;

	public String dataUnitsWritten;

	public long hostReadCommands;

	public long hostWriteCommands;

	public String controllerBusyTime;

	public long powerCycles;

	public String powerOnHours;

	public long unsafeShutDowns;

	public long mediaErrors;

	public long errInformationLogEntries;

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

	@Override
	public String toString() {
		return "SMARTAttribute_NVME [spareSpaceWarning=" + spareSpaceWarning + ", temperatureWarning=" + temperatureWarning
				+ ", deviceReliabilityWarning=" + deviceReliabilityWarning + ", readOnlyWarning=" + readOnlyWarning
				+ ", volatileMemoryBackUpWarning=" + volatileMemoryBackUpWarning + ", reservedWarning=" + reservedWarning
				+ ", temperatureInKelvin=" + temperatureInKelvin
				+ ", availableSpare=" + availableSpare + ", availableSpareThreshold=" + availableSpareThreshold
				+ ", percentageUsed=" + percentageUsed + ", dataUnitsRead=" + dataUnitsRead + ", dataUnitsWritten="
				+ dataUnitsWritten + ", hostReadCommands=" + hostReadCommands + ", hostWriteCommands=" + hostWriteCommands
				+ ", controllerBusyTime=" + controllerBusyTime + ", powerCycles=" + powerCycles + ", powerOnHours="
				+ powerOnHours + ", unsafeShutDowns=" + unsafeShutDowns + ", mediaErrors=" + mediaErrors
				+ ", errInformationLogEntries=" + errInformationLogEntries + ", warningCompositeTemperatureTime="
				+ warningCompositeTemperatureTime + ", criticalCompositeTemperatureTime=" + criticalCompositeTemperatureTime
				+ ", temperatureSensor1=" + temperatureSensor1 + ", temperatureSensor2=" + temperatureSensor2 
				+ ", temperatureSensor3=" + temperatureSensor3 + ", temperatureSensor4=" + temperatureSensor4
				+ ", temperatureSensor5=" + temperatureSensor5 + ", temperatureSensor6=" + temperatureSensor6
				+ ", temperatureSensor7=" + temperatureSensor7 + ", temperatureSensor8=" + temperatureSensor8
				+ "]";
	}

	public static String getHeader() {
		return new String(
				"spareSpaceWarning,temperatureWarning,deviceReliabilityWarning,readOnlyWarning,volatileMemoryBackUpWarning,temperatureInKelvin,"
				+ "availableSpare,availableSpareThreshold,percentageUsed,dataUnitsRead,dataUnitsWritten,hostReadCommands,hostWriteCommands,controllerBusyTime,"
				+ "powerCycles,powerOnHours,unsafeShutDowns,mediaErrors,errInformationLogEntries,warningCompositeTemperatureTime,criticalCompositeTemperatureTime,"
				+ "temperatureSensor1,temperatureSensor2,temperatureSensor3,temperatureSensor4,"
				+ "temperatureSensor5,temperatureSensor6,temperatureSensor7,temperatureSensor8");
	}

	public String getString() {
		return new String(spareSpaceWarning + "," + temperatureWarning + "," + deviceReliabilityWarning + "," + readOnlyWarning + ","
				+ volatileMemoryBackUpWarning + "," + temperatureInKelvin + "," + availableSpare + "," + availableSpareThreshold + ","
				+ percentageUsed + "," + dataUnitsRead + "," + dataUnitsWritten + "," + hostReadCommands + "," + hostWriteCommands + ","
				+ controllerBusyTime + "," + powerCycles + "," + powerOnHours + "," + unsafeShutDowns + "," + mediaErrors + ","
				+ errInformationLogEntries + "," + warningCompositeTemperatureTime + "," + criticalCompositeTemperatureTime + ","
				+ temperatureSensor1 + "," + temperatureSensor2 + "," + temperatureSensor3 + "," + temperatureSensor4 + ","
				+ temperatureSensor5 + "," + temperatureSensor6 + "," + temperatureSensor7 + ","
				+ temperatureSensor8);
	}

}
