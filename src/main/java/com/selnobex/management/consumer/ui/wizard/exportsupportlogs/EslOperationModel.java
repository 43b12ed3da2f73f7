/*
 * Mutable settings object for the export-support-logs wizard, shared by every page: pages write
 * the user's choices into it and later pages read them back. It holds the output type, the
 * destination path, an optional dump file path and burner file, ten boolean flags choosing which
 * log sections to collect, and a reference back to the dialog. Apart from getTypeString, which
 * maps the type code to a localized label, every method is a plain getter or setter.
 */
package com.selnobex.management.consumer.ui.wizard.exportsupportlogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.OperationModel;
import com.selnobex.management.consumer.ui.wizard.WizardDialog;

public class EslOperationModel extends OperationModel
{
    /**
     * Output type codes taken by setType and mapped to labels by getTypeString; they are
     * package-private, so only classes in this package can name them.
     */
    final static int ESL_OUTPUT_TYPE_TEXT = 0;
    final static int ESL_OUTPUT_TYPE_BINARY = 1;
    final static int ESL_OUTPUT_TYPE_BOTH = 2;

    /**
     * One of the ESL_OUTPUT_TYPE codes, or -1 until set.
     */
    private int type;
    /**
     * Set by EslGetLogFilePage.onNext either to a bare directory or, for SF_DEV_DEVICE_TYPE_ALBANY
     * disks, to a full DriveLog file name.
     */
    private String filePath;
    /**
     * Empty unless the selected disk is of type SF_DEV_DEVICE_TYPE_ALBANY, in which case it holds
     * the DumpLog file name.
     */
    private String dumpFilePath;
    /**
     * Absolute path of the .bin file picked on EslGetLogFilePage, or empty when the disk type
     * needs none.
     */
    private String burnerFile;

    private boolean identifyData;
    private boolean diagIdentity;
    private boolean diagInfo;
    private boolean cduData;
    private boolean mfgDefectList;
    private boolean grownDefectList;
    private boolean driveFormatSetting;
    private boolean smartAttributeLog;
    private boolean panicData;
    private boolean eventLog;
    
    
    /**
     * Dialog that owns this wizard, set by ExportSupportLogWizard right after the model is
     * created.
     */
    private WizardDialog wizDlg = null;

    public EslOperationModel()
    {
        // -1 matches no output type constant, so getTypeString returns an empty string until
        // setType is called.
        this.type = -1;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int t)
    {
        this.type = t;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String f)
    {
        this.filePath = f;
    }
    
    public String getDumpFilePath()
    {
        return dumpFilePath;
    }

    public void setDumpFilePath(String f)
    {
        this.dumpFilePath = f;
    }

    public boolean isIdentifyData()
    {
        return identifyData;
    }

    public void setIdentifyData(boolean identifyData)
    {
        this.identifyData = identifyData;
    }

    public boolean isDiagIdentity()
    {
        return diagIdentity;
    }

    public void setDiagIdentity(boolean diagIdentity)
    {
        this.diagIdentity = diagIdentity;
    }

    public boolean isDiagInfo()
    {
        return diagInfo;
    }

    public void setDiagInfo(boolean diagInfo)
    {
        this.diagInfo = diagInfo;
    }

    public boolean isCduData()
    {
        return cduData;
    }

    public void setCduData(boolean cduData)
    {
        this.cduData = cduData;
    }

    public boolean isMfgDefectList()
    {
        return mfgDefectList;
    }

    public void setMfgDefectList(boolean mfgDefectList)
    {
        this.mfgDefectList = mfgDefectList;
    }

    public boolean isGrownDefectList()
    {
        return grownDefectList;
    }

    public void setGrownDefectList(boolean grownDefectList)
    {
        this.grownDefectList = grownDefectList;
    }

    public boolean isDriveFormatSetting()
    {
        return driveFormatSetting;
    }

    public void setDriveFormatSetting(boolean driveFormatSetting)
    {
        this.driveFormatSetting = driveFormatSetting;
    }

    public boolean isSmartAttributeLog()
    {
        return smartAttributeLog;
    }

    public void setSmartAttributeLog(boolean smartAttributeLog)
    {
        this.smartAttributeLog = smartAttributeLog;
    }

    public boolean isPanicData()
    {
        return panicData;
    }

    public void setPanicData(boolean panicData)
    {
        this.panicData = panicData;
    }

    public boolean isEventLog()
    {
        return eventLog;
    }

    public void setEventLog(boolean eventLog)
    {
        this.eventLog = eventLog;
    }

    /**
     * Example: type 1 (ESL_OUTPUT_TYPE_BINARY, as set in EslGetLogFilePage.onNext) returns the
     * logFileTypeBinary resource, while any unknown code, including the initial -1, returns an
     * empty string.
     */
    public String getTypeString()
    {
        switch (type)
        {
        case EslOperationModel.ESL_OUTPUT_TYPE_TEXT:
            return Resources.get().getString("logFileTypeText");
        case EslOperationModel.ESL_OUTPUT_TYPE_BINARY:
            return Resources.get().getString("logFileTypeBinary");
        case EslOperationModel.ESL_OUTPUT_TYPE_BOTH:
            return Resources.get().getString("logFileTypeBoth");
        default:
            return "";
        }
    }

    /**
     * Set wizard dialog box.
     * 
     * @param dialog
     *            WizardDialog
     */
    public void setWizardDialog(final WizardDialog dialog)
    {

        this.wizDlg = dialog;

    }

    /**
     * Get wizard dialog box.
     * 
     * @return WizardDialog
     */
    public WizardDialog getWizardDialog()
    {

        return this.wizDlg;

    }

    public void setBurnerFile(String burnerFile)
    {
        this.burnerFile = burnerFile;
    }

    public String getBurnerFile()
    {
        return burnerFile;
    }
}
