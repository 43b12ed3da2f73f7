/*
 * JNA structure for an HDD change event holding two ints, a change type followed by a sequence
 * number, eight bytes in all.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_EVT_HDD_CHANGE_T extends AlignNoneStructure {
    public int changeType;
    public int sequenceNumber;
    public SF_DC_EVT_HDD_CHANGE_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        // The order here sets the native offsets: changeType at byte 0 and sequenceNumber at byte
        // 4.
        setFieldOrder(new String[]{"changeType", "sequenceNumber"});
    }

    public SF_DC_EVT_HDD_CHANGE_T(int changeType, int sequenceNumber) {
        super();
        this.changeType = changeType;
        this.sequenceNumber = sequenceNumber;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_EVT_HDD_CHANGE_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_EVT_HDD_CHANGE_T implements Structure.ByReference {
    }
}
