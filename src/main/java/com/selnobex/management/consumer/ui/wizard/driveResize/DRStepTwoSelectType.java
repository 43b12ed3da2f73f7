/*
 * Page where the user picks the target over-provisioning mode: client (OP 7) or enterprise (OP
 * 28). On each show, onShow takes the new user capacity as a share of the disk's raw flash size
 * and turns it into an LBA count and a size through the shared model. It stores these in the model
 * and asks the library whether the target is feasible. When the current OP is 7 or 28, only the
 * opposite option is offered and preselected. For any other OP both options appear, and a click
 * runs multiOptionOPCheck to check feasibility and enable Next. onNext then writes the chosen OP
 * into the model.
 */
package com.selnobex.management.consumer.ui.wizard.driveResize;

import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DRStepTwoSelectType extends AbstractPage {

    private static final long serialVersionUID = 1L;

    /**
     * Shared wizard model. This page reads the selected disk and currentOP, and writes newOP plus
     * the client and enterprise LBAs and sizes.
     */
    private DriveResizeOperationModel model;

    private JPanel contentPanel = null;
    private JPanel msgContainerPanel = null;
    private JPanel opTypePanel = null;
    /**
     * infoMsgPanel describes the chosen mode and errorMsgPanel reports an infeasible resize.
     * onShow and multiOptionOPCheck hide both first and then show at most one.
     */
    private MessagePanel infoMsgPanel = null;
    private MessagePanel errorMsgPanel = null;

    private JLabel description = null;

    private ButtonGroup operationTypeGroup;
    /**
     * The radio labels start empty; onShow fills them with the mode name and the new size.
     */
    private Utils.RadioButtonItem client;
    private Utils.RadioButtonItem enterprise;

    /**
     * One static border shared by the heading label and both radio buttons, so all three share the
     * same insets.
     */
    private static final EmptyBorder radioButtonSpacing = new EmptyBorder(1, 5, 10, 1);

    public DRStepTwoSelectType(Wizard aWizard, DriveResizeOperationModel aModel) {
        super(aWizard);
        model = aModel;
        this.setOpaque(false);
        // set up the layout of this screen
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        createUI();

        initHandlers();
    }

    private void createUI() {

        // step two image
        JPanel panelTop = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE);
        panelTop.setOpaque(false);
        panelTop.setPreferredSize(new Dimension(680, 55));

        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout(0, 20));
        contentPanel.setOpaque(false);
        contentPanel.setBorder(new EmptyBorder(0, 15, 10, 0));

        opTypePanel = Utils.getVerticalPanel();

        // label
        description = new JLabel(res.getString("opType"));
        description.setBounds(0, description.getY(), description.getWidth(), description.getHeight());
        description.setFont(description.getFont().deriveFont(Font.BOLD, 14));
        description.setAlignmentX(Component.LEFT_ALIGNMENT);
        description.setBorder(radioButtonSpacing);

        // Radio button client mode OP
        client = new Utils.RadioButtonItem("", false);
        client.setOpaque(false);
        client.setAlignmentX(Component.LEFT_ALIGNMENT);
        client.setBorder(radioButtonSpacing);

        // Radio button enterprise mode OP
        enterprise = new Utils.RadioButtonItem("", false);
        enterprise.setOpaque(false);
        enterprise.setAlignmentX(Component.LEFT_ALIGNMENT);
        enterprise.setBorder(radioButtonSpacing);

        msgContainerPanel = new JPanel();
        msgContainerPanel.setOpaque(false);
        infoMsgPanel = new MessagePanel();
        errorMsgPanel = new MessagePanel();
        msgContainerPanel.setLayout(new BorderLayout());
        msgContainerPanel.add(infoMsgPanel, BorderLayout.NORTH);
        msgContainerPanel.add(errorMsgPanel, BorderLayout.CENTER);
        msgContainerPanel.setVisible(true);
        infoMsgPanel.setVisible(false);
        errorMsgPanel.setVisible(false);

        // The group keeps at most one mode selected, and clearSelection in onShow resets both
        // through it.
        operationTypeGroup = new ButtonGroup();
        operationTypeGroup.add(client);
        operationTypeGroup.add(enterprise);

        opTypePanel.add(description);
        opTypePanel.add(client);
        opTypePanel.add(enterprise);

        contentPanel.add(opTypePanel, BorderLayout.NORTH);
        contentPanel.add(msgContainerPanel, BorderLayout.CENTER);

        this.add(panelTop, BorderLayout.NORTH);
        this.add(contentPanel, BorderLayout.CENTER);
    }


    /**
     * A single listener serves both radios and maps the source to its OP value: client gives 7 and
     * enterprise gives 28.
     */
    private void initHandlers() {
        ActionListener opTypeListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionevent) {
                if (actionevent.getSource().equals(client)) {
                    multiOptionOPCheck(7);
                } else if (actionevent.getSource().equals(enterprise)) {
                    multiOptionOPCheck(28);
                }
            }
        };

        client.addActionListener(opTypeListener);
        enterprise.addActionListener(opTypeListener);

    }

    /**
     * Any state other than client selected stores 28, and the method always returns true. This
     * relies on Next being disabled whenever no valid option is selected, which onShow and
     * multiOptionOPCheck ensure.
     */
    @Override
    public boolean onNext() {
        // update the model here (Set the new OP)
        if (client.isSelected()) {
            model.setNewOP(7);
        } else {
            model.setNewOP(28);
        }
        return true;
    }

    @Override
    public boolean showFinish() {
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();

        // Get the model and initialize the UI:

        // we will start assuming that model does not hold client & enterprise
        // modes info
        // we will calculate info from the selected disk and
        // update it in the data model object

        model.setNewOP(0); // unselect everything

        // The selection is cleared on every show, so a choice from an earlier visit does not carry
        // over.
        operationTypeGroup.clearSelection();

        int currentOP = model.getCurrentOP();

        // Both targets are a fixed share of this raw flash size, not of the disk's current user
        // capacity.
        long rawCapacityGB = model.getSelectedDisk().deviceFlashSizeGB;
        long userCapacityGB = 0L;
        int targetOP = 0;

        // Example: a 128 GB disk at OP 7 targets 28. That gives 100 GB user capacity, which
        // becomes 195371568 LBAs and a size of about 93.16. Only the enterprise values are
        // refreshed here, so the client values keep whatever the model held before.
        if (currentOP == 7) {
            targetOP = 28;
            userCapacityGB = calculateNewSizeFromOP(currentOP, rawCapacityGB, targetOP);

            model.setNewEntLBA(model.getUserLBA(userCapacityGB));
            model.setNewEntSize(model.getLBAToSizeInGB(model.getNewEntLBA()));
        } else {
            if (currentOP == 28) {
                targetOP = 7;
                // The same 128 GB disk at OP 28 targets 7. That gives 120 GB, 234441648 LBAs and a
                // size of about 111.79.
                userCapacityGB = calculateNewSizeFromOP(currentOP, rawCapacityGB, targetOP);

                model.setNewClientLBA(model.getUserLBA(userCapacityGB));
                model.setNewClientSize(model.getLBAToSizeInGB(model.getNewClientLBA()));
            } else {
                // both targets are offered; targetOP stays 0
                userCapacityGB = calculateNewSizeFromOP(currentOP, rawCapacityGB, 28);

                // Both the enterprise and the client values are stored, so a later click on either
                // radio can be checked without recomputing.
                model.setNewEntLBA(model.getUserLBA(userCapacityGB));
                model.setNewEntSize(model.getLBAToSizeInGB(model.getNewEntLBA()));

                userCapacityGB = calculateNewSizeFromOP(currentOP, rawCapacityGB, 7);

                model.setNewClientLBA(model.getUserLBA(userCapacityGB));
                model.setNewClientSize(model.getLBAToSizeInGB(model.getNewClientLBA()));

            }
        }

        infoMsgPanel.setVisible(false);
        errorMsgPanel.setVisible(false);

        // true if resizing to the target OP is feasible
        if (chkOPFeasibility(targetOP)) {
            // Labels are formatted after a cast to float in the default locale, e.g. "(111.79
            // GB)". The label of an option that is hidden below is also built, from whatever size
            // the model currently holds.
            client.setText(res.getString("client")
                    + " ("
                    + NumberFormat.getInstance().format((float) model.getNewClientSize())
                            .trim() + " GB)");

            enterprise.setText(res.getString("enterprise")
                    + " ("
                    + NumberFormat.getInstance().format((float) model.getNewEntSize()).trim()
                    + " GB)");

            description.setText(res.getString("opType"));
            // setSelected does not fire the action listener, so newOP is set directly here and
            // enableNext(true) lets the user continue without clicking.
            if (currentOP == 7) {
                model.setNewOP(28);

                // hide the client option
                client.setVisible(false);
                enterprise.setVisible(true);
                enterprise.setEnabled(true);
                enterprise.setSelected(true);

                w.enableNext(true);
                infoMsgPanel.showInformationMessage(res.getString("enterpriseInfo"));
                infoMsgPanel.setVisible(true);
            } else if (currentOP == 28) {
                model.setNewOP(7);
                enterprise.setVisible(false);
                client.setVisible(true);
                client.setSelected(true);
                client.setEnabled(true);
                w.enableNext(true);

                infoMsgPanel.showInformationMessage(res.getString("clientInfo"));
                infoMsgPanel.setVisible(true);
            } else {
                // other OP: both radio buttons are visible
                client.setVisible(true);
                enterprise.setVisible(true);
                client.setEnabled(true);
                enterprise.setEnabled(true);

                // Next stays disabled until a radio click passes multiOptionOPCheck.
                w.enableNext(false);
                description.setText(res.getString("selectOPType"));
            }
        } else { // OP resize is infeasible
            // Only current OP 7 or 28 can reach this branch, because targetOP 0 always counts as
            // feasible. The single option is shown disabled, and its label has no parentheses.
            if (currentOP == 7) {
                enterprise.setVisible(true);
                enterprise.setEnabled(false);
                client.setVisible(false);
                enterprise.setText(res.getString("enterprise")
                        + " "
                        + NumberFormat.getInstance()
                                .format((float) model.getNewEntSize()).trim()
                        + " GB");
            } else if (currentOP == 28) {
                client.setVisible(true);
                client.setEnabled(false);
                enterprise.setVisible(false);
                client.setText(res.getString("client")
                        + " "
                        + NumberFormat.getInstance()
                                .format((float) model.getNewClientSize()).trim()
                        + " GB");

            }

            errorMsgPanel.showErrorMessage(res.getString("OPerrorMessge"));
            errorMsgPanel.setVisible(true);
            // newOP stays at the 0 stored at the start of onShow, and Next is disabled.
            w.enableNext(false);
        }
    }


    /**
     * Asks the library whether the selected disk can take the LBA precomputed for targetOP. For
     * targetOP 0 it returns true without calling the library.
     */
    private boolean chkOPFeasibility(int targetOP) {
        if (targetOP == 0)
            return true;

        int resizeTarget = -1;// 1 - client, 0 - enterprise
        long targetLBA = 0;

        // Get the feasibility OP
        if (targetOP == 7) {
            targetLBA = model.getNewClientLBA();
            resizeTarget = 1;
        } else if (targetOP == 28) {
            targetLBA = model.getNewEntLBA();
            resizeTarget = 0;
        }

        // Uses the LBAs stored by onShow, so it only gives a meaningful answer after onShow has
        // run for the current disk.
        if (LibInterface.getInstance().checkOPFeasibility(model.getSelectedDisk().deviceId,
                                                          targetLBA,
                                                          resizeTarget)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Runs on a radio click. If the clicked target is feasible, it sets newOP, shows the matching
     * info text and enables Next. Otherwise it shows the error text and disables Next, and newOP
     * keeps its earlier value, which onNext overwrites anyway.
     */
    private void multiOptionOPCheck(int targetOP) {
        infoMsgPanel.setVisible(false);
        errorMsgPanel.setVisible(false);
        boolean OPErrorFlag = false;
        boolean isFeasibleOP = false;

        if (targetOP == 7) {
            isFeasibleOP = chkOPFeasibility(7);
            if (isFeasibleOP) {
                model.setNewOP(7);
                infoMsgPanel.setVisible(true);
                infoMsgPanel.showInformationMessage(res.getString("clientInfo"));
                w.enableNext(true);
            } else {
                OPErrorFlag = true;
            }
        } else if (targetOP == 28) {
            isFeasibleOP = chkOPFeasibility(28);
            if (isFeasibleOP) {
                model.setNewOP(28);
                infoMsgPanel.setVisible(true);
                infoMsgPanel.showInformationMessage(res.getString("enterpriseInfo"));
                w.enableNext(true);
            } else {
                OPErrorFlag = true;
            }
        }

        if (OPErrorFlag) {

            infoMsgPanel.setVisible(false);
            errorMsgPanel.showErrorMessage(res.getString("OPerrorMessge"));
            errorMsgPanel.setVisible(true);
            w.enableNext(false);
        }
    }

    /**
     * Returns a share of rawCapacity chosen by the target, truncated by the long cast: 78.125% for
     * 28, 93.75% for 7, and 0 for any other target. A raw capacity of 128 gives 100 and 120; 500
     * gives 390 (from 390.625) and 468 (from 468.75).
     */
    public long calculateNewSizeFromOP(int OP, long rawCapacity, int OPTypeNewTarget) {
        // Formulae
        // ------------------------------------------------------------------------------------------------------
        // | OP changes | % of Raw Capacity |
        // ------------------------------------------------------------------------------------------------------
        // | Client to Enterprise | 78.125 |
        // ------------------------------------------------------------------------------------------------------
        // | Enterprise to Client | 93.75 |
        // ------------------------------------------------------------------------------------------------------


        long userCapacity = 0;
        if (OPTypeNewTarget == 28) {
            userCapacity = (long) (rawCapacity * (78.125 / 100.0));
        } else if (OPTypeNewTarget == 7) {
            userCapacity = (long) (rawCapacity * (93.75 / 100.0));
        }

        return userCapacity;
    }



}
