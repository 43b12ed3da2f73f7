/*
 * First wizard page, which reuses the shared disk-selection step with the step-one image and no
 * Back button, and also refuses the boot drive.
 */
package com.selnobex.management.consumer.ui.wizard.secureerase;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSelectDisk;
import com.selnobex.management.consumer.ui.wizard.Wizard;

public class EdStepOneSelectDisk extends StepSelectDisk {
	private static final long serialVersionUID = 1L;

	public EdStepOneSelectDisk(Wizard w, EraseDataOperationModel model) {
		super(w, model, Utils.FOUR_STEP_WIZARD_STEP_ONE_IMAGE);
	}
	
	@Override
	public boolean showBack() {
		return false;
	}

	@Override
	protected boolean enableDisk(DiskInformation disk, StringBuffer msgBuf) {
		boolean isEnabled = super.enableDisk(disk, msgBuf) ;
		
		// The boot-drive check runs only if the base rules allowed the disk, so a disk already
		// refused there gets no second reason here. msgBuf may be null when the caller wants no
		// reason text.
		if(isEnabled &&
				disk.bootDrive) {
			isEnabled = false;
			if(msgBuf != null) {
				msgBuf.append(Resources.get().getString("bootdriveoperationdisabled"));
			}
		}
		
		return isEnabled; 
	}
}
