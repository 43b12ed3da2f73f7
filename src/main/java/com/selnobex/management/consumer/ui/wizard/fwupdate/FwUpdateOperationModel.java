package com.selnobex.management.consumer.ui.wizard.fwupdate;

import com.selnobex.management.consumer.ui.wizard.OperationModel;

/**
 * Carries the firmware update choices between wizard pages. It also holds the polling and logging
 * settings that FwSummaryPage.onNext saves before zeroing them in ALDAZOSettings.
 */
public class FwUpdateOperationModel extends OperationModel {
    private String firmwareVersion;
    private String vicFileName;
    
    // ALDAZO events polling, smart polling and data logging settings as they were
	// before updating firmware.
    public int smartPollFreq;
    public int eventPollFreq;
    public boolean logData;
    
    
    /**
     * Get the firmware version of new firmware for upgrade
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Set the firmware version of new firmware for upgrade
     * @param firmwareVersion Version string of new firmware
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Set VIC file
     * @param vicFileName Name of VIC file
     */
    public void setVIC(String vicFileName) {
        this.vicFileName = vicFileName;
    }

    /**
     * Get VIC file
     * @return Name of VIC file
     */
    public String getVICFile() {
        return vicFileName;
    }
}
