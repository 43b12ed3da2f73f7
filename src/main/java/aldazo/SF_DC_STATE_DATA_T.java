/*
 * One-byte JNA structure whose only field is isDuraCachePresent.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_DC_STATE_DATA_T extends AlignNoneStructure {
    /**
     * Java reads this as a signed byte, so a native 0xFF appears as -1. Test it against zero
     * rather than against 1.
     */
    public byte isDuraCachePresent;
    public SF_DC_STATE_DATA_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"isDuraCachePresent"});
    }

    public SF_DC_STATE_DATA_T(byte isDuraCachePresent) {
        super();
        this.isDuraCachePresent = isDuraCachePresent;
        initFieldOrder();
    }

    public static class ByValue extends SF_DC_STATE_DATA_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_DC_STATE_DATA_T implements Structure.ByReference {
    }
}
