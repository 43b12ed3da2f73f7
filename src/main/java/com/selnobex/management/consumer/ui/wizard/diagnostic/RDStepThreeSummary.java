/*
 * Builds the summary step's HTML from the chosen diagnostic type and relabels Next as Submit. For
 * a selective test it also lists the start and end LBA, read from the same model the other steps
 * share.
 */
package com.selnobex.management.consumer.ui.wizard.diagnostic;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.wizard.StepSummary;
import com.selnobex.management.consumer.ui.wizard.Wizard;

public class RDStepThreeSummary extends StepSummary {

	private static final long serialVersionUID = 1L;
	private RunDiagnosticOperationModel model;

	public RDStepThreeSummary(Wizard w, RunDiagnosticOperationModel model) {
		super(w, model, Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE);
		this.model = model;
	}

	@Override
	protected String getHTMLContent() {
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");

		sb.append("<font style=\"font-size:11px\">"
				+ res.getString("selectedDiagnosticType") + "</font>"
				+ " : <font style=\"font-weight:normal\">"
				+ model.getTypeString() + "</font>");

		// Short and extended tests show only the type line. A selective test adds a range heading
		// and two indented rows; for example, a start of 0 and an end of 1000 appear as the start
		// row and the end row under it.
		if (model.getType() == RunDiagnosticOperationModel.RD_SELECTIVE_SELF_TEST) {
			sb.append("<br><br>");

			sb.append("<font style=\"font-size:11px\">" + res.getString("lbaRange")
					+ "</font>");
			sb.append("<br><br>");

			// Non-breaking spaces are used because HTML would collapse ordinary spaces, which
			// would lose the indent.
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ res.getString("start") + " : ");
			sb.append("<font style=\"font-weight:normal\">"
					+ model.getStartLBA() + "</font>");
			sb.append("<br>");
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + res.getString("end")
					+ " : ");
			sb.append("<font style=\"font-weight:normal\">" + model.getEndLBA()
					+ "</font>");
		}

		sb.append("</html>");
		return sb.toString();
	}

	/*
	 * Label the Next button as Submit
	 */
	@Override
	public void onShow() {
		super.onShow();
		w.setNextText(Resources.get().getString("submit"));
	}

}
