/*
 * JNA structure describing one cache device: a numeric id, single-byte type and state codes,
 * content and capacity values, and fixed-size text buffers for the OS path, vendor, model, device
 * id, two paths and cache-group name. The field order list fixes each offset. The constructor
 * checks every buffer length against its declared size before storing it, so a built record keeps
 * the same native layout as a default one.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_DEV_INFO_T extends AlignNoneStructure {
    public int deviceId;
    /**
     * These single-byte codes are signed in Java, so a native value of 255 reads as -1.
     */
    public byte devType;
    public byte devState;
    public byte devConfigState;
    public byte devTopology;
    public int devContent;
    public long capacity;
    /**
     * Buffer sizes are 64 bytes for devPathOS, vendor and model, and 256 for devPath and
     * devMapperPath. devId and cgName take their sizes from AldazoLibrary constants.
     */
    public byte[] devPathOS = new byte[64];
    public byte[] vendor = new byte[64];
    public byte[] model = new byte[64];
    public byte[] devId = new byte[AldazoLibrary.SF_DC_MAX_DEV_ID_LEN];
    public byte[] devPath = new byte[256];
    public byte[] devMapperPath = new byte[256];
    public byte[] cgName = new byte[AldazoLibrary.SF_DC_MAX_NAME_LEN];
    public SF_DC_DEV_INFO_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"deviceId", "devType", "devState", "devConfigState", "devTopology", "devContent", "capacity", "devPathOS", "vendor", "model", "devId", "devPath", "devMapperPath", "cgName"});
    }

    public SF_DC_DEV_INFO_T(int deviceId, byte devType, byte devState, byte devConfigState, byte devTopology, int devContent, long capacity, byte devPathOS[], byte vendor[], byte model[], byte devId[], byte devPath[], byte devMapperPath[], byte cgName[]) {
        super();
        this.deviceId = deviceId;
        this.devType = devType;
        this.devState = devState;
        this.devConfigState = devConfigState;
        this.devTopology = devTopology;
        this.devContent = devContent;
        this.capacity = capacity;
        // A 63-byte path is rejected, so callers must copy shorter text into a full 64-byte array
        // first.
        if ((devPathOS.length != this.devPathOS.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.devPathOS = devPathOS;
        if ((vendor.length != this.vendor.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.vendor = vendor;
        if ((model.length != this.model.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.model = model;
        if ((devId.length != this.devId.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.devId = devId;
        if ((devPath.length != this.devPath.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.devPath = devPath;
        if ((devMapperPath.length != this.devMapperPath.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.devMapperPath = devMapperPath;
        if ((cgName.length != this.cgName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cgName = cgName;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_DEV_INFO_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_DEV_INFO_T implements Structure.ByReference {
    }
}
