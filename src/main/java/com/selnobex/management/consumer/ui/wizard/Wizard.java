/*
 * Drives a sequence of IWizPage panels inside one container, using buttons owned by the caller.
 * displayPage swaps the page, sets each button's visibility from the page's show methods, rebinds
 * one handler per button and then calls onShow. Each handler asks the current page's on-action
 * method and moves, finishes or cancels only on true. Finish, cancel and hide are reported through
 * IFinishListener.
 */
package com.selnobex.management.consumer.ui.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

public class Wizard { 
	/**
	 * A value pages can share through getValue and setValue; start resets it to null.
	 */
	Object wizData = null;
	ArrayList<IWizPage> pages = new ArrayList<IWizPage>();
	int currPageIndex = 0;
	IWizPage currPage;
	JPanel  container = null;
	JButton back;
	JButton next;
	JButton finish;
	JButton cancel;
	JButton hide;  

	CancelButtonHandler cbh = new CancelButtonHandler();
	BackButtonHandler bbh= new BackButtonHandler();
	NextButtonHandler nbh = new NextButtonHandler();
	FinishButtonHandler fbh = new FinishButtonHandler();
	HideButtonHandler hbh = new HideButtonHandler();

	IFinishListener callback = null;
	
	public Wizard(JPanel  container, JButton cancel, JButton back, 
			JButton next, JButton finish, IFinishListener callback) {
		this.container = container;
		this.cancel = cancel;
		this.back = back;
		this.next = next;
		this.finish = finish;
		// Lets displayPage and enableHide treat hide like the other buttons without null checks.
		this.hide = new JButton(); // no hide button: one that is never shown
		this.callback = callback;
	}
	
	public Wizard(JPanel  container, JButton cancel, JButton back, 
			JButton next, JButton finish, JButton hide, IFinishListener callback) {
		this(container, cancel, back, next, finish, callback);
		this.hide = hide;
	}

	public void addPage(IWizPage page) {
		pages.add(page);
	}
	
	public void addPages(ArrayList<IWizPage> pages) {
		this.pages.addAll(pages);
	}
	
	public void removePages(ArrayList<IWizPage> pages) {
		this.pages.removeAll(pages);
	}

	/**
	 * With no pages the wizard finishes at once, calling wizardFinished on the callback.
	 */
	public void start() {
		if(pages.size() > 0) {
			wizData = null;
			currPageIndex = 0;
			displayPage(currPageIndex);
		} else {
			finish();
		}
	}
	public void enableNext(boolean enable) {
		next.setEnabled(enable);
	}
	public void enableBack(boolean enable) {
		back.setEnabled(enable);
	}
	public void enableFinish(boolean enable) {
		finish.setEnabled(enable);
	}
	public void enableHide(boolean enable) {
		hide.setEnabled(enable);
	}
	public void enableCancel(boolean enable) {
		cancel.setEnabled(enable);
	}
	public void setNextText(String value) {
		next.setText(value);
	}
	public void setFinishText(String value) {
		finish.setText(value);
	}
	/**
	 * Out-of-range indexes are ignored, leaving the current page displayed.
	 */
	private void displayPage(int pageNumber) {
		if((pageNumber >= pages.size()) || (pageNumber < 0)) {
			return; 
		} 
		// Handlers are removed before being added again below, so each button holds one handler
		// however many pages are shown; otherwise a click would run its action once per displayed
		// page. On the first display currPage is null and there is nothing to remove.
		if(null != currPage) {
			currPage.onHide();
			cancel.removeActionListener(cbh);
			back.removeActionListener(bbh);
			next.removeActionListener(nbh);
			finish.removeActionListener(fbh);
			hide.removeActionListener(hbh);
		}
		currPage = pages.get(pageNumber);
		 
		container.removeAll();
		if(currPage.showCancel()) {
			cancel.setVisible(true);
		} else {
			cancel.setVisible(false);
		}
		if(currPage.showBack()) {
			back.setVisible(true);
		} else {
			back.setVisible(false);
		}

		if(currPage.showNext()) {
			next.setVisible(true);
		} else {
			next.setVisible(false);
		}

		if(currPage.showFinish()) {
			finish.setVisible(true);
		} else {
			finish.setVisible(false);
		}

		if(currPage.showHide()) {
			hide.setVisible(true);
		} else {
			hide.setVisible(false);
		}
		
		// Set from the page before onShow, so the page can still change it in onShow.
		next.setEnabled(currPage.enableNext());

		cancel.addActionListener(cbh);
		back.addActionListener(bbh);
		next.addActionListener(nbh);
		finish.addActionListener(fbh);
		hide.addActionListener(hbh);
		
		container.add(currPage.getPage());
		
		// validate lays out the new page before repaint draws it.
		container.validate();
		container.repaint();
		currPage.onShow();
		
		
	} 
	
	public Object getValue() {
		return wizData;
	}
	public void setValue(Object value) {
		wizData = value;
	}
		
	public void goBack() {
		currPageIndex--;
		displayPage(currPageIndex);
	}

	public void finish() {
		container.removeAll();
		callback.wizardFinished();
	}

	public void cancel() {
		container.removeAll();
		callback.wizardCancelled();
	}
	
	/**
	 * Only notifies the page and the callback; the page stays in the container with its handlers
	 * bound.
	 */
	public void hide() {
		currPage.onHide();
		callback.wizardHide();
	}

	public void goNext() {
		currPageIndex++;
		displayPage(currPageIndex);
	}

	/**
	 * Returns the zero-based index of the current page, not the number of pages.
	 */
	public int getCurrentPageCount() {
		return currPageIndex;
	}
	/**
	 * Cancel runs only when the page's onCancel agrees; back, next and finish below follow the
	 * same rule.
	 */
	class CancelButtonHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if(currPage.onCancel()) cancel();
		}
	}

	class BackButtonHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if( currPage.onBack()) goBack();
		}
	}

	class HideButtonHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			hide();
		}
	}
	
	class NextButtonHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if( currPage.onNext()) goNext();
		}
	}

	class FinishButtonHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if( currPage.onFinish()) finish();
		}
	}

	public interface IFinishListener {
		public void wizardFinished();
		public void wizardCancelled();
		public void wizardHide();
	}
}
