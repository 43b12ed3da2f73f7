package com.selnobex.management.consumer;

/**
 * Each instance of this class is one record holding SMART history information.
 */
public class SMARTHistoryRecord {
    /**
     * Plain data holder with public fields and no validation. Timestamps are kept as strings, in
     * both local and UTC form.
     */
    public long smartRecId;
    public int normValue;
    public int rawValue;
    public int rawValue2;
    public short currTempRawUsage;
    public short lowestTempRawUsage;
    public short highestTempRawUsage;
    public String timeStamp;
    public String timeStampUTC;
}
