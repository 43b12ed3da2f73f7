/*
 * JNA structure of statistics for one cache group: its name buffer, device counts, queue depth,
 * 64-bit size and I/O counters, and a caching mode, in the listed native order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_CACHE_GROUP_STATS_INFO_T extends AlignNoneStructure {
    public byte[] cacheGroupName = new byte[AldazoLibrary.SF_DC_MAX_NAME_LEN];
    public int numHDDs;
    public int numSSDs;
    public int queueDepth;
    public long totalCacheSize;
    public long cacheSizeInUse;
    public long cacheLineSize;
    public long cacheWindowSize;
    public long reads;
    public long writes;
    public long cacheHits;
    public long cacheMisses;
    public long hitCount;
    public long hitTime;
    public int cachingMode;
    /**
     * Only a no-argument constructor exists, so each number starts at zero and the name buffer is
     * zero-filled until native data is read in.
     */
    public SF_DC_CACHE_GROUP_STATS_INFO_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"cacheGroupName", "numHDDs", "numSSDs", "queueDepth", "totalCacheSize", "cacheSizeInUse", "cacheLineSize", "cacheWindowSize", "reads", "writes", "cacheHits", "cacheMisses", "hitCount", "hitTime", "cachingMode"});
    }

    public static class ByValue extends SF_DC_CACHE_GROUP_STATS_INFO_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_CACHE_GROUP_STATS_INFO_T implements Structure.ByReference {
    }
}
