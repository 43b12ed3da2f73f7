/*
 * Opens the manage-logs dialog with only the operation-selection page, which appends the export or
 * clear steps itself once the user picks an operation.
 */
package com.selnobex.management.consumer.ui.wizard.manageLogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.awt.Window;

/**
 * Wizard that allows the user to export logs and clear logs
 */
public class ManageLogsWizard extends WizardDialog {

	private static final long serialVersionUID = 1L;
	public Window owner;

	public ManageLogsWizard(Window owner) {
		super(owner);
		this.owner = owner;
		this.setTitle(Resources.get().getString("manageLogWizardTitle"));
		// This one model is passed to every page added later, so the user's selections carry
		// through the whole wizard.
		ManageLogsOperationModel operationModel = new ManageLogsOperationModel();
		addPage(new ManageLogsSelectOperation(this, operationModel));
	}
}
