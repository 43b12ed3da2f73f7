package com.selnobex.management.consumer.ui.wizard.clearlog;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.wizard.StepSummary;
import com.selnobex.management.consumer.ui.wizard.Wizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsOperationModel;

import aldazo.AldazoLibrary;

/**
 * Summary Page for Clear Log operation
 * 
 */
public class ClSummaryPage extends StepSummary {
    private static final long serialVersionUID = 1L;

    private ManageLogsOperationModel model;

    public ClSummaryPage(Wizard wizard, ManageLogsOperationModel model) {

        // Uses the step-three image. The model is also kept here, because getHTMLContent reads the
        // clear type from it.
        super(wizard, model, Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE, true);
        this.model = model;
    }

    @Override
    protected String getHTMLContent() {
        // The summary is an HTML string. It lists the event log and the SMART attribute log in
        // that order, each indented by 5px.
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<font style=\"font-size:11px\">" + res.getString("clearingLogs") + "</font>");
        sb.append("<br><br>");
        sb.append(res.getString("logFiles"));
        sb.append("<br>");

        // 0: all logs, 1: event log only, 2: SMART attribute log only
        if (model.getclearLogType() == AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_ALL_LOG
                || model.getclearLogType() == AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_EVENT_LOG) {
            // All logs lists both labels; each single-log type lists only its own.
            sb.append("<div style=\"text-indent:5px\"><font style=\"font-weight:normal;font-size:10px\">"
                    + res.getString("eventLogLabel") + "</font>");
            sb.append("<br>");
        }
        if (model.getclearLogType() == AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_ALL_LOG
                || model.getclearLogType() == AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_SMART_LOG) {
            sb.append("<div style=\"text-indent:5px;\"><font style=\"font-weight:normal;font-size:10px\">"
                    + res.getString("smartAttributeLogLabel") + "</font>");

        }

        sb.append("</html>");
        return sb.toString();

    }

    /**
     * The base onShow runs first, and then Next is relabelled with the submit text.
     */
    public void onShow() {
        super.onShow();
        w.setNextText(Resources.get().getString("submit"));
    }
}
