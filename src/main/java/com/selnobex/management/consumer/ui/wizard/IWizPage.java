/*
 * Contract the Wizard drives: the show and enable methods set button state before onShow, and each
 * on-action method must return true for the Wizard to act.
 */
package com.selnobex.management.consumer.ui.wizard;

import javax.swing.JPanel;

public interface IWizPage {
	public void onShow();
	public void onHide();
	public boolean onBack();
	public boolean onNext();
	public boolean onFinish();
	public boolean onCancel();
	public JPanel getPage();
	public boolean showBack();
	public boolean showNext();
	public boolean showFinish();
	public boolean showCancel();
	public boolean showHide();
	public boolean enableNext();
}
