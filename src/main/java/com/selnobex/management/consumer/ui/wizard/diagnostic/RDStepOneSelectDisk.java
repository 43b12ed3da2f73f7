/*
 * Provides the wizard's first step, listing disks and choosing which ones can be picked. A disk is
 * disabled when DataModel reports it busy or when its controller type is "SF-3700", and the chosen
 * disk is stored in the shared model on Next.
 */
package com.selnobex.management.consumer.ui.wizard.diagnostic;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSelectDisk;
import com.selnobex.management.consumer.ui.wizard.Wizard;

public class RDStepOneSelectDisk extends StepSelectDisk {

	private RunDiagnosticOperationModel model;

	private static final long serialVersionUID = 1L;

	public RDStepOneSelectDisk(Wizard w, RunDiagnosticOperationModel model) {
		super(w, model, Utils.FOUR_STEP_WIZARD_STEP_ONE_IMAGE);
		this.model = model;
	}

	@Override
	public boolean showBack() {
		return false;
	}

	@Override
	protected boolean enableDisk(DiskInformation disk, StringBuffer op) {
		
		boolean isDiskEnabled = true;

		if (DataModel.getInstance().isBusy(disk.deviceId)) {
			isDiskEnabled = false;
			if (op != null) {
				op.setLength(0);
				if (DataModel.getInstance().isBusy(disk.deviceId)) {
					op.append(Resources.get().getString("diskbusy"));
				}
			}
		} else {
			isDiskEnabled = true;
			if (op != null) {
				op.setLength(0);
			}
		}

		if (disk.controllerType.equalsIgnoreCase("SF-3700")) {
			isDiskEnabled = false;
		} 
		return isDiskEnabled;
	}

	/*
	 * Store the selected disk
	 */
	@Override
	public boolean onNext() {
		// Next succeeds only when the base step accepts it and a disk is selected; otherwise the
		// model keeps its previous disk.
		if (super.onNext()) {
			if (selectedDisk != null) {
				model.setSelectedDisk(selectedDisk);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onShow() {
		super.onShow();

		/*
		 * Enable the Next button only if a disk was selected
		 */
		w.enableNext(model.getSelectedDisk() != null);
	}
}
