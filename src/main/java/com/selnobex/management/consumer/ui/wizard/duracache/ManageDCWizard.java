/*
 * Dialog that hosts the DuraCache wizard: it creates one DCOperationModel, links the model back to
 * this dialog, and starts with the operation-selection page, which adds the remaining pages.
 */
package com.selnobex.management.consumer.ui.wizard.duracache;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;
import java.io.IOException;

public class ManageDCWizard extends WizardDialog {

	private static final long serialVersionUID = 1L;
	DCOperationModel model;

	public ManageDCWizard(Window parent) {
		super(parent);
		setTitle(Resources.get().getString("manageDCLabel"));
		model = new DCOperationModel();
		model.setWizardDialog(this);
		addPage(new ManageDCSelectOperation(this, // parent
				model)); // DCOperationModel
	}

	@Override
	public void dispose() {
		// When the model's success value is 1, closing the dialog runs the Windows shutdown
		// command with /r /f /t 0, forcing an immediate restart, before the dialog is disposed.
		if ( model.DC_OPERATION_SUCCESS ==  1)
		{
			// reboot - hard reboot
			try {
				Runtime.getRuntime().exec("shutdown /r /f /t 0");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.dispose();
	}

}
