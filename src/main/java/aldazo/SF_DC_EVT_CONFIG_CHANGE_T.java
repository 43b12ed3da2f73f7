/*
 * JNA structure for a configuration change event: an int change type, a 256-byte name of the
 * changed configuration, and an int sequence number.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_EVT_CONFIG_CHANGE_T extends AlignNoneStructure {
    public int changeType;
    /**
     * With the 4-byte changeType first and no padding, sequenceNumber starts at byte 260, so
     * resizing this buffer moves it.
     */
    public byte[] modifiedConfigName = new byte[256];
    public int sequenceNumber;
    public SF_DC_EVT_CONFIG_CHANGE_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"changeType", "modifiedConfigName", "sequenceNumber"});
    }

    public SF_DC_EVT_CONFIG_CHANGE_T(int changeType, byte modifiedConfigName[], int sequenceNumber) {
        super();
        this.changeType = changeType;
        if ((modifiedConfigName.length != this.modifiedConfigName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.modifiedConfigName = modifiedConfigName;
        this.sequenceNumber = sequenceNumber;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_EVT_CONFIG_CHANGE_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_EVT_CONFIG_CHANGE_T implements Structure.ByReference {
    }
}
