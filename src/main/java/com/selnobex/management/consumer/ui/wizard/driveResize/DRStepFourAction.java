/*
 * Final wizard page, which applies the chosen resize as soon as it is shown and then reports the
 * result. onShow reads the target OP and the precomputed LBA values from the shared operation
 * model. It calls the library to trim the disk and/or set its user LBA, then shows a success or
 * failure message and beeps. On success it also adds a power-cycle warning and rescans the disks.
 * The back, cancel, next and hide overrides all return false, and the finish text is set to the
 * localized "close" string before the work starts.
 */
package com.selnobex.management.consumer.ui.wizard.driveResize;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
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

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DRStepFourAction extends AbstractPage {

    private static final long serialVersionUID = 1L;
    /**
     * Vertical stack that holds the result message, a 5 px gap and the warning message, in that
     * order.
     */
    private JPanel contentPanel;
    private MessagePanel msgPanel;
    private MessagePanel warningPanel;

    /**
     * Operation model shared with the earlier pages. The type-selection page must already have
     * stored newOP and the matching client or enterprise LBA, because onShow only reads them.
     */
    DriveResizeOperationModel model;

    public DRStepFourAction(Wizard aWizard, DriveResizeOperationModel aModel) {
        super(aWizard);
        model = aModel;
        setOpaque(false);
        setLayout(new BorderLayout(0, 0));

        createUI();
    }

    private void createUI() {

        JPanel panelTop = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
        panelTop.setLayout(new BorderLayout(0, 0));
        panelTop.setOpaque(false);
        panelTop.setPreferredSize(new Dimension(670, 55));

        contentPanel = Utils.getVerticalPanel();
        // 10 px padding for the content panel
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        contentPanel.setOpaque(false);

        msgPanel = new MessagePanel();
        msgPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Both message panels start hidden. Only onShow makes them visible, once the library calls
        // have been attempted.
        msgPanel.setVisible(false);

        warningPanel = new MessagePanel();
        warningPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        warningPanel.setVisible(false);

        contentPanel.add(msgPanel);
        contentPanel.add(Utils.getVerticalGap(5));
        contentPanel.add(warningPanel);

        add(panelTop, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);

    }

    /**
     * The four show overrides return false, so this page offers no back, cancel, next or hide
     * control.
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
        return false;
    }

    /**
     * Does the whole resize synchronously inside onShow. Each library call returns 0 on success,
     * and any other value is treated as failure.
     */
    @Override
    public void onShow() {
        // Show a wait cursor while the drive is resized
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        w.setFinishText(Resources.get().getString("close"));

        // Becomes true only if every library call on the chosen path returns 0. Otherwise
        // failureReason holds a suffix for the localized failure text.
        boolean operationStatus = false;
        String failureReason = "";

        // OP 7 uses the precomputed client LBA and OP 28 the enterprise LBA. Any other value,
        // including the 0 the type page stores before a choice is made, is reported as
        // non-permissible without touching the disk.
        if (model.getNewOP() == 7) {
            // Client OP: only the user LBA is set, no trim
            if (LibInterface.getInstance().setUserLBA(model.getSelectedDisk().deviceId,
                                                      model.getNewClientLBA()) == 0) {
                operationStatus = true;
            } else {
                // Set User LBA Failed
                failureReason = " : Set User LBA Failed";
            }
        } else {
            // The trim must succeed before the user LBA is set; if the trim returns non-zero,
            // setUserLBA is never called. Both calls use the same enterprise LBA value.
            if (model.getNewOP() == 28) {
                // Step 1: Trim
                if (LibInterface.getInstance().trimDisk(model.getSelectedDisk().deviceId,
                                                        model.getNewEntLBA()) == 0) {
                    // Step 2: Set User LBA
                    if (LibInterface.getInstance().setUserLBA(model.getSelectedDisk().deviceId,
                                                              model.getNewEntLBA()) == 0) {
                        operationStatus = true;
                    } else {
                        // Set User LBA Failed.
                        failureReason = " : Set User LBA Failed.";
                        warningPanel.setVisible(true);
                    }
                } else {
                    // Trim Failed.
                    failureReason = " : Trim Failed.";
                    warningPanel.setVisible(true);
                }
            } else {
                // Non-Permissible Mode/OP
                failureReason = " : Non-Permissible Mode/OP";
            }
        }

        try {
            // 100 ms pause before the result is shown. An interrupt only prints its stack trace,
            // and the method carries on.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        msgPanel.setVisible(true);
        Toolkit.getDefaultToolkit().beep();
        // Passing null makes the page use its parent's cursor again, which clears the wait cursor
        // set at the start.
        setCursor(null);
        if (operationStatus) {
            warningPanel.setVisible(true);
            // enableFinish(true) is reached only on success; the failure path leaves the finish
            // state untouched.
            w.enableFinish(true);
            showSucess();
            showWarning(
                    "It is strongly recommended to shutdown and power-on your system for the changes to take effect. (Rebooting system is not sufficient)",
                    "");
            // Refresh the disk list
            DataModel.getInstance().rescanDisks();
        } else {
            // The shown text is the localized "opFail" string followed by one suffix, e.g. " :
            // Trim Failed." when trimDisk returned non-zero.
            showError(failureReason);
        }

    }

    private void showSucess() {
        msgPanel.showSuccessMessage(Resources.get().getString("opSuccess"));
    }

    private void showWarning(String shortMessage, String longMessage) {
        warningPanel.showWarningMessage(shortMessage, longMessage);
    }

    private void showError(String failureReason) {
        msgPanel.showErrorMessage(Resources.get().getString("opFail") + failureReason);
    }

}
