/*
 * Describes one SMART attribute log record for JNA: an id, two 128-byte timestamp buffers,
 * interface and device numbers, a 128-byte name buffer, and a union that carries either SATA or
 * NVMe SMART data. The field order list fixes the native layout. The nested union lets both data
 * types share one block of memory, and its constructors choose which member is active.
 */
package aldazo;

import com.sun.jna.Structure;

public class SF_AUDIT_SMART_ATTR_LOG_INFO_T extends AlignNoneStructure {
    public long smartRecId;
    public byte[] timeStampLocal = new byte[128];
    public byte[] timeStampUtc = new byte[128];
    public int interfaceType;
    public int deviceId;
    public byte[] deviceDsplayName = new byte[128];
    /**
     * A plain union field, not a ByReference type, so JNA lays it out inline, and it takes the
     * size of its larger member.
     */
    public deviceSmartAttributes_union deviceSmartAttributes;
    public SF_AUDIT_SMART_ATTR_LOG_INFO_T() {
        super();
        initFieldOrder();
    }

    protected void initFieldOrder() {
        setFieldOrder(new String[]{"smartRecId", "timeStampLocal", "timeStampUtc", "interfaceType", "deviceId", "deviceDsplayName", "deviceSmartAttributes"});
    }

    public SF_AUDIT_SMART_ATTR_LOG_INFO_T(long smartRecId, byte timeStampLocal[], byte timeStampUtc[], int interfaceType, int deviceId, byte deviceDsplayName[], deviceSmartAttributes_union deviceSmartAttributes) {
        super();
        this.smartRecId = smartRecId;
        // Each array length sets its field's native size, so a 64-byte timestamp would shift every
        // later field. The caller's array is stored as given, not copied.
        if ((timeStampLocal.length != this.timeStampLocal.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.timeStampLocal = timeStampLocal;
        if ((timeStampUtc.length != this.timeStampUtc.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.timeStampUtc = timeStampUtc;
        this.interfaceType = interfaceType;
        this.deviceId = deviceId;
        if ((deviceDsplayName.length != this.deviceDsplayName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.deviceDsplayName = deviceDsplayName;
        this.deviceSmartAttributes = deviceSmartAttributes;
        initFieldOrder();
    }

    public static class deviceSmartAttributes_union extends AlignNoneUnion {

        public deviceSmartAttributes_union() {
            super();
        }

        public deviceSmartAttributes_union(SF_PD_SMART_SATA_T deviceSmartDataSata) {
            super();
            this.deviceSmartDataSata = deviceSmartDataSata;
            // Marks the SATA member as active, so JNA writes its bytes into the shared memory.
            // Both members start at the same offset.
            setType(SF_PD_SMART_SATA_T.class);
        }

        public deviceSmartAttributes_union(SF_PD_SMART_NVME_T deviceSmartDataNvme) {
            super();
            this.deviceSmartDataNvme = deviceSmartDataNvme;
            setType(SF_PD_SMART_NVME_T.class);
        }

        public static class ByValue extends SF_AUDIT_SMART_ATTR_LOG_INFO_T.deviceSmartAttributes_union implements Structure.ByValue {
        }

        public static class ByReference extends SF_AUDIT_SMART_ATTR_LOG_INFO_T.deviceSmartAttributes_union implements Structure.ByReference {
        }
        public SF_PD_SMART_SATA_T deviceSmartDataSata;
        public SF_PD_SMART_NVME_T deviceSmartDataNvme;
    }

    public static class ByValue extends SF_AUDIT_SMART_ATTR_LOG_INFO_T implements Structure.ByValue {
    }

    public static class ByReference extends SF_AUDIT_SMART_ATTR_LOG_INFO_T implements Structure.ByReference {
    }
}
