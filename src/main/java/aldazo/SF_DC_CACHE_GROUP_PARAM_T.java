/*
 * JNA parameter structure that carries only a cache-group name buffer of SF_DC_MAX_NAME_LEN bytes.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_CACHE_GROUP_PARAM_T extends AlignNoneStructure {
    public byte[] cacheGroupName = new byte[AldazoLibrary.SF_DC_MAX_NAME_LEN];
    public SF_DC_CACHE_GROUP_PARAM_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"cacheGroupName"});
    }

    public SF_DC_CACHE_GROUP_PARAM_T(byte cacheGroupName[]) {
        super();
        // The array must be exactly SF_DC_MAX_NAME_LEN long, because its length is the whole
        // native size of this structure. The caller's array is kept, not copied.
        if ((cacheGroupName.length != this.cacheGroupName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cacheGroupName = cacheGroupName;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_CACHE_GROUP_PARAM_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_CACHE_GROUP_PARAM_T implements Structure.ByReference {
    }
}
