package aldazo;

import com.sun.jna.Structure;

/**
 * Four single-byte address parts, 4 bytes in all, in host, channel, target, LUN order.
 */
public class SF_DRV_SATA_ADDRESS_T extends AlignNoneStructure {
	/**
	 * Values above 127 read negative in Java. Widen with Byte.toUnsignedInt before using them as
	 * numbers.
	 */
	public byte hostNumber;
	public byte channelNumber;
	public byte targetNumber;
	public byte lun;
	public SF_DRV_SATA_ADDRESS_T() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		setFieldOrder(new String[]{"hostNumber", "channelNumber", "targetNumber", "lun"});
	}
	/**
	 * @param hostNumber<br>
	 * C type : UCHAR<br>
	 * @param channelNumber<br>
	 * C type : UCHAR<br>
	 * @param targetNumber<br>
	 * C type : UCHAR<br>
	 * @param lun<br>
	 * C type : UCHAR
	 */
	public SF_DRV_SATA_ADDRESS_T(byte hostNumber, byte channelNumber, byte targetNumber, byte lun) {
		super();
		this.hostNumber = hostNumber;
		this.channelNumber = channelNumber;
		this.targetNumber = targetNumber;
		this.lun = lun;
		initFieldOrder();
	}
	public static class ByReference extends SF_DRV_SATA_ADDRESS_T implements Structure.ByReference {
		
	}
	public static class ByValue extends SF_DRV_SATA_ADDRESS_T implements Structure.ByValue {
		
	}
}
