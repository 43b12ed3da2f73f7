/*
 * JNA parameter structure that names a device by its int id and a cache group by a name buffer of
 * SF_DC_MAX_NAME_LEN bytes.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_DEV_PARAM_T extends AlignNoneStructure {
    public int deviceId;
    public byte[] cacheGroupName = new byte[AldazoLibrary.SF_DC_MAX_NAME_LEN];
    public SF_DC_DEV_PARAM_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"deviceId", "cacheGroupName"});
    }

    public SF_DC_DEV_PARAM_T(int deviceId, byte cacheGroupName[]) {
        super();
        this.deviceId = deviceId;
        // The name buffer must be exactly SF_DC_MAX_NAME_LEN long so the native size stays fixed.
        // The caller's array is stored as it is.
        if ((cacheGroupName.length != this.cacheGroupName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cacheGroupName = cacheGroupName;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_DEV_PARAM_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_DEV_PARAM_T implements Structure.ByReference {
    }
}
