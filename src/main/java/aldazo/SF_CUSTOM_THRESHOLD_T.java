/*
 * Two-byte JNA structure that pairs an attribute id with a custom threshold, in that native order.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_CUSTOM_THRESHOLD_T extends AlignNoneStructure {
    public byte attributeId;
    /**
     * Java bytes are signed, so a threshold of 200 from native code reads as -56. Apply & 0xFF to
     * get the 0 to 255 value.
     */
    public byte attributeCustomThreshold;
    public SF_CUSTOM_THRESHOLD_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"attributeId", "attributeCustomThreshold"});
    }

    public SF_CUSTOM_THRESHOLD_T(byte attributeId, byte attributeCustomThreshold) {
        super();
        this.attributeId = attributeId;
        this.attributeCustomThreshold = attributeCustomThreshold;
        initFieldOrder();
    }

    public static class ByValue extends SF_CUSTOM_THRESHOLD_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_CUSTOM_THRESHOLD_T implements Structure.ByReference {
    }
}
