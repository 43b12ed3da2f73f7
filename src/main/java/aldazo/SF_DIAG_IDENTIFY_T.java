/*
 * JNA structure for a diagnostic identify record: revision strings, chip and firmware numbers,
 * NAND geometry values, time and version buffers, and reserved arrays. Its field sizes add up to
 * 512 bytes, and reserved1 and reserved_3 hold the later fields and the total at those sizes.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DIAG_IDENTIFY_T extends AlignNoneStructure {
    public byte[] firmwareRevision = new byte[16];
    public int chipRevision;
    public byte[] hardwareRevision = new byte[12];
    public byte[] romRevision = new byte[16];
    public short firmwareType;
    public short[] reserved1 = new short[7];
    public short nandPageSize;
    public short numChipEnables;
    public short numLogicalSectorsInLPage;
    public short reserved_2;
    public long nandReadID;
    public byte[] currentTime = new byte[8];
    public short currentUnlockLevel;
    public byte[] accurevVersion = new byte[80];
    public byte[] configFile = new byte[80];
    public short numDiesPerChipEnable;
    public short numBlocksPerDie;
    public short numPagesPerBlock;
    public int totalRawSize;
    public int maxPECount;
    public short configurationSettings;
    /**
     * These 123 shorts take 246 bytes and bring the total to 512. Changing this count, or any
     * earlier array size, changes the structure's size.
     */
    public short[] reserved_3 = new short[123];
    /**
     * With only this constructor, every number starts at zero and each array starts at its
     * declared length.
     */
    public SF_DIAG_IDENTIFY_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"firmwareRevision", "chipRevision", "hardwareRevision", "romRevision", "firmwareType", "reserved1", "nandPageSize", "numChipEnables", "numLogicalSectorsInLPage", "reserved_2", "nandReadID", "currentTime", "currentUnlockLevel", "accurevVersion", "configFile", "numDiesPerChipEnable", "numBlocksPerDie", "numPagesPerBlock", "totalRawSize", "maxPECount", "configurationSettings", "reserved_3"});
    }

    public static class ByValue extends SF_DIAG_IDENTIFY_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DIAG_IDENTIFY_T implements Structure.ByReference {
    }
}
