/*
 * Runs the support-log export for the disk chosen earlier in the wizard and shows its progress and
 * outcome. Each time the page is shown, onShow starts a SwingWorker that calls the library off the
 * event thread, picking the call by the selected disk's device type and the options held in
 * EslOperationModel. Status messages are posted back to the event thread with invokeLater. When
 * the worker finishes, done() shows the returned text and enables Finish, but only while the
 * wizard dialog is still on screen.
 */
package com.selnobex.management.consumer.ui.wizard.exportsupportlogs;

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
import java.awt.Dimension;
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

import aldazo.AldazoLibrary;
import aldazo.LogData;

/**
 * This class is used for displaying the status of calling the library interface.
 */

public class EslActionPage extends AbstractPage implements PropertyChangeListener
{
	private static final long serialVersionUID = 1L;
	private EslOperationModel model;
    /**
     * Replaced by a new worker on every onShow; the page listens to its property changes to update
     * the progress bar.
     */
    private Task task;
    private JProgressBar progressBar;
    private JPanel contentPanel;
    private MessagePanel msgPanel;
    private JPanel outputPanel;
    private JTextArea output;

    public EslActionPage(Wizard w, EslOperationModel model)
    {
        super(w);
        setOpaque(false);
        setLayout(new BorderLayout(0, 0));
        this.model = model;
        createContents();
    }

    /**
     * Navigation buttons are hidden on this page; the user can only finish once the worker
     * completes.
     */
    @Override
    public boolean showNext()
    {
        return false;
    }

    @Override
    public boolean showBack()
    {
        return false;
    }

    @Override
    public boolean showCancel()
    {
        return false;
    }

    @Override
    public void onShow()
    {
        // The wait cursor and the disabled Finish button last until Task.done resets the cursor
        // and re-enables Finish.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        /* Starting background task */
        task = new Task();
        task.addPropertyChangeListener(this);
        task.execute();
        w.enableFinish(false);
    }

