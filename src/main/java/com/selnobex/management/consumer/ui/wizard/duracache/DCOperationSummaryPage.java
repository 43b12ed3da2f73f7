/*
 * Shows the last summary before the cache operation runs: the caching SSD and the HDD, plus a
 * warning text that depends on the operation type. For unconfigure, whether model.configuredSSDs
 * is empty decides the page. With entries it offers Next, relabelled submit, plus Cancel; with
 * none it offers Finish, labelled close, and swaps the content for a notice that no cache group
 * exists. Other types leave button choices to StepSummary.
 */
package com.selnobex.management.consumer.ui.wizard.duracache;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSummary;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DCOperationSummaryPage extends StepSummary {
    private static final long serialVersionUID = 1L;

    private DCOperationModel model;
    private ManageDCWizard mDCWizard;
    private JLabel selectedHDDValues;
    /**
     * Captured in the constructor, so the model's type must be set before this page is built;
     * later changes to it are not seen here.
     */
    private int operationType;
    
    public DCOperationSummaryPage(ManageDCWizard mdpwizard,
            DCOperationModel diskOperationModel, String headertext) {
        super(mdpwizard.getWizard(), diskOperationModel, headertext);
        this.model = diskOperationModel;
        this.mDCWizard = mdpwizard;
        operationType = diskOperationModel.getType();
        
    }

    public boolean showFinish() {
        // For unconfigure, Finish is offered only when there is nothing to unconfigure, so it acts
        // as a close button.
        if (DCOperationModel.DC_UNCONFIGURE != operationType) {
            return super.showFinish();
        } else {
            if(model.configuredSSDs.size() > 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * For unconfigure this is the inverse of showFinish: Next is offered only when at least one
     * configured SSD exists.
     */
    public boolean showNext() {
        if (DCOperationModel.DC_UNCONFIGURE != operationType) {
            return super.showNext();
        } else {
            if(model.configuredSSDs.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }
    public boolean showCancel() {
        if (DCOperationModel.DC_UNCONFIGURE != operationType) {
            return super.showCancel();
        } else {
            if( model.configuredSSDs.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    protected boolean showWarning() {
        return true;
    }

    /**
     * Invoked when this page is shown.
     */
    public void onShow() {
        super.onShow();
        
        if (DCOperationModel.DC_UNCONFIGURE == operationType) {
            mDCWizard.setTitle(Resources.get().getString("manageDCUnconfigureTitle"));
            if(model.configuredSSDs.size() > 0) {
                w.setNextText(Resources.get().getString("submit"));
            } else {
                // No cache group: Next is disabled and Finish is relabelled close, matching
                // showFinish and showNext.
                onNoDiskSelectable();
            }
        } else {
            w.setNextText(Resources.get().getString("submit"));
        }
    }

    /**
     * Besides returning the text, this sets the message type. For an unconfigure with no
     * configured SSDs it also replaces the content panel's contents with a message panel, so
     * calling it changes the page.
     */
    protected String getWarningText() {
        switch (operationType) {
        case DCOperationModel.DC_CONFIGURE:
            String warnText = "<html>" + res.getString("systemRebootWarning") + "<br><html>";

            // The MBR warning is added only when the selected cache disk has an MBR. The text then
            // reads as the reboot warning, then the MBR warning, then the general warning.
            if(model.getSelectedDisk().hasMBR)
                warnText = warnText + res.getString("DCConfigureMBRPresentWarning") + " ";

            warnText = warnText + res.getString("DCConfigureGeneralWarning");
            setMessageType(ERROR_MESSAGE);

            return "<html><font style=\"font-weight=normal\">" + warnText + "</font></html>";

        case DCOperationModel.DC_UNCONFIGURE:
            if(model.configuredSSDs.size() > 0) {
                setMessageType(ERROR_MESSAGE);
                return "<html><font style=\"font-weight=normal\">" + res.getString("systemRebootWarning")
                        + "<br>" + res.getString("DCLongRunningOperationWarning") + "</font></html>";
            } else {
                setMessageType(WARNING_MESSAGE);
                contentPanel.removeAll();
                contentPanel.add(createMsgPanel());
                return "<html><font style=\"font-weight=normal\">" + res.getString("DCNoCacheGroupPresent")
                                + "</font></html>";
            }

        default:
            return new String();
        }
    }

    protected javax.swing.JPanel createDisksPanel() {
        JPanel disksPanel = Utils.getHorizontalPanel();
        disksPanel.setPreferredSize(new Dimension(650, 50));
        disksPanel.setAlignmentX(LEFT_ALIGNMENT);
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new GridLayout(2, 1));
        leftPanel.setOpaque(false);
        leftPanel.setMaximumSize(new Dimension(350, 50));

        JLabel title = new JLabel();
        String titleText = Resources.get().getString("dcCachingSSDLabel");
        title.setText(titleText);
        title.setFont(title.getFont().deriveFont(Font.BOLD, 14));

        // selectedDisksValues is inherited and first assigned here, so
        // populatedSelectedDisksValues relies on this panel having been built.
        selectedDisksValues = new JLabel();
        selectedDisksValues.setFont(selectedDisksValues.getFont().deriveFont(Font.PLAIN, 12));
        leftPanel.add(title);
        leftPanel.add(selectedDisksValues);

        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new GridLayout(2, 1));
        rightPanel.setOpaque(false);
        rightPanel.setMaximumSize(new Dimension(350, 50));

        title = new JLabel();
        titleText = Resources.get().getString("selectedHDDLabel");
        title.setText(titleText);
        title.setFont(title.getFont().deriveFont(Font.BOLD, 14));

        selectedHDDValues = new JLabel();
        // Derived from the SSD value label's font, so both value labels share size and style.
        selectedHDDValues.setFont(selectedDisksValues.getFont().deriveFont(Font.PLAIN, 12));
        rightPanel.add(title, 0);
        rightPanel.add(selectedHDDValues, 1);

        disksPanel.add(leftPanel);
        disksPanel.add(rightPanel);

        return disksPanel;
    }

    @Override
    protected void populatedSelectedDisksValues() {
        // For unconfigure, the loop leaves the labels showing the last configured SSD and the last
        // HDD it caches. The configure case below then overwrites either label if the model also
        // holds a selected disk or HDD.
        switch (operationType) {
            case DCOperationModel.DC_UNCONFIGURE:
                for (DiskInformation ssd : model.configuredSSDs) {
                    if(ssd.getDiskDisplayString() != null) {
                        selectedDisksValues.setText(ssd.getDiskDisplayString());
                    }

                    for (DiskInformation hdd : Utils.getHDDiskInfoList(ssd.dcProps.cachedHDDs)) {
                        selectedHDDValues.setText(hdd.getDiskDisplayString());
                    }
                }
            // falls through
            case DCOperationModel.DC_CONFIGURE:
                if(model.getSelectedDisk() != null) {
                    selectedDisksValues.setText(model.getSelectedDisk().getDiskDisplayString());
                }

                if(model.getSelectedHDD() != null) {
                    selectedHDDValues.setText(model.getSelectedHDD().getDiskDisplayString());
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected String getHTMLContent() {
        // Always returns an empty string.
        StringBuilder summaryText = new StringBuilder();


        return summaryText.toString();
    }

    protected void onNoDiskSelectable() {
        w.enableNext(false);
        w.setFinishText(Resources.get().getString("close"));
    }

}
