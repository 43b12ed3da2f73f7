/*
 * Lets the user pick a disk in the cache wizard and stores the choice in the shared
 * DCOperationModel. A step built with type 2 stores it as the HDD; any other type stores it as the
 * selected disk. enableDisk adds licence, security and lock checks on top of the base disk filter
 * when configuring, and records its verdict in enableMBRText. The inner renderer reads that field
 * to enable or grey out an extra MBR label shown beside each disk's details.
 */
package com.selnobex.management.consumer.ui.wizard.duracache;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSelectDisk;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class DCConfigureStepSelectDisk extends StepSelectDisk {
    private static final long serialVersionUID = 1L;

    private ManageDCWizard mDCWizard = null;

    /**
     * Type 2 sends the chosen row to setSelectedHDD and every other value to setSelectedDisk; the
     * same value is also passed to the base step.
     */
    private int diskType;

    /**
     * Holds the result of the latest enableDisk call and is shared with the renderer, which
     * enables the MBR label only while it is true.
     */
    private boolean enableMBRText;

    public DCConfigureStepSelectDisk(ManageDCWizard wizard,
            DCOperationModel operationModel, int type, String header) {
        super(wizard.getWizard(), operationModel, header, type);
        mDCWizard = wizard;
        this.diskType = type;
        enableMBRText = false;
    }

    @Override
    public boolean onNext() {
        updateNext(); // the renderer may have cleared the selection since (a drive became busy)
        // With no disk selected, returning false keeps the wizard on this step.
        if (selectedDisk != null) {
            // Save the selected disk
            if (diskType == 2) {
                ((DCOperationModel) model)
                        .setSelectedHDD((DiskInformation) tableModel
                                .getSelectedRow());
            } else {
                model.setSelectedDisk((DiskInformation) tableModel
                        .getSelectedRow());
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        mDCWizard.setTitle(Resources.get().getString("manageDCConfigureTitle"));
    }

    @Override
    protected boolean enableDisk(DiskInformation diskInfo, StringBuffer err) {
        boolean retVal = super.enableDisk(diskInfo, err);
        String errInfo = null;

        // Based on wizard type add more checks
        // The MBR label follows the disk's enabled state
        enableMBRText = retVal;
        // If the base checks reject the disk, it is returned at once and err keeps whatever the
        // base wrote.
        if (!retVal) {
            return retVal;
        } else {
            DCOperationModel model = (DCOperationModel) this.model;

            // The extra checks run only when configuring; unconfigure and modify accept whatever
            // the base accepted. A licensed disk that is both security-enabled and locked reports
            // the security message, because that test comes first.
            if (model.getType() == DCOperationModel.DC_CONFIGURE) {

                if (diskInfo.licensed) {
                    if (diskInfo.isSecurityEnabled) {
                        retVal = false;
                        errInfo = res.getString("securityEnabled");
                    } else if (diskInfo.isLocked) {
                        retVal = false;
                        errInfo = res.getString("lockedDisk");
                    }
                } else {
                    retVal = false;
                    errInfo = res.getString("diskNotDCLicensed");
                }
            }
        }

        // err is optional. When given, it ends up holding exactly this step's message, or is
        // emptied when the disk passed, so no base text lingers.
        if (errInfo != null) {
            // Set the error message
            if (err != null) {
                err.setLength(0);
                err.append(errInfo);
            }
        } else {
            if (err != null) {
                err.setLength(0);
            }
        }

        // Set again so the MBR label follows the final verdict, including the extra checks, not
        // just the base one.
        enableMBRText = retVal;
        return retVal;
    }

    @Override
    protected DiskInformationRenderer createDiskInformationRenderer() {
        return new DCDiskInformationRenderer();
    }

    private class DCDiskInformationRenderer extends DiskInformationRenderer {
        private static final long serialVersionUID = 1L;

        private JLabel mbrLabel = new JLabel();

        public DCDiskInformationRenderer() {
            super();
            mbrLabel.setHorizontalAlignment(JLabel.TRAILING);
            diskPanel.add(mbrLabel);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            // Selection and focus flags are ignored, so selected rows draw like the others. A
            // value that is not a DiskInformation leaves whatever the previous row drew.
            if (value instanceof DiskInformation) {
                setTableCellData((DiskInformation) value);
            }

            return this;
        }

        @Override
        protected void setTableCellData(DiskInformation diskInfo) {
            super.setTableCellData(diskInfo);
            if (diskInfo.hasMBR) {
                mbrLabel.setText("MBR");
            } else {
                mbrLabel.setText("");
            }
            if (enableMBRText == false) {
                mbrLabel.setEnabled(false);
            } else {
                mbrLabel.setEnabled(true);
            }
        }
    }
}
