/*
 * Holds what the resize pages pass to each other: the current OP, the chosen OP, and an LBA count
 * and size for each of the two targets. It also converts between GB, LBA counts and OP
 * percentages.
 */
package com.selnobex.management.consumer.ui.wizard.driveResize;

import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.OperationModel;

public class DriveResizeOperationModel extends OperationModel {

    // Current drive mode/op
    private int currentOP;
    // Target drive mode/op
    private int newOP;
    private double newClientSize;
    private long newClientLBA;
    private double newEntSize;
    private long newEntLBA;

    public int getCurrentOP() {
        return currentOP;
    }

    public int getNewOP() {
        return newOP;
    }

    public double getNewClientSize() {
        return newClientSize;
    }

    public long getNewClientLBA() {
        return newClientLBA;
    }

    public double getNewEntSize() {
        return newEntSize;
    }

    public long getNewEntLBA() {
        return newEntLBA;
    }

    public void setCurrentOP(int currentOP) {
        this.currentOP = currentOP;
    }

    public void setNewOP(int targetOP) {
        this.newOP = targetOP;
    }

    public void setNewClientSize(double targetClientSize) {
        this.newClientSize = targetClientSize;
    }

    public void setNewEntSize(double targetEntSize) {
        this.newEntSize = targetEntSize;
    }

    public void setNewEntLBA(long targetEntLBA) {
        this.newEntLBA = targetEntLBA;
    }

    public void setNewClientLBA(long targetClientLBA) {
        this.newClientLBA = targetClientLBA;
    }

    /**
     * Inverts getUserLBA with integer division, then returns the flash surplus over user capacity
     * as a percentage, rounded up. For example, 195371568 LBAs give 100 GB, and with 128 GB of
     * flash (128 - 100) * 100 / 100 = 28.
     */
    public int getOP(DiskInformation selectedDisk) {
        // current user capacity in GB derived from the current LBA count
        long userCapacityGB = (selectedDisk.deviceCurrentLBN - 97696368L) / 1953504 + 50;
        // calculate OP percentage
        double OP = (selectedDisk.deviceFlashSizeGB - userCapacityGB) * 100;
        OP = OP / userCapacityGB;
        OP = Math.ceil(OP);
        return (int) OP;
    }

    /**
     * 50 GB maps to 97696368, and each further GB adds 1953504, so 100 GB gives 195371568.
     */
    public long getUserLBA(long userCapacityGB) {
        return 97696368 + ((userCapacityGB - 50) * 1953504);
    }

    public double getLBAToSizeInGB(long LBAs) {
        // Multiplies by 512 and divides by 1024 three times, so 195371568 LBAs give about 93.16.
        return LBAs * 512 / 1024.0 / 1024.0 / 1024.0;
    }
}
