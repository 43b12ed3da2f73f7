/*
 * Final wizard page that runs the secure erase of the chosen disk and reports the outcome. onShow
 * starts a Task worker, which reads the disk, erase mode, password and password kind from the
 * shared model and makes the library call off the event thread. The worker then passes the
 * library's text output to showSucess or showError. Those hop back to the event thread, swap the
 * progress bar for a message and the output text, and turn Finish on. Progress events from the
 * worker reach the bar through propertyChange.
 */
package com.selnobex.management.consumer.ui.wizard.secureerase;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class EdActionPage extends AbstractPage implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared with the earlier pages; by the time this page shows, it holds the selected disk and
	 * the choices made on the method page.
	 */
	private EraseDataOperationModel model;
	private JProgressBar progressBar;

	private Task task;

	private JPanel contentPanel;

	private JPanel outputPanel;
	private MessagePanel msgPanel;
	private JTextArea output;

	public EdActionPage(Wizard w, EraseDataOperationModel model) {
		super(w);
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));

		this.model = model;

		createContents();
	}

	/**
	 * Next, Back and Cancel stay hidden, so once the erase has started this page offers none of
	 * them; showHide returns true instead.
	 */
	public boolean showNext() {
		return false;
	}

	public boolean showBack() {
		return false;
	}

	public boolean showCancel() {
		return false;
	}

	/**
	 * Starts a new worker each time the page is shown, adding the listener before execute so no
	 * progress event is missed. Finish stays off until showSucess, showError or done turns it on.
	 */
	public void onShow() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		task = new Task();
		task.addPropertyChangeListener(this);
		task.execute();
		w.enableFinish(false);
	}

	private void createContents() {
		JPanel pnl = new BGImagePanel(
				Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
		pnl.setLayout(new BorderLayout(0, 0));
		pnl.setOpaque(false);
		contentPanel = Utils.getVerticalPanel();
		contentPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
		contentPanel.setOpaque(false);

		// Create the progress bar with the system look and feel, then restore the previous one
		LookAndFeel oldLook = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e1) {
		}
		// A Swing component takes its UI delegate from the look and feel active when it is built,
		// so only this bar gets the system look. If either switch throws, the exception is ignored
		// and the bar uses whatever look is then active.
		progressBar = new JProgressBar(0, 100);
		try {
			UIManager.setLookAndFeel(oldLook);
		} catch (UnsupportedLookAndFeelException e1) {
		}

		progressBar.setStringPainted(true);
		progressBar.setBorder(new EmptyBorder(10, 0, 10, 0));

		msgPanel = new MessagePanel();

		outputPanel = Utils.getVerticalPanel();
		// Hidden until the erase finishes and there is library output to show.
		outputPanel.setVisible(false);
		output = new JTextArea();
		output.setOpaque(false);
		output.setEditable(false);
		output.setAlignmentX(Component.LEFT_ALIGNMENT);

		outputPanel.setLayout(new BorderLayout());
		outputPanel.setBorder(new TitledBorder(null,res.getString("outputLabel")));

		outputPanel.add(output);

		contentPanel.add(progressBar);
		contentPanel.add(msgPanel);
		contentPanel.add(outputPanel);

		this.add(pnl, BorderLayout.NORTH);
		this.add(contentPanel, BorderLayout.CENTER);
	}

	/**
	 * Ends the waiting state: the fixed success text goes to the message panel, while msg, the
	 * library output, goes to the text area.
	 */
	private void showSucess(String msg) {
		if (!SwingUtilities.isEventDispatchThread()) { // from the worker thread: show it on the event thread
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showSucess(msg);
				}
			});
			return;
		}
		msgPanel.showSuccessMessage(Resources.get().getString("eraseDataSuccessfulMessage"));
		Toolkit.getDefaultToolkit().beep();
		setCursor(null);
		progressBar.setVisible(false);
		// Hide is turned off and Finish on, leaving Finish as the enabled way out of the page.
		w.enableHide(false);
		w.enableFinish(true);
		output.setText(msg);
		outputPanel.setVisible(true);
	}

	private void showError(String err) {
		if (!SwingUtilities.isEventDispatchThread()) { // from the worker thread: show it on the event thread
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showError(err);
				}
			});
			return;
		}
		msgPanel.showErrorMessage(Resources.get().getString("eraseDataErrorMessage"));
		Toolkit.getDefaultToolkit().beep();
		setCursor(null);
		progressBar.setVisible(false);
		w.enableHide(false);
		w.enableFinish(true);
		output.setText(err);
		outputPanel.setVisible(true);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

		// Only the worker's progress property moves the bar, whose range was set to 0 to 100 when
		// it was built.
		if ("progress" == event.getPropertyName()) {
			int progress = (Integer) event.getNewValue();
			progressBar.setValue(progress);
		}
	}

	@Override
	public boolean showHide() {
		return true;
	}

	/**
	 * Worker that returns the library's text output as its String result.
	 */
	class Task extends SwingWorker<String, Object> {
		public String doInBackground() {

			DiskInformation dInfo = model.getSelectedDisk();
			StringBuffer output = new StringBuffer();

			// Blocking library call that writes its messages into output and returns whether the
			// erase succeeded. The password and master flag come from the method page, where the
			// password is an empty string if the disk has no security enabled.
			if (!LibInterface.getInstance().secureEraseDrive(
					dInfo.deviceId,
					model.isEnhancedErase(),
					dInfo.isSecurityEnabled,
					model.getPassword(),
					model.isMasterPassword(),
					output)) {
				showError(output.toString());
			} else {
				showSucess(output.toString());
			}

			// The same text becomes the worker's result, read back in done.
			return output.toString();
		}

		/**
		 * Runs on the event thread after doInBackground; here output is the text area field, since
		 * the buffer was local to doInBackground. It writes the result only while the wizard
		 * dialog is still showing, and failures of get are printed rather than shown.
		 */
		public void done() {
			if(model.getWizardDialog().isShowing()) {
				try {
					output.setText(get());
					w.enableFinish(true);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
