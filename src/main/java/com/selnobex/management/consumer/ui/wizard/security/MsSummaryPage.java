/*
 * Summary step of the manage-security wizard, built from the shared operation model. It shows the
 * chosen operation type and, except for the frozen-state type, whether the master or user password
 * is used. It shows a warning for the frozen-state type or when the selected disk reports
 * isMasterCapMaximum. onShow relabels the next button as submit, and onBack restores it.
 */
package com.selnobex.management.consumer.ui.wizard.security;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSummary;
import com.selnobex.management.consumer.ui.wizard.Wizard;

public class MsSummaryPage extends StepSummary {
	private ManageSecurityOperationModel model;
	private static final long serialVersionUID = 1L;

	public MsSummaryPage(Wizard wizard, ManageSecurityOperationModel model) {
		super(wizard, model, Utils.FIVE_STEP_WIZARD_STEP_FOUR_IMAGE);
		this.model = model;
	}

	@Override
	protected String getHTMLContent() {
		StringBuilder summary = new StringBuilder();
		summary.append("<html>");

		summary.append("<font style=\"font-size:11px\">"
				+ res.getString("selectedSecurtiyType") + "</font>");
		summary.append("<br><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		summary.append(" <font style=\"font-weight:normal;font-size:10px\">"
				+ model.getTypeString() + "</font>");

		summary.append("<br><br>");
		// type 5 (frozen state) has no password type
		if (model.getType() != ManageSecurityOperationModel.SET_FROZEN_STATE) {
			summary.append("<font style=\"font-size:11px\">"
				+ res.getString("selectedSecurtiyPwdType") + "</font>");
			summary.append("<br><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			summary.append(" <font style=\"font-weight:normal;font-size:10px\">"
				+ (model.isMaster() ? res.getString("master") : res
						.getString("user")) + "</font>");
		}

		summary.append("</html>");
		return summary.toString();
	}

	@Override
	protected boolean showWarning() {
		DiskInformation disk = model.getSelectedDisk();
		// The frozen-state check comes first and does not read the disk; every other type
		// dereferences the selected disk, so one must already be stored in the model.
		if (model.getType() == ManageSecurityOperationModel.SET_FROZEN_STATE) return true;
		if (disk.isMasterCapMaximum)
			return true;
		return false;
	}

	@Override
	protected String getWarningText() {
		DiskInformation disk = model.getSelectedDisk();
		// Frozen state takes precedence, so a frozen-state operation on a disk at its
		// master-password cap shows only the frozen-state text.
		if (model.getType() == ManageSecurityOperationModel.SET_FROZEN_STATE) {
			return "<html><font style=\"font-weight=normal\">"
					+ res.getString("setFrozenStateWarning") + "</font></html>";
		}
		if (disk.isMasterCapMaximum) {
			return "<html><font style=\"font-weight=normal\">"
					+ res.getString("masterPwdCapIsMaxMsg") + "</font></html>";
		}
		return "";
	}

	@Override
	public boolean onBack() {		
		// This restores the label that onShow replaced with submit, before the page is left.
		w.setNextText(Resources.get().getString("next"));
		// This issues one extra goBack to match the extra goNext that the disk-selection step
		// makes for this type.
		if (model.getType() == ManageSecurityOperationModel.SET_FROZEN_STATE) {
			w.goBack();			
		}
		return true;		
	}
	
	@Override
	public void onShow() {
		super.onShow();
		w.setNextText(Resources.get().getString("submit"));
	}
}
