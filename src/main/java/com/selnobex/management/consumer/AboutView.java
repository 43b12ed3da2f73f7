/*
 * Shows the about page: a transparent panel with a title bar at the top and an AboutPanel filling
 * the center. The title text comes from the "about" resource key.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.ui.AboutPanel;
import com.selnobex.management.consumer.ui.TitlePanel;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutView extends JPanel implements FSMView {
	private static final long serialVersionUID = 1L;

	JPanel titlePanel=null;
	JLabel titleLabel=null;

	public AboutView() {
		setOpaque(false);
		
		AddTitlePanel();
		AboutPanel ap = new AboutPanel();
		add(ap);
	}
	private void AddTitlePanel()
	{
		setLayout(new BorderLayout());
		titlePanel = new TitlePanel(Resources.get().getString("about"));
		add(titlePanel,BorderLayout.NORTH);
	}
	/**
	 * Always agrees to be hidden, so switching away from this view is never blocked.
	 */
	@Override
	public boolean onHide() {
		return true;
	}

	@Override
	public void onShow() {
	}
}
