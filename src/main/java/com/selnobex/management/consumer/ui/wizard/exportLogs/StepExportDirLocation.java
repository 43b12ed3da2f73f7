/*
 * Lets the user pick a target directory and choose which log kinds, event and SMART, to export,
 * then stores those choices in the shared ManageLogsOperationModel. The UI is built once in the
 * constructor, which also queries the library for existing logs and pre-unchecks and disables any
 * checkbox with nothing to export. Listeners are attached afterwards, so each checkbox toggle and
 * the Browse dialog update the Next button or the path field. onShow fills the path from the model
 * or the home directory. onNext copies the path and both checkbox states back into the model.
 */
package com.selnobex.management.consumer.ui.wizard.exportLogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.IDataModel;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsOperationModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

/**
 * This page gets from the user the directory path where log files will be placed
 * and the different files to copy.
 */

public class StepExportDirLocation extends AbstractPage
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared with the other wizard pages: onNext writes exportDir and the log flags into it, and
	 * onShow reads exportDir back when the user returns to this page.
	 */
	private ManageLogsOperationModel model;
    private JPanel contentPanel;
    /**
     * Created once in createUI and reused for every Browse click, so the last chosen directory is
     * kept as the starting directory of the next dialog.
     */
    private JFileChooser fc;
    private JFrame fileChooserFrame;
    private JButtonLSI browseButton;
    private JTextField logDir;
    private JCheckBox eventsLog;
    private JCheckBox smartLog;

    /**
     * createUI must run before initListeners: the doClick calls in createUI uncheck empty log
     * types before any listener exists, so they do not trigger updateNextButtonState while the
     * page is still being built.
     */
    public StepExportDirLocation(Wizard wizard, ManageLogsOperationModel model)
    {
        super(wizard);
        this.model = model;
        setOpaque(false);
        setLayout(new BorderLayout());
        createUI();
        initListeners();
    }

    private void createUI()
    {
        // Create header panel.
        JPanel headerPanel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE);
        headerPanel.setPreferredSize(new Dimension(670, 55));

        // Create the content panel.
        contentPanel = Utils.getVerticalPanel();
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        // Create the directory selection section.
        JLabel titleLabel = new JLabel(res.getString("exportLogDirectory"));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 14f));
        titleLabel.setBorder(new EmptyBorder(0, 0, 15, 0));

        JPanel dirPanel = Utils.getHorizontalPanel();
        dirPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel logDirPath = new JLabel(res.getString("logDirPath"));

        // File chooser dialog
        LookAndFeel currLAF = UIManager.getLookAndFeel();
        // Switches to the system look and feel only while the JFileChooser is constructed, so the
        // chooser takes the native appearance; the previous look and feel is restored right after,
        // and failures in either switch are ignored.
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex)
        {
        }
        fc = new JFileChooser();
        fileChooserFrame = new JFrame();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        try
        {
            UIManager.setLookAndFeel(currLAF);
        }
        catch (UnsupportedLookAndFeelException e)
        {
        }
        // End of filechooser dialog
        logDir = new JTextField();
        logDir.setOpaque(false);
        logDir.setMaximumSize(new Dimension(200, 25));
        // The field is disabled so the path can only come from the Browse dialog or from onShow;
        // the disabled text colour keeps it readable.
        logDir.setEnabled(false);
        logDir.setDisabledTextColor(Utils.COLOR_PRIMARY_BLACK);

        browseButton = JButtonLSI.getDarkButton(Resources.get().getString("firmwareUpdateBrowseButtonCaption"), null);
        dirPanel.add(logDirPath);
        dirPanel.add(Utils.getHorizontalGap(50));
        dirPanel.add(logDir);
        dirPanel.add(Utils.getHorizontalGap(10));
        dirPanel.add(browseButton);

        // Log selection section
        JLabel logTypeLabel = new JLabel(res.getString("selectLogType"));
        logTypeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        eventsLog = new JCheckBox(res.getString("eventLog"), true);
        eventsLog.setOpaque(false);
        smartLog = new JCheckBox(res.getString("smartLog"), true);
        smartLog.setOpaque(false);
        JPanel logTypeChkPanel = Utils.getHorizontalPanel();
        logTypeChkPanel.add(eventsLog);
        logTypeChkPanel.add(Utils.getHorizontalGap(10));
        logTypeChkPanel.add(smartLog);
        logTypeChkPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        logTypeChkPanel.setBorder(new EmptyBorder(10, 15, 0, 0));

        // Final UI
        contentPanel.add(titleLabel);
        contentPanel.add(dirPanel);
        contentPanel.add(Utils.getVerticalGap(30));
        contentPanel.add(logTypeLabel);
        contentPanel.add(logTypeChkPanel);

        add(headerPanel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);

        // SMART export stays enabled only if at least one disk returns some history entries; with
        // no devices at all it is disabled directly, with a different tooltip.
        IDataModel dataModel = DataModel.getInstance();
        if (dataModel.getDevices().size() != 0)
        {
            ArrayList smartLogsInfo = new ArrayList();
            LibInterface.SMARTLogFilterParameters smartParam = new LibInterface.SMARTLogFilterParameters();
            boolean smartLogsAvailable = false;

            // Each disk is queried with start id 0 and attribute id 1, using its OS device name as
            // the source; the result list is cleared first so entries from a previous disk cannot
            // count, and the loop stops at the first disk that has entries.
            for (int diskId : DataModel.getInstance().getDiskIds())
            {
                smartParam.setStartId(0L);
                smartParam.setAttributeId(1);
                smartLogsInfo.clear();
                smartParam.setSource(DataModel.getInstance().getDiskInformation(diskId).deviceOSName);
                LibInterface.getInstance().getSMARTHistoryLogs(smartParam, smartLogsInfo, null);
                if (smartLogsInfo.size() > 0)
                {
                    smartLogsAvailable = true;
                    break;
                }
            }
            if (!smartLogsAvailable)
            {
                // doClick toggles the checkbox from its initial checked state to unchecked before
                // it is disabled, so a disabled option is never exported.
                smartLog.doClick();
                smartLog.setEnabled(false);
                smartLog.setToolTipText("No logs are present for connected disks");
            }
        }
        else
        {
            smartLog.doClick();
            smartLog.setEnabled(false);
            smartLog.setToolTipText("No disk present for exporting the smart log");
        }
        // Disable the event log option when there are no event logs to export
        ArrayList evtLogs = new ArrayList();
        evtLogs.clear();
        LibInterface.EventLogFilterParameters evtParam = new LibInterface.EventLogFilterParameters();
        evtParam.setStartId(0L);
        // The event log query starts at id 0; an empty result unchecks and disables the event log
        // option in the same way as for SMART logs.
        LibInterface.getInstance().getEventLogsForFilter(evtParam, evtLogs, null);
        if (evtLogs.size() == 0)
        {
            eventsLog.doClick();
            eventsLog.setEnabled(false);
            eventsLog.setToolTipText("No events log present for export");
        }
    }

    private void initListeners()
    {
        eventsLog.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                updateNextButtonState();
            }
        });

        smartLog.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                updateNextButtonState();
            }
        });

        browseButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                // Each click opens a directory-only dialog parented to a hidden frame. On approval
                // the chosen directory becomes the chooser's current directory. Its absolute path
                // fills the field only if it exists; otherwise a warning is shown and the field
                // keeps its old text.
                fc.putClientProperty("FileChooser.readOnly", Boolean.TRUE);
                int choice = fc.showOpenDialog(fileChooserFrame);

                if (choice == JFileChooser.APPROVE_OPTION)
                {
                    File file = fc.getSelectedFile();
                    fc.setCurrentDirectory(file);
                    if (file != null && file.exists())
                    {
                        String path = file.getAbsolutePath();
                        if (path != null)
                        {
                            logDir.setText(path);
                        }
                    }
                    else
                    {
                        Utils.showMessage(fc, Resources.get().getString("directoryNotFoundMessage"),
                                        Resources.get().getString("directoryNotFound"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        });
    }

    protected void updateNextButtonState()
    {
        // Next is enabled while at least one log type is checked; with both unchecked, for example
        // because neither has logs, the user cannot continue.
        w.enableNext(eventsLog.isSelected() || smartLog.isSelected());
    }

    @Override
    public boolean showBack()
    {
        return true;
    }

    @Override
    public boolean showFinish()
    {
        return false;
    }

    @Override
    public boolean enableNext()
    {
        // The static value is superseded on every display, because onShow calls
        // updateNextButtonState, which sets the real state from the checkboxes.
        return true;
    }

    @Override
    public void onShow()
    {
        super.onShow();
        updateNextButtonState();

        // A non-empty exportDir means the user already passed this page and came back, so that
        // path is restored; otherwise the user's home directory is the default.
        if (model.exportDir != null && !model.exportDir.isEmpty())
        {
            logDir.setText(model.exportDir);
        }
        else
        {
            logDir.setText(Utils.getHomeDirectory());
        }
    }

    @Override
    public boolean onNext()
    {
        // The choices are written to the model only when the base class allows moving forward; a
        // false result leaves the model unchanged.
        if (super.onNext())
        {
            model.exportDir = logDir.getText();
            model.eventsLog = eventsLog.isSelected();
            model.smartLog = smartLog.isSelected();

            return true;
        }

        return false;
    }
}
