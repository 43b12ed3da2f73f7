/*
 * Third page of the export wizard: it renders the choices stored in the shared EslOperationModel
 * as an HTML summary and relabels Next with the submit caption. getHTMLContent always lists the
 * destination path, and for SF_DEV_DEVICE_TYPE_ALBANY disks it also lists the dump file path and
 * the burner file.
 */
package com.selnobex.management.consumer.ui.wizard.exportsupportlogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSummary;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import aldazo.AldazoLibrary;

/**
 * EslSummaryPage shows summary to the user.
 */
public class EslSummaryPage extends StepSummary
{
    private static final long serialVersionUID = 1L;

    /**
     * Held as the concrete type so the getters specific to EslOperationModel can be called.
     */
    private EslOperationModel model;

    public EslSummaryPage(
        Wizard wizard,
		EslOperationModel model) 
    {
        super(wizard, model, Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE);

        this.model = model;
    }

    @Override
	protected String getHTMLContent() 
	{
        String cellStyle = "<font style=\"font-weight:normal\">";
        
        StringBuilder message = new StringBuilder();
        
        message.append("<html>");

         message.append(
             "<font style=\"font-size:11px\">"
                 + res.getString("supportLogFileDirectoryPath") + "</font>");
        message.append("<br><br>");
        message.append(cellStyle + model.getFilePath() + "</font>");
        message.append("<br>");
        
        DiskInformation selectedDisk = model.getSelectedDisk();
                
        // With no selected disk, or a disk of another type, only the destination path is listed.
        if (selectedDisk != null && selectedDisk.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY) { 
            message.append(cellStyle + model.getDumpFilePath() + "</font>");

            message.append("<br><br>");
            message.append("<font style=\"font-size:11px\">" + res.getString("burnerBinaryFile") 
                           + " :" + "</font>");
            message.append("<br><br>");

            message.append(cellStyle + model.getBurnerFile() + "</font>");
            message.append("<br><br>");
        }
        
        int idx = 0;
        
        if (message != null && message.length() > 0) {
            // Removes a comma only when it is the very last character: "a,b," becomes "a,b", while
            // "a,b" is left as it is.
            idx = message.lastIndexOf(",");
            
            if (idx > 0 && idx == message.length() - 1) {
                message.replace(idx, idx + 1, "");
            }
        }
        
        message.append("</p>");
        
        return message.toString();
    }

    /* (non-Javadoc)
     * @see com.selnobex.management.consumer.ui.wizard.AbstractPage#onShow()
     */
    @Override
    public void onShow()
    {
        super.onShow();

        // Renames Next to the submit caption on each showing of this page.
        w.setNextText(Resources.get().getString("submit"));
    }
}