    private void createContents()
    {
        JPanel panel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
        panel.setLayout(new BorderLayout(0, 0));
        panel.setOpaque(false);
        panel.setPreferredSize(new Dimension(670, 55));

        contentPanel = Utils.getVerticalPanel();
        contentPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        contentPanel.setOpaque(false);

        // The progress bar is created under the system look and feel, then the previous look and
        // feel is restored; exceptions from either switch are ignored.
        LookAndFeel currLAF = UIManager.getLookAndFeel();

        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex)
        {
        }
        progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(650, 35));
        progressBar.setMaximumSize(new Dimension(650, 35));
        // Indeterminate mode animates the bar without needing numeric progress.
        progressBar.setIndeterminate(true);
        try
        {
            UIManager.setLookAndFeel(currLAF);
        }
        catch (UnsupportedLookAndFeelException e)
        {
        }

        // The message and output panels start hidden and are revealed in Task.done once a result
        // exists.
        msgPanel = new MessagePanel();
        msgPanel.setVisible(false);

        outputPanel = Utils.getVerticalPanel();
        outputPanel.setVisible(false);
        output = new JTextArea();
        output.setOpaque(false);
        output.setEditable(false);
        output.setAlignmentX(Component.LEFT_ALIGNMENT);
        outputPanel.setLayout(new BorderLayout());
        outputPanel.setBorder(new TitledBorder(null,res.getString("outputLabel")));
        outputPanel.add(output, BorderLayout.CENTER);

        contentPanel.add(progressBar);
        contentPanel.add(msgPanel);
        contentPanel.add(outputPanel);

        add(panel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Called from the worker thread, so the Swing update is queued on the event thread; the panel
     * shows the fixed success text from the resources.
     */
    private void showSucess(String message)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                msgPanel.showSuccessMessage(
                        Resources.get().getString("createSupportLogsSuccessfulMessage"));
            }
        });
    }

    /**
     * Also queued on the event thread; the panel shows the fixed error text from the resources.
     */
    private void showError(String message)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                msgPanel.showErrorMessage(
                        Resources.get().getString("createSupportLogsErrorMessage"));
            }
        });
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if ("progress" == evt.getPropertyName())
        {
            int progress = (Integer) evt.getNewValue();
            progressBar.setValue(progress);
        }
    }

    /**
     * Class to execute the background task
     */
    class Task extends SwingWorker<String, Object>
    {

        @Override
        public String doInBackground()
        {
            String activity = "";
            DiskInformation di = model.getSelectedDisk();
            // Titan disks get one combined export: every option chosen in the model is copied into
            // a LogData, and the library's reply text becomes the page output whether the call
            // succeeds or fails.
            if (di != null && di.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_TITAN)
            {
                LogData logData = new LogData(model.getType(), model.getFilePath());
                logData.diagIdentifyData = model.isDiagIdentity();
                logData.diagInfoData = model.isDiagInfo();
                logData.extEventLog = model.isEventLog();
                logData.identifyData = model.isIdentifyData();
                logData.devicePanicLogs = model.isPanicData();
                logData.smartData = model.isSmartAttributeLog();
                logData.cduData = model.isCduData();
                logData.mfgDefectList = model.isMfgDefectList();
                logData.grownDefectList = model.isGrownDefectList();
                logData.driveFormatSetting = model.isDriveFormatSetting();
                
                StringBuffer strReply = new StringBuffer();
                if (LibInterface.getInstance().getSupportLogs(model.getSelectedDisk().deviceId, logData,strReply)){
                	showSucess(strReply.toString());
                }else{
                	showError(strReply.toString());
                }
                activity = strReply.toString();
                
            }
            else if(di != null && di.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY)
            {
            	// Albany disks need two separate downloads, the drive log to the model's file path
            	// and the dump log to the dump path using the burner file; both are always
            	// attempted, even if the first fails.
            	boolean isDrvLogDownloaded = LibInterface.getInstance().getAlbanyDriveLog(model.getSelectedDisk().deviceId, model.getFilePath());
            	boolean isDmpLogDownloaded = LibInterface.getInstance().getAlbanyDumpLog(model.getSelectedDisk().deviceId, model.getDumpFilePath(),model.getBurnerFile());
                // Success is reported when at least one download worked, for example drive failed
                // and dump succeeded; only a double failure shows the error message.
                if((isDrvLogDownloaded == true) && (isDmpLogDownloaded == true)){
                	activity = "Drive log and Dump log has been downloaded successfully.";
                	showSucess(activity);
                }else if((isDrvLogDownloaded == false) && (isDmpLogDownloaded == false)){
                	activity = "Failed to download Drive log and Dump log.";
                	showError(activity);
                }else if((isDmpLogDownloaded) && (isDrvLogDownloaded == false)){
                	activity = "Failed to download Drive log but Dump log has been downloaded successfully.";
                	showSucess(activity);
                }else if((isDmpLogDownloaded == false) && (isDrvLogDownloaded)){
                	activity = "Failed to download Dump log but Drive log has been downloaded successfully.";
                	showSucess(activity);
                }
            }
            // For a null disk or any other device type, activity stays empty and no status message
            // is queued.
            return activity.toString();
        }

        @Override
        public void done()
        {
            // Runs on the event thread after doInBackground returns or throws; cursor and progress
            // bar are reset even if the dialog has been closed.
            Toolkit.getDefaultToolkit().beep();
            setCursor(null);
            progressBar.setVisible(false);
            // Do not process if the wizard dialog has closed.
            if (model.getWizardDialog().isShowing())
            {
                try
                {
                    // get() returns the activity string, or throws ExecutionException when
                    // doInBackground threw.
                    output.setText(get());
                    w.enableFinish(true);
                    w.enableCancel(false);
                    w.enableHide(false);
                    msgPanel.setVisible(true);
                    outputPanel.setVisible(true);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                catch (ExecutionException e)
                {
                    // After a failure in the background call, the error message is shown and
                    // Finish is enabled, but the output panel stays hidden because there is no
                    // text to show.
                    e.printStackTrace();
                    showError(null);
                    w.enableFinish(true);
                    msgPanel.setVisible(true);
                }
            }
        }
    }
}
