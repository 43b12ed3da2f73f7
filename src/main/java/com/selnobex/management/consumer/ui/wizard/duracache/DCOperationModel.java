/*
 * Holds the choices shared by the cache wizard's pages: the operation type, the chosen HDD, the
 * cache mode, the hosting dialog, the SSDs already configured, and the success flag the action
 * page sets.
 */
package com.selnobex.management.consumer.ui.wizard.duracache;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

import java.util.ArrayList;

public class DCOperationModel extends com.selnobex.management.consumer.ui.wizard.OperationModel {

    public static final int DC_OPERATIONS = 1;

    public static final int DC_CONFIGURE = 0;
    public static final int DC_UNCONFIGURE = 1;
    public static final int DC_MODIFY = 2;
    /**
     * Values stored by the cache-mode page through setSelectedCacheMode.
     */
    static final int WRITETHRU =0;
    static final int WRITEAROUND = 1;
    static final int WRITEBACK = 2;

    private int selectedCacheMode;
    /**
     * Stays -1 until setType is called; getTypeString returns an empty string for it and for any
     * other unknown value.
     */
    private int type = -1;
    private DiskInformation selectedHDD;
    /** wizard dialog */
    private WizardDialog wizDlg = null;
    /**
     * Set by the action page when its task finishes: 1 when the task returned no error text, 0
     * otherwise.
     */
    public int DC_OPERATION_SUCCESS = 0;
    /**
     * Read by the summary page to choose its buttons and warning for unconfigure; the action page
     * clears only the group of the first entry.
     */
    public ArrayList<DiskInformation> configuredSSDs;

    public DiskInformation getSelectedHDD() {
        return selectedHDD;
    }

    public void setSelectedHDD(DiskInformation disk) {
        selectedHDD = disk;
    }

    public int getType() {
        return type;
    }

    public void setType(int t) {
        type = t;
    }

    public int getSelectedCacheMode() {
        return selectedCacheMode;
    }

    public void setSelectedCacheMode(int selectedCacheMode) {
        this.selectedCacheMode = selectedCacheMode;
    }

    public String getTypeString() {
        switch(type) {
        case DC_CONFIGURE:
            return Resources.get().getString("configureDuracache");

        case DC_UNCONFIGURE:
            return Resources.get().getString("unconfigureDuracache");
        case DC_MODIFY:
            return Resources.get().getString("modifyDuracache");
        default:
            return "";
        }
    }

    public void setWizardDialog(WizardDialog wizDlg) {
        this.wizDlg = wizDlg;
    }

    public WizardDialog getWizardDialog() {
        return wizDlg;
    }

}
