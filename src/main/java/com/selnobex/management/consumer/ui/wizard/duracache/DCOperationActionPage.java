/*
 * Runs the chosen cache operation on a background SwingWorker and shows its outcome. onShow starts
 * a fresh Task and disables Finish. The task calls LibInterface, then reports through showSucess
 * or showError, which hop onto the event thread to hide the progress bar, show a message and the
 * output text, and enable Finish. done() then records the outcome in the model's
 * DC_OPERATION_SUCCESS flag, with an empty result string meaning success. While the page is up it
 * offers no Next, Back or Cancel.
 */
package com.selnobex.management.consumer.ui.wizard.duracache;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class DCOperationActionPage extends AbstractPage implements
        PropertyChangeListener {
    private static final long serialVersionUID = 1L;

    private DCOperationModel model;
    private javax.swing.JProgressBar progressBar;

    /**
     * Replaced on every onShow, so each showing of the page runs the operation again.
     */
    private Task task;

    private JPanel contentPanel;

    private JPanel outputPanel;
    private MessagePanel msgPanel;
    private javax.swing.JTextArea output;

    public DCOperationActionPage(Wizard w, DCOperationModel model) {
        super(w);
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());
        this.model = model;
        createContents();
    }

    /**
     * Navigation is locked while the operation runs; Finish is enabled only once a result arrives.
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

    public void onShow() {
        setCursor(java.awt.Cursor
                .getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

        task = new Task();
        task.addPropertyChangeListener(this);
        task.execute();
        // Finish stays disabled until showSucess, showError or done() re-enables it.
        w.enableFinish(false);
    }

    private void createContents() {
        BGImagePanel bg;

        // Unconfigure uses the last image of a two-step wizard, and every other type uses the last
        // image of a four-step one.
        if (this.model.getType() == DCOperationModel.DC_UNCONFIGURE) {
            bg = new BGImagePanel(Utils.TWO_STEP_WIZARD_STEP_TWO_IMAGE);
        } else {
            bg = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
        }
        bg.setLayout(new java.awt.BorderLayout(0, 0));
        bg.setOpaque(false);

        contentPanel = Utils.getVerticalPanel();
        contentPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        contentPanel.setOpaque(false);

        // The progress bar is created under the system look and feel so it takes that UI, then the
        // previous look and feel is restored. A failure in either switch is ignored and leaves the
        // current look and feel in place.
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }

        progressBar = new javax.swing.JProgressBar(0, 100);

        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (UnsupportedLookAndFeelException err) {
        }

        // The task never sets progress, so the bar just animates until a result hides it.
        progressBar.setIndeterminate(true);
        progressBar.setStringPainted(true);
        progressBar.setBorder(new EmptyBorder(10, 0, 10, 0));

        this.msgPanel = new MessagePanel();

        outputPanel = Utils.getVerticalPanel();
        // Hidden at first, so the output box appears only after the operation ends.
        outputPanel.setVisible(false);

        output = new javax.swing.JTextArea();
        output.setOpaque(false);
        output.setEditable(false);
        output.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
        outputPanel.setLayout(new java.awt.BorderLayout());

        outputPanel.setBorder(new TitledBorder(null,
                res.getString("outputLabel")));
        outputPanel.setOpaque(false);

        outputPanel.add(output);

        contentPanel.add(progressBar);
        contentPanel.add(msgPanel);
        contentPanel.add(outputPanel);

        add(bg, java.awt.BorderLayout.NORTH);
        add(contentPanel, java.awt.BorderLayout.CENTER);
        
    }
    
    private void showSucess(String output){
        if (!SwingUtilities.isEventDispatchThread()) { // from the worker thread: show it on the event thread
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    showSucess(output);
                }
            });
            return;
        }
        // Configure has its own success text; every other type uses the unconfigure text.
        if(this.model.getType() == DCOperationModel.DC_CONFIGURE) {
            msgPanel.showSuccessMessage(Resources.get().getString(
                    "dcConfigureSuccessfulMessage"));
        }
        else {
            msgPanel.showSuccessMessage(Resources.get().getString(
                    "dcUnConfigureSuccessfulMessage"));
        }
        java.awt.Toolkit.getDefaultToolkit().beep();
        setCursor(null); // turn off the wait cursor
        progressBar.setVisible(false);
        // Hide is turned off and Finish on, so the finished page is left through Finish.
        w.enableHide(false);
        w.enableFinish(true);

        // On success this is the empty string, since the task appends text only on failure.
        this.output.setText(output);
        this.outputPanel.setVisible(true);
    }

    private void showError(String outputStr) {
        if (!SwingUtilities.isEventDispatchThread()) { // from the worker thread: show it on the event thread
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    showError(outputStr);
                }
            });
            return;
        }
        if(this.model.getType() == DCOperationModel.DC_CONFIGURE) {
        msgPanel.showErrorMessage(Resources.get().getString(
                "dcConfigureErrorMessage"));
        }else{
            msgPanel.showErrorMessage(Resources.get().getString(
                    "dcUnConfigureErrorMessage"));
        }
        java.awt.Toolkit.getDefaultToolkit().beep();
        setCursor(null); // turn off the wait cursor
        progressBar.setVisible(false);
        w.enableHide(false);
        w.enableFinish(true);

        this.outputPanel.setVisible(true);
        this.output.setText(outputStr);

    }

    class Task extends SwingWorker<String, Object> {

        public String doInBackground() {

            StringBuilder output = new StringBuilder();
            
            // Configure adds the SSD and then the HDD to the fixed cache group name. Every other
            // type, modify included, takes the unconfigure branch.
            if (model.getType() == DCOperationModel.DC_CONFIGURE) {
                DiskInformation ssd = model.getSelectedDisk();
                DiskInformation hdd = model.getSelectedHDD();
                if (!LibInterface.getInstance().addDCSsd(ssd.deviceId,"Dura-CGRP")) {
                    
                    output.append(res.getString("addSSDError"));
                    showError(output.toString());
                } else if (!LibInterface.getInstance().addDCHdd(hdd.deviceId,"Dura-CGRP")) {
                    // If the HDD cannot be added, the SSD just added is removed again so the group
                    // is not left half built. The result of that removal is not checked.
                    LibInterface.getInstance().removeDCSsd(ssd.deviceId,"Dura-CGRP");
                    output.append(res.getString("addHDDError"));
                    showError(output.toString());

                }else{ showSucess(output.toString());}
            } else {
                // Unconfigure clears the whole cache group named by the first configured SSD
                // rather than removing disks one by one.
                DiskInformation ssd = model.configuredSSDs.get(0);
                if(ssd !=null) {
                    if ( !LibInterface.getInstance().clearDCConfiguration(ssd.dcProps.cacheGroupName)) {
                        output.append(res.getString("removeSSDError"));
                        showError(output.toString());
                    }else{ showSucess(output.toString());}
                    
                }
            }
            // The result is empty on success and holds the error text on failure; done() reads it
            // to set the success flag.
            return output.toString();
        }

        /*
         * Executed in event dispatching thread
         */
        public void done() {
            // If the dialog is no longer showing, nothing is recorded and DC_OPERATION_SUCCESS
            // keeps its earlier value.
            if(model.getWizardDialog().isShowing()){
                try {
                    // get() returns the doInBackground string. An exception thrown there surfaces
                    // as ExecutionException, is printed, and leaves Finish and the flag untouched
                    // here.
                    String result = get();
                    output.setText(result);
                    w.enableFinish(true);
                    // An empty result means no error text was appended (for example, both disks
                    // were added), so the flag becomes 1; any error text sets it to 0 and is
                    // printed.
                    if (result.isEmpty() || result==null) {
                        model.DC_OPERATION_SUCCESS = 1;
                    }
                    else {
                        System.out.println(result);
                        model.DC_OPERATION_SUCCESS = 0;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Invoked when task's progress property changes.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Copies the worker's progress property into the bar, though the task never changes it.
        if ("progress" == evt.getPropertyName()) {
            progressBar.setValue((Integer) evt.getNewValue());
        }
    }

    /**
     * Hide stays offered while the operation runs; showSucess and showError turn it off once a
     * result is shown.
     */
    public boolean showHide() {
        return true;
    }
}
