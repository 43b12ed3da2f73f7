/*
 * JNA structure for one cache group: identifying numbers, capability and version bytes, a
 * fixed-length name, SSD and HDD device lists, and a trailing configActive byte, laid out in the
 * listed field order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_CACHE_GROUP_INFO_T extends AlignNoneStructure {
    public int magicNum;
    public long seqNum;
    public byte capability;
    public byte versionNum;
    public byte[] cacheGroupName = new byte[AldazoLibrary.SF_DC_MAX_NAME_LEN];
    /**
     * Embedded inline as a full SF_DC_DEVS_T rather than a pointer, because the field type is not
     * a ByReference subclass.
     */
    public SF_DC_DEVS_T ssdList;
    public SF_DC_DEVS_T hddList;
    public byte configActive;
    public SF_DC_CACHE_GROUP_INFO_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"magicNum", "seqNum", "capability", "versionNum", "cacheGroupName", "ssdList", "hddList", "configActive"});
    }

    /**
     * configActive is not a parameter here, so it keeps Java's default of 0 until it is set
     * directly.
     */
    public SF_DC_CACHE_GROUP_INFO_T(int magicNum, long seqNum, byte capability, byte versionNum, byte cacheGroupName[], SF_DC_DEVS_T ssdList, SF_DC_DEVS_T hddList) {
        super();
        this.magicNum = magicNum;
        this.seqNum = seqNum;
        this.capability = capability;
        this.versionNum = versionNum;
        if ((cacheGroupName.length != this.cacheGroupName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cacheGroupName = cacheGroupName;
        this.ssdList = ssdList;
        this.hddList = hddList;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_CACHE_GROUP_INFO_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_CACHE_GROUP_INFO_T implements Structure.ByReference {
    }
}
