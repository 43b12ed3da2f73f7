/*
 * Lets the user choose the cache write policy and stores it in the model as one of
 * DCOperationModel's cache-mode constants when Next is pressed. Write-back starts selected and the
 * other two choices are disabled, so in practice write-back is what gets stored. onShow makes the
 * two disabled buttons unfocusable, and a shared focus listener restores their focusability once
 * any of the three buttons gains focus.
 */
package com.selnobex.management.consumer.ui.wizard.duracache;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DCSelectCacheMode extends AbstractPage {
    private static final long serialVersionUID = 1L;

    private DCOperationModel model;

    private javax.swing.JPanel contentPanel;

    private Utils.RadioButtonItem writeThru;
    private Utils.RadioButtonItem writeBack;
    private Utils.RadioButtonItem writeAround;

    public DCSelectCacheMode(Wizard w, DCOperationModel model) {
        super(w);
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

    /**
     * Next is always enabled, since a mode is preselected.
     */
    public boolean enableNext() {
        return true;
    }

    public void onShow() {
        writeThru.setFocusable(false);
        writeAround.setFocusable(false);
        writeThru.setFocusPainted(false);
        writeAround.setFocusPainted(false);
    }

    /**
     * Runs the base check first and stores nothing if it fails.
     */
    public boolean onNext() {
        if (super.onNext()) {
            // Write-through and write-back map to their constants; the else branch stores
            // write-around.
            if (writeThru.isSelected()) {
                this.model.setSelectedCacheMode(DCOperationModel.WRITETHRU);
            } else if (writeBack.isSelected()) {
                this.model.setSelectedCacheMode(DCOperationModel.WRITEBACK);
            } else this.model.setSelectedCacheMode(DCOperationModel.WRITEAROUND);
            return true;
        } else {
            return false;
        }
    }

    private void createContents() {
        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BorderLayout());

        BGImagePanel bg = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE);
        bg.setPreferredSize(new Dimension(670, 55));

        javax.swing.JPanel descPanel = new JPanel();
        descPanel.setOpaque(false);
        descPanel.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.LEFT, 15, 20));

        javax.swing.JLabel label = new JLabel(res.getString("manageDCSelectCacheMode"));
        label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD, 14));
        label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        descPanel.add(label);

        javax.swing.JPanel radioPanel = new JPanel();
        radioPanel.setOpaque(false);
        radioPanel.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.LEFT, 0, 0));

        // The ButtonGroup keeps the three choices mutually exclusive.
        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
        writeThru = new Utils.RadioButtonItem(
                Resources.get().getString("writeThru"), false);
        writeThru.setOpaque(false);

        writeBack = new Utils.RadioButtonItem(
                Resources.get().getString("writeBack"), false);
        writeBack.setOpaque(false);

        writeAround = new Utils.RadioButtonItem(
                Resources.get().getString("writeAround"), true);
        writeAround.setOpaque(false);

        // default selection is Writeback
        writeBack.setSelected(true);

        //Currently disabling Writethru and Writearound
        writeThru.setEnabled(false);
        writeAround.setEnabled(false);

        group.add(writeThru);
        group.add(writeBack);
        group.add(writeAround);

        // Restores focus behaviour for the two buttons that onShow made unfocusable. focusLost
        // does nothing, so once restored they stay focusable until the next onShow.
        FocusListener focusListener = new FocusListener() {
            public void focusGained(FocusEvent e) {
                writeThru.setFocusable(true);
                writeAround.setFocusable(true);
                writeThru.setFocusPainted(true);
                writeAround.setFocusPainted(true);
            }
            public void focusLost(FocusEvent e) {
            }
        };
        writeThru.addFocusListener(focusListener);
        writeBack.addFocusListener(focusListener);
        writeAround.addFocusListener(focusListener);

        // A 12-pixel gap indents the buttons from the panel's left edge.
        radioPanel.add(Box.createRigidArea(new Dimension(12, 0)));
        radioPanel.add(writeThru);
        radioPanel.add(writeBack);
        radioPanel.add(writeAround);

        contentPanel.add(descPanel, BorderLayout.NORTH);
        contentPanel.add(radioPanel, BorderLayout.CENTER);

        add(bg, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }

}
