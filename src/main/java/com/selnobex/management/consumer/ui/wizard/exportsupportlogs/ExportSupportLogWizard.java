/*
 * Dialog that builds the export-support-logs wizard. It creates a single EslOperationModel, links
 * it back to this dialog, and adds EslGetDiskPage, EslGetLogFilePage, EslSummaryPage and
 * EslActionPage in that order, all sharing the same model.
 */
package com.selnobex.management.consumer.ui.wizard.exportsupportlogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;

public class ExportSupportLogWizard extends WizardDialog
{
    private static final long serialVersionUID = 1L;

    public ExportSupportLogWizard(Window parent)
    {
        super(parent);

        setTitle(Resources.get().getString("exportSupportLogsLabel"));

        final EslOperationModel model = new EslOperationModel();
        model.setWizardDialog(this);
      
        addPage(new EslGetDiskPage(this, model));
        addPage(new EslGetLogFilePage(getWizard(), model));
        addPage(new EslSummaryPage(getWizard(), model));
        addPage(new EslActionPage(getWizard(), model));
    }
}
