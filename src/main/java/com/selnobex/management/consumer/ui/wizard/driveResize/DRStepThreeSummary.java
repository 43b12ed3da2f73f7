/*
 * Summary page that shows, as HTML handed to the shared summary page, the selected disk's current
 * size next to the size it will have after the resize. onShow also sets the next text to the
 * localized "submit" string.
 */
package com.selnobex.management.consumer.ui.wizard.driveResize;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.wizard.StepSummary;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.text.NumberFormat;

public class DRStepThreeSummary extends StepSummary {

    private static final long serialVersionUID = 1L;
    private DriveResizeOperationModel model;

    public DRStepThreeSummary(Wizard aWizard, DriveResizeOperationModel aModel) {
        super(aWizard, aModel, Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE);
        model = aModel;
    }

    @Override
    protected String getHTMLContent() {


        StringBuilder changeSummarySB = new StringBuilder();

        changeSummarySB.append("<html>");
        changeSummarySB.append("<br>");

        changeSummarySB.append("<font style=\"font-size:11px\">Change Summary</font>");

        changeSummarySB.append("<br>");
        changeSummarySB.append("<table>");

        changeSummarySB.append("<tr>");
        changeSummarySB.append("<td></td>");

        changeSummarySB.append("<td align=\"center\"><font style=\"font-size:11px\">Current Size : </font>");
        changeSummarySB.append("<font style=\"font-weight:normal\">"
                + model.getSelectedDisk().getDiskSizeString() + "</font>" + "</td>");

        // The new size follows newOP: 7 shows the client size, and any other value, including 0,
        // shows the enterprise size. The type-selection page precomputed both values.
        double newSize = 0.0;
        if (model.getNewOP() == 7)
            newSize = model.getNewClientSize();
        else
            newSize = model.getNewEntSize();

        changeSummarySB.append("<td width=\"200px\" align=\"right\"><font style=\"font-size:11px\">New Size : </font>");
        // NumberFormat uses the default locale's grouping and fraction digits. An enterprise size
        // of about 93.16 therefore prints as "93.16GB" in an English locale, with no space before
        // GB.
        changeSummarySB.append("<font style=\"font-weight:normal\">"
                + NumberFormat.getInstance().format(newSize).trim() + "GB" + "</font>" + "</td>");

        changeSummarySB.append("</tr>");

        changeSummarySB.append("</table>");
        changeSummarySB.append("</html>");

        return changeSummarySB.toString();
    }


    @Override
    public void onShow() {
        super.onShow();
        w.setNextText(Resources.get().getString("submit"));
    }
}
