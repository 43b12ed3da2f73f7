/*
 * Builds the firmware-update dialog with a localized title and four pages that all share one
 * FwUpdateOperationModel, so choices made on earlier pages reach later ones.
 */
package com.selnobex.management.consumer.ui.wizard.fwupdate;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;

public class FirmwareUpdateWizard extends WizardDialog {
	private static final long serialVersionUID = 1L;
	
    public FirmwareUpdateWizard(Window parent) {
        super(parent);
        setTitle(Resources.get().getString("firmwareUpdateWizardLabel"));

        // create the model
        FwUpdateOperationModel model = new FwUpdateOperationModel();
        
        // add the pages
        addPage(new FwGetDisksPage(getWizard(), model));
        // Pages are added in display order: disks, file, summary, then action.
        addPage(new FwGetFilePage(getWizard(), model));
        addPage(new FwSummaryPage(getWizard(), model));
        addPage(new FwActionPage(getWizard(), model));
    }

}
