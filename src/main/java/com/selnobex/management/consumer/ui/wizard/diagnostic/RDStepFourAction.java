/*
 * Runs the final wizard step, which starts a SMART self-test on the disk chosen earlier and
 * follows it to the end. onShow picks a short, extended or selective test from the model's type
 * and asks LibInterface to start it. If the start fails, the library's text is shown at once.
 * Otherwise a SwingWorker polls the test status and moves the progress bar. Both outcomes end in
 * showSucess or showError, which move to the event thread and replace the progress bar and abort
 * button with a message panel and output text.
 */
package com.selnobex.management.consumer.ui.wizard.diagnostic;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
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

public class RDStepFourAction extends AbstractPage implements
		PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private RunDiagnosticOperationModel model;

	private Task task;

	private JPanel contentPanel;

	private MessagePanel msgPanel;

	private JPanel outputPanel;

	private JProgressBar progressBar;

	private JButton abortButton;

	private JTextArea output;

	public RDStepFourAction(Wizard w, RunDiagnosticOperationModel model) {
		super(w);
		this.model = model;
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));
		createUI();
	}

	private void createUI() {

		JPanel m = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
		m.setLayout(new BorderLayout(0, 0));
		m.setOpaque(false);

		contentPanel = Utils.getVerticalPanel();
		contentPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
		contentPanel.setOpaque(false);

		// The current look and feel is saved so that only the progress bar is built with the
		// system look and feel; it is restored right after, and a failure in either switch is
		// ignored, leaving whichever look and feel was active.
		LookAndFeel temp = UIManager.getLookAndFeel();

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}

		progressBar = new JProgressBar(0, 100);

		try {
			UIManager.setLookAndFeel(temp);
		} catch (UnsupportedLookAndFeelException e) {
		}

		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		progressBar.setForeground(Utils.COLOR_PRIMARY_GREEN);
		progressBar.setPreferredSize(new Dimension(620, 25));
		progressBar.setBorder(new EmptyBorder(10, 0, 10, 0));

		msgPanel = new MessagePanel();
		msgPanel.setVisible(false);

		abortButton = JButtonLSI.getDarkButton(res.getString("abortButton"),
				null);
		abortButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Only a failed abort is reported to the user; a successful one changes nothing on
				// this page by itself.
				if (!LibInterface.getInstance().abortSMARTSelfTest(
						model.getSelectedDisk().deviceId)) {
					JOptionPane.showMessageDialog(
							RDStepFourAction.this,
							Resources.get().getString("abort.unsuccessful"));
				}
			}
		});

		outputPanel = Utils.getVerticalPanel();
		outputPanel.setVisible(false);

		output = new JTextArea();
		output.setOpaque(false);
		output.setEditable(false);
		output.setAlignmentX(LEFT_ALIGNMENT);

		outputPanel.setLayout(new BorderLayout());
		outputPanel.setBorder(new TitledBorder(null, res
				.getString("outputLabel")));
		outputPanel.add(output);

		progressBar.setAlignmentX(LEFT_ALIGNMENT);
		abortButton.setAlignmentX(LEFT_ALIGNMENT);

		contentPanel.add(progressBar);
		contentPanel.add(abortButton);
		contentPanel.add(msgPanel);
		contentPanel.add(outputPanel);

		add(m, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);

	}

	/**
	 * While this step is shown, Back, Cancel and Next stay hidden, so the user can only hide the
	 * wizard or, once Finish is enabled, close it.
	 */
	@Override
	public boolean showBack() {
		return false;
	}

	@Override
	public boolean showCancel() {
		return false;
	}

	@Override
	public boolean showNext() {
		return false;
	}

	@Override
	public boolean showHide() {
		return true;
	}

	@Override
	public void onShow() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		w.setFinishText(Resources.get().getString("close"));

		DiskInformation disk = model.getSelectedDisk();

		boolean success = false;
		// The library fills this buffer with its text; on a failed start it becomes the output
		// shown to the user.
		StringBuffer result = new StringBuffer();

		// Short and extended tests share one call that differs only in the boolean flag; any other
		// type falls through to the selective test over the model's start and end LBA.
		if (model.getType() == RunDiagnosticOperationModel.RD_SHORT_SELF_TEST) {
			success = LibInterface.getInstance().startSMARTSelfTest(
					disk.deviceId, false, result);
		} else if (model.getType() == RunDiagnosticOperationModel.RD_EXTENDED_SELF_TEST) {
			success = LibInterface.getInstance().startSMARTSelfTest(
					disk.deviceId, true, result);
		} else {
			success = LibInterface.getInstance().startSelectiveSMARTSelfTest(
					disk.deviceId, model.getStartLBA(), model.getEndLBA(),
					result);
		}

		if (success) {
			task = new Task();
			task.addPropertyChangeListener(this);
			task.execute();
			// Finish stays disabled while the worker runs and is enabled again by showMessagePanel
			// or by done.
			w.enableFinish(false);
		} else {
			showError(result.toString());
		}
	}

	/**
	 * Builds the success heading from the model's type string and a resource text, and passes msg
	 * on as the output body.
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
		msgPanel.showSuccessMessage(model.getTypeString()
				+ ": "
				+ Resources.get().getString(
						"diag.success.message"));
		showMessagePanel(msg);
	}

	private void showError(String msg) {
		if (!SwingUtilities.isEventDispatchThread()) { // from the worker thread: show it on the event thread
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showError(msg);
				}
			});
			return;
		}
		msgPanel.showErrorMessage(model.getTypeString()
				+ ": "
				+ Resources.get().getString(
						"diag.error.message"));
		showMessagePanel(msg);
	}

	/**
	 * Sets the end state shared by success and error: it clears the wait cursor, hides the
	 * progress bar and abort button, disables Hide, enables Finish and shows op as output text. It
	 * touches Swing components, so callers reach it on the event thread.
	 */
	private void showMessagePanel(String op) {
		msgPanel.setVisible(true);
		Toolkit.getDefaultToolkit().beep();
		this.setCursor(null);
		progressBar.setVisible(false);
		abortButton.setVisible(false);
		w.enableHide(false);
		w.enableFinish(true);
		output.setText(op);
		outputPanel.setVisible(true);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("progress" == evt.getPropertyName()) {
			progressBar.setValue((Integer) evt.getNewValue());
		}
	}

	class Task extends SwingWorker<String, Object> {

		@Override
		public String doInBackground() {

			DiskInformation disk = model.getSelectedDisk();

			// The buffer starts at "100", so the first parse gives 100; after that each status
			// call refills it with the percentage that still remains.
			StringBuffer currentOperationInPercent = new StringBuffer("100");
			StringBuffer op = new StringBuffer();
			StringBuffer status = new StringBuffer();
			int progress = 100;
			int newProgress = 0;
			boolean success = true;

			try {
				newProgress = Integer.parseInt(currentOperationInPercent
						.toString());
			} catch (NumberFormatException e1) {
				newProgress = progress;
			}

			try {
				// Waits five seconds before the first status query.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			progress = newProgress;

			// Polling continues while the status call succeeds and either some percentage remains
			// or the status text is "15". A reading of 0 ends the loop unless the status is "15".
			while (success
					&& (progress > 0 || status.toString().equalsIgnoreCase("15"))) {

				newProgress = progress;

				success = LibInterface.getInstance().getSMARTSelfTestStatus(
						disk.deviceId, op, currentOperationInPercent, status);

				try {
					newProgress = Integer.parseInt(currentOperationInPercent
							.toString());
				} catch (NumberFormatException e1) {
					newProgress = progress;
				}

				// The bar shows the completed share: a remaining value of 30 gives 100 - 30 = 70.
				final int value = 100 - newProgress;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						progressBar.setValue(value);
					}
				});

				try {
					// Polls every fifteen seconds, so the bar moves in steps no faster than that.
					Thread.sleep(15000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				progress = newProgress;

			}

			// success reflects only the last status call, and op holds the text that call
			// returned.
			if (success) {
				showSucess(op.toString());
			} else {
				showError(op.toString());
			}

			return op.toString();

		}

		@Override
		public void done() {
			// Runs on the event thread after doInBackground returns. The output is rewritten with
			// the same op text only while the wizard dialog is still showing.
			if (model.getWizardDialog().isShowing()) {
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
