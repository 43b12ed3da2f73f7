package aldazo;

import com.sun.jna.Structure;

/**
 * One NVMe power state descriptor. Field order and widths fix the native layout.
 */
public class SF_PD_NVME_PS_DESC_T extends AlignNoneStructure {
	
	/**
	 * A short is signed, so a value above 32767 reads negative. Mask it with 0xFFFF.
	 */
	public short deviceMaxPowerConsumed;	//deviceMaxPowerConsumed refers to the maximum power consumed by the drive
	public int devicePSEntryLatency;	//devicePSEntryLatency refers to the Power State latency upon entering the power state defined by the descriptor
	public int devicePSExitLatency;	//devicePSExitLatency refers to the Power State latency upon exiting the power state defined by the descriptor
	/**
	 * The four relative fields are single signed bytes. Mask them with 0xFF for values above 127.
	 */
	public byte deviceRelativeReadThroughput;	//deviceRelativeReadThroughput refers to the Power State read throughput upon exiting the power state defined by the descriptor
	public byte deviceRelativeReadLatency;	//deviceRelativeReadLatency refers to the Power State read latency upon exiting the power state defined by the descriptor
	public byte deviceRelativeWriteThroughput;	//deviceRelativeWriteThroughput refers to the Power State write throughput upon exiting the power state defined by the descriptor
	public byte deviceRelativeWriteLatency;	//deviceRelativeWriteLatency refers to the Power State write latency upon exiting the power state defined by the descriptor
	public short devicePowerReserved;	//devicePowerReserved is reserved for future use
	
	public SF_PD_NVME_PS_DESC_T() {
		super();
		initFieldOrder();
	}
	
	protected void initFieldOrder() {
		setFieldOrder(new String[] {"deviceMaxPowerConsumed","devicePSEntryLatency","devicePSExitLatency","deviceRelativeReadThroughput","deviceRelativeReadLatency","deviceRelativeWriteThroughput","deviceRelativeWriteLatency","devicePowerReserved"});
	}
	
	/**
	 * Each argument is stored as given, with no range check, and the field order is set after the
	 * values.
	 */
	public SF_PD_NVME_PS_DESC_T(short deviceMaxPowerConsumed, int devicePSEntryLatency, int devicePSExitLatency, byte deviceRelativeReadThroughput, byte deviceRelativeReadLatency, byte deviceRelativeWriteThroughput, byte deviceRelativeWriteLatency, short devicePowerReserved){
		super();
		this.deviceMaxPowerConsumed = deviceMaxPowerConsumed;
		this.devicePSEntryLatency = devicePSEntryLatency;
		this.devicePSExitLatency = devicePSExitLatency;
		this.deviceRelativeReadThroughput = deviceRelativeReadThroughput;
		this.deviceRelativeReadLatency = deviceRelativeReadLatency;
		this.deviceRelativeWriteThroughput = deviceRelativeWriteThroughput;
		this.deviceRelativeWriteLatency = deviceRelativeWriteLatency;
		this.devicePowerReserved = devicePowerReserved;
		initFieldOrder();
	}

	public static class ByReference extends SF_PD_NVME_PS_DESC_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_PD_NVME_PS_DESC_T implements Structure.ByValue {
		
	}
}
