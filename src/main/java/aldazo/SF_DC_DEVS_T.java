/*
 * JNA structure for a device list: a one-byte count and an inline array of SF_DC_MAX_DEVICES
 * device info records.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_DEVS_T extends AlignNoneStructure {
    public byte deviceCount;
    public SF_DC_DEV_INFO_T[] devices = new SF_DC_DEV_INFO_T[AldazoLibrary.SF_DC_MAX_DEVICES];
    public SF_DC_DEVS_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"deviceCount", "devices"});
    }

    public SF_DC_DEVS_T(byte deviceCount, SF_DC_DEV_INFO_T devices[]) {
        super();
        this.deviceCount = deviceCount;
        // The array must hold exactly SF_DC_MAX_DEVICES slots whatever deviceCount says, because
        // the slot count fixes the native size.
        if ((devices.length != this.devices.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.devices = devices;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_DEVS_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_DEVS_T implements Structure.ByReference {
    }
}
