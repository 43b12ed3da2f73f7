/*
 * Third wizard page: a summary that shows the chosen erase mode with an error-styled warning
 * asking the user to confirm, and relabels Next as the submit action.
 */
package com.selnobex.management.consumer.ui.wizard.secureerase;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.wizard.StepSummary;
import com.selnobex.management.consumer.ui.wizard.Wizard;

public class EdSummaryPage extends StepSummary {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept with its own type so getHTMLContent can call isEnhancedErase.
	 */
	private EraseDataOperationModel model;
		
	public EdSummaryPage(Wizard w, EraseDataOperationModel model) {
		super(w, model, Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE);
		this.model = model;
	}
	
	@Override
	protected boolean showWarning() {
		return true;
	}

	@Override
	protected String getWarningText() {
		return "<html><font style=\"font-weight=normal\">"+  res.getString("confirmEraseDataWarningMessage") 
				+ "<br> " + res.getString("eraseDataConfirmation") + "</font></html>";
	}
	
	@Override
	protected int getMessageType() {
		return ERROR_MESSAGE;
	}

	@Override
	protected String getHTMLContent() {
		StringBuilder builder = new StringBuilder();
		builder.append("<html>");
		builder.append("<font style=\"font-size:11px\">"+ res.getString("selectedDisksToEraseDataLabel") +"</font>");
		// The label follows the mode stored by the method page's onNext; for example, picking the
		// enhanced option there shows the enhanced secure erase text.
		builder.append(" : <font style=\"font-weight:normal\">"+ (model.isEnhancedErase() ? res.getString("enhancedSecureErase") : res.getString("secureErase")) + "</font>");
		builder.append("</html>");
		return builder.toString();
	}

	@Override
	public void onShow() {
		// The base onShow runs first, then Next is relabelled with the submit text.
		super.onShow();
		w.setNextText(Resources.get().getString("submit"));
	}
}
