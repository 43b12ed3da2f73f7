package com.selnobex.management.consumer.ui.wizard.clearlog;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsOperationModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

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

import aldazo.AldazoLibrary;

/**
 * Final clear logs step
 * 
 */
public class ClActionPage extends AbstractPage implements PropertyChangeListener {
    /**
     * This page runs the clear on a SwingWorker so the event thread stays responsive. Back, Next
     * and Cancel are hidden here, and Finish stays disabled until the worker has finished.
     */
    private static final long serialVersionUID = 1L;

    private ManageLogsOperationModel model;
    private Task task;
    private JProgressBar progressBar;
    private MessagePanel msgPanel;
    private JPanel contentPanel;
    private JPanel msgPanelHolder;
    private JPanel outputPanel;
    private JTextArea output;

    public ClActionPage(Wizard wizard, ManageLogsOperationModel model) {
        super(wizard);

        setOpaque(false);
        setLayout(new BorderLayout(0, 0));
        this.model = model;

        createContents();
    }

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
     * Every time the page is shown, a new Task is started. Task.done() resets the cursor and
     * re-enables Finish.
     */
    public void onShow() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        task = new Task();
        task.addPropertyChangeListener(this);
        task.execute();
        w.enableFinish(false);
    }

    /**
     * Creates contents for this panel
     */
    private void createContents() {
        // Create the Upper Panel
        JPanel panel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
        panel.setLayout(new BorderLayout(0, 0));
        panel.setOpaque(false);
        panel.setPreferredSize(new Dimension(670, 55));

        contentPanel = Utils.getVerticalPanel();
        contentPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        contentPanel.setOpaque(false);

        // The progress bar is created under the system look and feel
        LookAndFeel laf = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }

        progressBar = new JProgressBar(0, 100);

        try {
            UIManager.setLookAndFeel(laf);
        } catch (UnsupportedLookAndFeelException e) {
        }

        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setBounds(10, 70, 650, 25);

        msgPanelHolder = new JPanel();
        msgPanelHolder.setOpaque(false);
        // The message and output areas stay hidden until done() fills them and makes them visible.
        msgPanelHolder.setVisible(false);

        msgPanel = new MessagePanel();

        // panel that holds output text area.
        outputPanel = Utils.getVerticalPanel();
        outputPanel.setVisible(false);

        output = new JTextArea();
        output.setOpaque(false);
        output.setEditable(false);
        output.setAlignmentX(Component.LEFT_ALIGNMENT);

        outputPanel.setLayout(new BorderLayout());
        outputPanel.setBorder(new TitledBorder(null, res.getString("outputLabel")));
        outputPanel.add(output, BorderLayout.CENTER);

        contentPanel.add(progressBar);
        contentPanel.add(msgPanelHolder);
        contentPanel.add(outputPanel);

        add(panel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * This is called from doInBackground, off the event thread, so the Swing updates are posted
     * with invokeLater. The message text is fixed; result carries the library's output text.
     */
    private void showSucess(String result) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                msgPanel.showSuccessMessage(Resources.get().getString("clearLogSuccessfullMessage"));
                output.setText(result);
            }
        });
    }

    private void showError(String result) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                msgPanel.showErrorMessage(Resources.get().getString("clearLogErrorMessage"));
                output.setText(result);
            }
        });
    }

    /**
     * Invoked when task's progress property changes.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // SwingWorker delivers this on the event thread. Progress values fall in 0 to 100, the
        // same range as the bar.
        if ("progress" == evt.getPropertyName()) {
            progressBar.setValue((Integer) evt.getNewValue());
        }
    }

    class Task extends SwingWorker<Boolean, Void> {
        @Override
        public Boolean doInBackground() {
            // Progress only ever goes from 0 to 100, and only on success. After a failure the bar
            // stays at 0, but done() hides it either way.
            setProgress(0);
            StringBuffer resultBuffer = new StringBuffer();
            boolean result = LibInterface.getInstance().clearAuditLogs(model.getclearLogType(), resultBuffer);
            // The data model is refreshed whatever the result. All-logs and event-log clears
            // re-query the event log clear status. A SMART-only clear just notifies listeners. Any
            // other type does nothing.
            switch (model.getclearLogType()) {
            case AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_ALL_LOG: // all logs
            case AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_EVENT_LOG: // event log only
                DataModel.getInstance().queryAndUpdateClearEventLogStatus();
                break;
            case AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_SMART_LOG: // SMART attribute log only
                DataModel.getInstance().updateListeners();
                break;
            }
            if (result == true) {
                setProgress(100);
                showSucess(resultBuffer.toString());
            } else {
                showError(resultBuffer.toString());
            }
            return Boolean.valueOf(result);
        }

        /*
         * Executed in event dispatching thread
         */
        @Override
        public void done() {
            Toolkit.getDefaultToolkit().beep();
            setCursor(null);
            progressBar.setVisible(false);
            // The holder is emptied first so it holds only msgPanel.
            msgPanelHolder.removeAll();
            msgPanelHolder.add(msgPanel);
            msgPanelHolder.setVisible(true);
            outputPanel.setVisible(true);
            w.enableFinish(true);
            // The event logs are re-queried. The cached event and snapshot models are cleared only
            // when the event log now reports cleared and the chosen type included the event log. A
            // SMART-only clear never empties them.
            DataModel.getInstance().queryAndUpdateEventLogs();
            if (DataModel.getInstance().getEventsModel().isEventLogCleared()) {
                switch (model.getclearLogType()) {
                case AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_ALL_LOG: // all logs
                case AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_EVENT_LOG: // event log only
                    DataModel.getInstance().getEventsModel().clear();
                    DataModel.getInstance().getEvtSnapModel().clear();
                    break;
                }
            }
        }
    }
}
