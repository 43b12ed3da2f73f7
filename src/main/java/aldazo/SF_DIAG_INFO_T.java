/*
 * JNA structure for diagnostic information: a revision and unlock level, two customer id ints,
 * config and firmware byte buffers, a chip revision and reserved space. Its field sizes add up to
 * 512 bytes: 4+2+2+4+4 for the leading numbers, 8+16 for the buffers, 4 for chipRevision, then 12
 * and 456 reserved.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DIAG_INFO_T extends AlignNoneStructure {
    public int diagRevision;
    public short currentDiagUnlockLevel;
    /**
     * Sits between the short and the int fields, and keeping it places customerID_1 at byte 8.
     */
    public short reserved0;
    public int customerID_1;
    public int customerID_2;
    public byte[] configID = new byte[8];
    public byte[] firmwareRevision = new byte[16];
    public int chipRevision;
    public byte[] hardwareRevisionReserved = new byte[12];
    /**
     * These 456 bytes bring the record to 512, and shrinking the array shortens the structure.
     */
    public byte[] reserved1 = new byte[456];
    public SF_DIAG_INFO_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"diagRevision", "currentDiagUnlockLevel", "reserved0", "customerID_1", "customerID_2", "configID", "firmwareRevision", "chipRevision", "hardwareRevisionReserved", "reserved1"});
    }

    /**
     * Every array argument is length-checked, and the first mismatch throws
     * IllegalArgumentException. The reserved arrays must be supplied at full size too, for example
     * 456 bytes for reserved1.
     */
    public SF_DIAG_INFO_T(int diagRevision, short currentDiagUnlockLevel, short reserved0, int customerID_1, int customerID_2, byte configID[], byte firmwareRevision[], int chipRevision, byte hardwareRevisionReserved[], byte reserved1[]) {
        super();
        this.diagRevision = diagRevision;
        this.currentDiagUnlockLevel = currentDiagUnlockLevel;
        this.reserved0 = reserved0;
        this.customerID_1 = customerID_1;
        this.customerID_2 = customerID_2;
        if ((configID.length != this.configID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.configID = configID;
        if ((firmwareRevision.length != this.firmwareRevision.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.firmwareRevision = firmwareRevision;
        this.chipRevision = chipRevision;
        if ((hardwareRevisionReserved.length != this.hardwareRevisionReserved.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.hardwareRevisionReserved = hardwareRevisionReserved;
        if ((reserved1.length != this.reserved1.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.reserved1 = reserved1;
        initFieldOrder();
    }

    public static class ByValue extends SF_DIAG_INFO_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DIAG_INFO_T implements Structure.ByReference {
    }
}
