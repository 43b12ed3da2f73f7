package com.selnobex.management.consumer.ui.wizard.driveResize;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;

/**
 * Four-page dialog that changes a drive's user capacity.
 */
public class DriveResizeWizard extends WizardDialog {

    private static final long serialVersionUID = 1L;

    public DriveResizeWizard(Window aParent) {
        super(aParent);

        setTitle(Resources.get().getString("driveResizeWizardlabel"));

        // One model is shared by all pages, so their order matters. Page one sets the disk and
        // current OP, and page two sets the target OP and LBAs that pages three and four read.
        DriveResizeOperationModel opModel = new DriveResizeOperationModel();
        /**
         * The user here needs to pick a disk
         */
        addPage(new DRStepOneSelectDisk(getWizard(), opModel));

        /**
         * The user here needs to select between client.. Enterprise mode etc..
         */
        addPage(new DRStepTwoSelectType(getWizard(), opModel));

        /**
         * The summary step will tell the user that the drive will be resized
         * (trim.. setmax lba)
         */
        addPage(new DRStepThreeSummary(getWizard(), opModel));

        /**
         * Finally lets resize the drive
         */
        addPage(new DRStepFourAction(getWizard(), opModel));
    }

}
