/*
 * First wizard page, built on the shared disk-selection page. It greys out disks that cannot be
 * resized and gives a localized reason for each. On Next it loads the chosen disk's extended
 * information into the operation model, together with the current OP that the model computes from
 * it.
 */
package com.selnobex.management.consumer.ui.wizard.driveResize;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSelectDisk;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import aldazo.AldazoLibrary;

public class DRStepOneSelectDisk extends StepSelectDisk {

    private static final long serialVersionUID = 1L;
    /**
     * The same model object that the later pages read; onNext fills in its selected disk and
     * current OP.
     */
    private DriveResizeOperationModel model;

    public DRStepOneSelectDisk(Wizard aWizard, DriveResizeOperationModel aModel) {
        super(aWizard, aModel, Utils.FOUR_STEP_WIZARD_STEP_ONE_IMAGE);
        model = aModel;
    }


    @Override
    public boolean showBack() {
        return false;
    }

    /**
     * A disk is selectable only if it is not busy, is of the TITAN device type and is not in IDE
     * mode. When several checks fail, the last failing one wins, so a busy disk in IDE mode
     * reports "ideMode". disabledReason may be null; when present it is cleared, and a disabled
     * disk gets exactly one message.
     */
    @Override
    protected boolean enableDisk(DiskInformation aDiskInfo, StringBuffer disabledReason) {
        boolean enabled = true;
        int reason = 1;

        // Later checks take precedence for the reported reason
        if (DataModel.getInstance().isBusy(aDiskInfo.deviceId)) {
            reason = 2;
            enabled = false;
        }

        if (aDiskInfo.deviceType != AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_TITAN) {
            reason = 4;
            enabled = false;
        }

        if (aDiskInfo.isIDEMode) {
            reason = 3;
            enabled = false;
        }

        if (enabled) {
            if (disabledReason != null)
                disabledReason.setLength(0);

        } else {
            if (disabledReason != null) {
                disabledReason.setLength(0);
                switch (reason) {
                case 3:
                    disabledReason.append(Resources.get().getString("ideMode"));
                    break;
                case 4:
                    disabledReason.append(Resources.get().getString("resizeUnsupported"));
                    break;
                case 2:
                    disabledReason.append(Resources.get().getString("diskbusy"));
                    break;

                }
            }
        }
        return enabled;
    }


    @Override
    public boolean onNext() {

        if (super.onNext()) {

            // The row from the list is only used for its deviceId; the fuller record from
            // DataModel replaces it. If that lookup returns null, Next is refused and the model
            // keeps its previous disk.
            DiskInformation diskFromList = (DiskInformation) tableModel.getSelectedRow();

            // get all information about the disk
            selectedDisk = DataModel.getInstance().getDiskExtendedInfo(diskFromList.deviceId);

            if (selectedDisk != null) {
                model.setSelectedDisk(selectedDisk);

                // The current OP comes from the extended record's LBA count and flash size. For
                // example, 195371568 LBAs on a 128 GB flash size give OP 28 (see getOP).
                model.setCurrentOP(model.getOP(selectedDisk));
                return true;
            }

        }
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Next starts enabled only when the model already holds a disk, as when this page is shown
        // again after a disk was chosen.
        w.enableNext(model.getSelectedDisk() != null);
    }

}
