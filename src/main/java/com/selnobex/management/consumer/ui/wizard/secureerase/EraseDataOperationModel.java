/*
 * Holds the choices the secure erase pages share: the disk selection from the base model, the
 * erase mode, the password and whether it is the master password, plus a link back to the wizard
 * dialog.
 */
package com.selnobex.management.consumer.ui.wizard.secureerase;

import com.selnobex.management.consumer.ui.wizard.OperationModel;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

public class EraseDataOperationModel extends OperationModel {

	private boolean isEnhancedErase = false;
	/**
	 * Null until the method page's onNext sets it.
	 */
	private String password;
	private boolean isMasterPassword;

	/**
	 * Set by SecureEraseWizard; the action page checks whether this dialog is still showing before
	 * writing results.
	 */
	private WizardDialog wizDlg = null;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isMasterPassword() {
		return isMasterPassword;
	}

	public void setMasterPassword(boolean masterPassword) {
		this.isMasterPassword = masterPassword;
	}

	public boolean isEnhancedErase() {
		return isEnhancedErase;
	}

	public void setEnhancedErase(boolean isEnhancedErase) {
		this.isEnhancedErase = isEnhancedErase;
	}

	public void setWizardDialog(WizardDialog dlg) {
		this.wizDlg = dlg;
	}

	public WizardDialog getWizardDialog() {
		return wizDlg;
	}
}
