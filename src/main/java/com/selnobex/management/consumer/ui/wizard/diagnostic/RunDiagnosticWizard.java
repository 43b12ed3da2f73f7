/*
 * Builds the diagnostic wizard dialog with its localized title and four pages, all sharing one
 * model that also refers back to this dialog, so what one page stores can be read by the pages
 * added after it.
 */
package com.selnobex.management.consumer.ui.wizard.diagnostic;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;

public class RunDiagnosticWizard extends WizardDialog {

    private static final long serialVersionUID = 1L;

    public RunDiagnosticWizard(Window parentWindow) {
        super(parentWindow);

        setTitle(Resources.get().getString("runDiagnosticWizardTitle"));
        RunDiagnosticOperationModel model = new RunDiagnosticOperationModel();
        model.setWizardDialog(this);
        addPage(new RDStepOneSelectDisk(getWizard(), model));
        addPage(new RDStepTwoSelectType(getWizard(), model));
        addPage(new RDStepThreeSummary(getWizard(), model));
        addPage(new RDStepFourAction(getWizard(), model));
    }
}
