/*
 * Holds the values the diagnostic wizard pages pass to one another: the chosen test type, the LBA
 * range for a selective test and the owning wizard dialog. getTypeString turns the type code into
 * its localized display name.
 */
package com.selnobex.management.consumer.ui.wizard.diagnostic;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.OperationModel;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

/**
 * Collects run-time messages passed between wizard pages.
 */
class RunDiagnosticOperationModel extends OperationModel {

    static final int RD_SHORT_SELF_TEST = 0;
    static final int RD_EXTENDED_SELF_TEST = 1;
    static final int RD_SELECTIVE_SELF_TEST = 2;

    /**
     * Stays -1 until step two's onNext calls setType; getTypeString then returns an empty string.
     */
    private int type = -1;
    /**
     * The range fields are written only when the selective test is chosen; for the other types
     * they keep their previous values, which start at 0.
     */
    private long startLBA; // the start LBA of selective self-test
    private long endLBA; // the end LBA of selective self-test
    private WizardDialog wizDlg = null;

    public long getStartLBA() {
        return startLBA;
    }

    public void setStartLBA(long startLBA) {
        this.startLBA = startLBA;
    }

    public long getEndLBA() {
        return endLBA;
    }

    public void setEndLBA(long endLBA) {
        this.endLBA = endLBA;
    }

    public int getType() {
        return type;
    }

    public void setType(int t) {
        type = t;
    }

    public String getTypeString() {
        switch (type) {
        case RD_SHORT_SELF_TEST:
            return Resources.get().getString("shortTest");
        case RD_EXTENDED_SELF_TEST:
            return Resources.get().getString("extendedTest");
        case RD_SELECTIVE_SELF_TEST:
            return Resources.get().getString("selectiveTest");
        default:
            return "";
        }
    }

    public void setWizardDialog(WizardDialog dlg) {
        wizDlg = dlg;
    }

    public WizardDialog getWizardDialog() {
        return wizDlg;
    }
}
