/*
 * Base wizard page that is itself the Swing panel it shows and keeps the resource bundle and the
 * owning Wizard for subclasses. Every action hook accepts the step and every button is shown, so a
 * subclass overrides only what differs.
 */
package com.selnobex.management.consumer.ui.wizard;

import com.selnobex.management.consumer.Resources;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractPage extends JPanel implements IWizPage {

	private static final long serialVersionUID = 1L;
	protected ResourceBundle res;  
	protected Wizard w = null;
	protected JLabel l = new JLabel("This label will show the number of times navigation has been performed on this wizard.");

	public AbstractPage(Wizard wiz) {
        res = Resources.get(); 
		w = wiz;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public boolean onBack() {
			return true;
	}

	@Override
	public boolean onNext() {
		return true;
	}

	@Override
	public boolean onFinish() {
		return true;
	}

	@Override
	public boolean onCancel() {
		return true;
	}
	@Override
	public boolean showBack() {
		return true;
	}

	@Override
	public boolean showNext() {
		return true;
	}

	@Override
	public boolean showFinish() {
		return true;
	}

	@Override
	public boolean showCancel() {
		return true;
	}

	/**
	 * Next starts disabled when the Wizard displays this page; a page can enable it in onShow once
	 * a choice is valid.
	 */
	@Override
	public boolean enableNext() {
		return false;
	}
	
	@Override
	public JPanel getPage() {
		return this;
	}

	@Override
	public boolean showHide() {
		return false;
	}
}
