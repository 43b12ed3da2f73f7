/*
 * Dialog that builds the secure erase wizard, with one model shared by all four pages, added in
 * the order they are walked: disk choice, erase method, summary and the erase itself.
 */
package com.selnobex.management.consumer.ui.wizard.secureerase;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;

public class SecureEraseWizard extends WizardDialog {

	private static final long serialVersionUID = 1L;

	public SecureEraseWizard(Window parent) {
		super(parent);
		setTitle(Resources.get().getString("secureEraseDataWizardLabel"));

		EraseDataOperationModel model = new EraseDataOperationModel();
		// Set before the pages are created, so the model already points at this dialog.
		model.setWizardDialog(this);
		addPage(new EdStepOneSelectDisk(getWizard(), model));
		addPage(new EdGetEraseMethodPage(getWizard(), model));
		addPage(new EdSummaryPage(getWizard(), model));
		addPage(new EdActionPage(getWizard(),  model));
	}
}
