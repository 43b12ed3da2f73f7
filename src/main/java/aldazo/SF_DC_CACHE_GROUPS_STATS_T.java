/*
 * JNA structure holding a one-byte count and an inline array of SF_DC_MAX_CACHE_GROUPS cache-group
 * statistics records, so its native size grows with that constant.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_CACHE_GROUPS_STATS_T extends AlignNoneStructure {
    public byte cacheGroupCount;
    /**
     * The array length, not cacheGroupCount, fixes how many records the layout holds. The
     * constructor refuses an array of any other length.
     */
    public SF_DC_CACHE_GROUP_STATS_INFO_T[] cacheGroups = new SF_DC_CACHE_GROUP_STATS_INFO_T[AldazoLibrary.SF_DC_MAX_CACHE_GROUPS];
    public SF_DC_CACHE_GROUPS_STATS_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"cacheGroupCount", "cacheGroups"});
    }

    public SF_DC_CACHE_GROUPS_STATS_T(byte cacheGroupCount, SF_DC_CACHE_GROUP_STATS_INFO_T cacheGroups[]) {
        super();
        this.cacheGroupCount = cacheGroupCount;
        if ((cacheGroups.length != this.cacheGroups.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cacheGroups = cacheGroups;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_CACHE_GROUPS_STATS_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_CACHE_GROUPS_STATS_T implements Structure.ByReference {
    }
}
