/*
 * Summary step of the log export wizard: it renders as HTML the full target path of each selected
 * log, event log and SMART log. Each path is built from the export directory, the platform path
 * separator and the model's file name. Next is relabelled as submit and proceeds only when the
 * export directory exists; otherwise a warning dialog is shown and the page stays.
 */
package com.selnobex.management.consumer.ui.wizard.exportLogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.wizard.StepSummary;
import com.selnobex.management.consumer.ui.wizard.Wizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsOperationModel;

import java.io.File;

import javax.swing.JOptionPane;

public class ExportLogSummaryPage extends StepSummary {


	private static final long serialVersionUID = 1L;
	private ManageLogsOperationModel model;

	public ExportLogSummaryPage(Wizard w,ManageLogsOperationModel model) {
		super(w, model, Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE, true);
		this.model = model;
	}
	

	protected String getHTMLContent() {
		StringBuilder builder = new StringBuilder();
		builder.append("<html>");

		builder.append("<font style=\"font-size:11px\">"
				+ res.getString("exportingLogs") + "</font>");
		builder.append("<br><br>");

		// Each selected log adds a heading and an indented path; with both flags off, only the
		// intro text and the html tags remain.
		if (model.eventsLog) {
			builder.append(res.getString("eventLogFile"));
			builder.append("<br><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			builder.append(" <font style=\"font-weight:normal;font-size:10px\">"
					+ model.exportDir + Utils.getFilePathSeparator()+ model.getEventFileName() + "</font>");
			builder.append("<br><br>");
		}

		if (model.smartLog) {
			builder.append(res.getString("smartLogFile"));
			builder.append("<br><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			builder.append(" <font style=\"font-weight:normal;font-size:10px\">"
					+ model.exportDir+ Utils.getFilePathSeparator() +model.getSMARTLogFileName() + "</font>");
		}
		builder.append("</html>");
		return builder.toString();
	}

	@Override
	public void onShow() {
		super.onShow();
		// Relabels the Next button with the localized submit text while this page is shown.
		w.setNextText(Resources.get().getString("submit"));
	}

	@Override
	public boolean onNext() {
		// Returning false keeps the wizard on this page until the directory exists.
		if (!validateDirectory()) {
			Utils.showMessage(null,
					Resources.get().getString("directoryNotFoundMessage"), 
					Resources.get().getString("directoryNotFound"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	private boolean validateDirectory() {
		File file = new File(model.exportDir);
		// exists() is also true when exportDir names a plain file, so only existence is checked
		// here.
		if (file != null && file.exists()) {
			return true;
		} else
			return false;
	}
}
