package com.selnobex.management.consumer.ui.wizard.clearlog;

import com.selnobex.management.consumer.HelpResources;
import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsOperationModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import aldazo.AldazoLibrary;

/**
 * Step that lets the user choose which logs to clear
 * 
 */
public class ClGetLogTypePage extends AbstractPage {
    private static final long serialVersionUID = 1L;

    /**
     * This is the shared operation model. onNext writes the user's choice here for the later
     * steps.
     */
    private ManageLogsOperationModel model;

    private JPanel contentPanel;
    private Utils.RadioButtonItem smartAttributeLog;
    private Utils.RadioButtonItem eventLog;
    private Utils.RadioButtonItem allLogs;

    public ClGetLogTypePage(Wizard wizard, ManageLogsOperationModel model) {
        super(wizard);
        this.model = model;

        setOpaque(false);
        setLayout(new BorderLayout(0, 0));

        createContents();
    }

    public boolean showBack() {
        return true;
    }

    public boolean showFinish() {
        return false;
    }

    public boolean enableNext() {
        return true;
    }

    /**
     * Keeps the radio buttons from taking focus when the page is shown.
     */
    public void onShow() {
        // Only these two buttons are made unfocusable; allLogs stays focusable. When any of the
        // three gains focus, the listener below makes the other two focusable again and restores
        // their focus painting.
        smartAttributeLog.setFocusable(false);
        eventLog.setFocusable(false);
        smartAttributeLog.setFocusPainted(false);
        eventLog.setFocusPainted(false);
    }

    public boolean onNext() {
        // The choice is stored only when the base class allows leaving the page; otherwise the
        // model is left unchanged.
        if (super.onNext()) {

            // Anything other than SMART or event maps to all logs, which matches allLogs being
            // selected by default.
            if (smartAttributeLog.isSelected()) {
                model.setclearLogType(AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_SMART_LOG); // SMART attribute log only
            } else if (eventLog.isSelected()) {
                model.setclearLogType(AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_EVENT_LOG); // event log only
            } else {
                model.setclearLogType(AldazoLibrary.AUDIT_LOG_TYPE.CLEAR_AUDIT_ALL_LOG); // all logs
            }

            return true;
        }
        return false;
    }

    public boolean onBack() {
        if (super.onBack()) {
            // Going back sets the help topic for the manage-logs step again.
            HelpResources.helpContext = "operations.manageLogs";
            return true;
        }
        return false;
    }

    /**
     * Creates contents for this panel
     */
    private void createContents() {
        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BorderLayout());

        JPanel p = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE);
        p.setPreferredSize(new Dimension(670, 55));

        JPanel panelMessage = new JPanel();
        panelMessage.setOpaque(false);
        panelMessage.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 20));

        MessagePanel warningMessage = new MessagePanel();
        // Each message is wrapped at 380 separately, then the two are joined with blank lines
        // between them.
        warningMessage.showWarningMessage(Utils.wrapText(380, Resources.get()
                .getString("clearLogWarningMessage"))
                + "\n\n\n"
                + Utils.wrapText(380, Resources.get().getString("clearLogConfirmation")));
        warningMessage.setWarningPanelLayout(new FlowLayout(FlowLayout.LEFT, 0, 12));

        panelMessage.add(warningMessage);

        JPanel p1 = new JPanel();
        p1.setOpaque(false);
        p1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The group makes the three choices exclusive. allLogs starts selected, so one choice is
        // always set.
        ButtonGroup bGrp = new ButtonGroup();

        smartAttributeLog = new Utils.RadioButtonItem(Resources.get().getString("smartAttributeLogLabel"), false);
        smartAttributeLog.setOpaque(false);

        eventLog = new Utils.RadioButtonItem(Resources.get().getString("eventLogLabel"), false);
        eventLog.setOpaque(false);

        allLogs = new Utils.RadioButtonItem(Resources.get().getString("allLogsLabel"), true);
        allLogs.setOpaque(false);

        bGrp.add(smartAttributeLog);
        bGrp.add(eventLog);
        bGrp.add(allLogs);

        FocusListener fl = new FocusListener() {

            public void focusGained(FocusEvent event) {
                smartAttributeLog.setFocusable(true);
                eventLog.setFocusable(true);
                smartAttributeLog.setFocusPainted(true);
                eventLog.setFocusPainted(true);
            }

            public void focusLost(FocusEvent event) {

            }
        };
        smartAttributeLog.addFocusListener(fl);
        eventLog.addFocusListener(fl);
        allLogs.addFocusListener(fl);

        // A 12-pixel strip indents the radio row.
        p1.add(Box.createRigidArea(new Dimension(12, 0)));
        p1.add(smartAttributeLog);
        p1.add(eventLog);
        p1.add(allLogs);

        contentPanel.add(panelMessage, BorderLayout.NORTH);
        contentPanel.add(p1, BorderLayout.CENTER);

        add(p, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);

    }
}
