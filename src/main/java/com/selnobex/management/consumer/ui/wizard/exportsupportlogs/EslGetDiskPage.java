/*
 * Disk selection step of the support-log wizard, reusing StepSelectDisk with the step-one header
 * image. enableDisk decides for each disk whether it can be chosen, and may fill a tooltip
 * explaining why not.
 */
package com.selnobex.management.consumer.ui.wizard.exportsupportlogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSelectDisk;

import aldazo.AldazoLibrary;

/**
 * This page asks the user to choose the physical disk from which to obtain log.
 */

public class EslGetDiskPage extends StepSelectDisk
{
	private static final long serialVersionUID = 1L;

	public EslGetDiskPage(ExportSupportLogWizard wizard, EslOperationModel model)
    {
        super(wizard.getWizard(), model, Utils.FOUR_STEP_WIZARD_STEP_ONE_IMAGE);
    }

    @Override
    public boolean showBack()
    {
        return false;
    }

    @Override
    public boolean enableNext()
    {
        // Next starts disabled on this first page.
        return false;
    }

    @Override
    protected boolean enableDisk(DiskInformation di, StringBuffer toolTipMessage)
    {
        boolean enabled = true;

        // A busy disk is disabled and its tooltip is replaced with the busy text; an idle disk
        // gets its tooltip cleared. The buffer may be null, in which case only the result is
        // computed.
        if(DataModel.getInstance().isBusy(di.deviceId))
        {
            enabled = false;
            if (toolTipMessage != null)
            {
            	toolTipMessage.setLength(0);
            	if(DataModel.getInstance().isBusy(di.deviceId))
            		toolTipMessage.append(Resources.get().getString("diskbusy"));
            }
        }
        else
        {
        	enabled = true;
            if (toolTipMessage != null)
            {
                toolTipMessage.setLength(0);
            }
        }
        // Only device types 4 and 2 are supported, and never on SF-3700 controllers
        if(di.controllerType.equalsIgnoreCase("SF-3700")){
        	// These later checks can only turn a disk off, and they leave the tooltip as set
        	// above, so an idle disk on an SF-3700 controller is disabled with an empty tooltip;
        	// controllerType must be non-null here.
        	enabled = false;
        }else if(di.deviceType != AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY
        		&& di.deviceType != AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_TITAN){
        	// Only Albany and Titan disks can be selected, matching the two device types
        	// EslActionPage knows how to export.
        	enabled = false;
        }

        return enabled;
    }
}
