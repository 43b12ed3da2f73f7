/*
 * Builds the security wizard dialog with a title and five pages sharing one operation model.
 */
package com.selnobex.management.consumer.ui.wizard.security;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;

public class ManageSecurityWizard extends WizardDialog {

	private static final long serialVersionUID = 1L;

	public ManageSecurityWizard(Window w) {
		super(w);
		setTitle(Resources.get().getString("manageSecurityWizardTitle"));

		// The pages share this single model instance, so a choice made on an earlier page is
		// visible to every later page. Pages appear in the order they are added.
		ManageSecurityOperationModel model = new ManageSecurityOperationModel();
		addPage(new MsStepOneSelectType(this, model));
		addPage(new MsStepTwoSelectDisk(this, model));
		addPage(new MsStepThreeGetPassword(getWizard(), model));
		addPage(new MsSummaryPage(getWizard(), model));
		addPage(new MsStepFourActionPage(getWizard(), model));
	}

}
