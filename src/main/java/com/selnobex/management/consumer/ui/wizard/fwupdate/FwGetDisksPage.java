package com.selnobex.management.consumer.ui.wizard.fwupdate;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSelectDisk;
import com.selnobex.management.consumer.ui.wizard.Wizard;

/**
 * The first page for firmware update operation.
 */
public class FwGetDisksPage extends StepSelectDisk {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 */
	public FwGetDisksPage(Wizard w, FwUpdateOperationModel model) {
		super(w, model, Utils.FOUR_STEP_WIZARD_STEP_ONE_IMAGE);
	}

	/**
	 * This is the first page of this wizard. Therefore, there is not previous
	 * page.
	 */
	@Override
	public boolean showBack() {
		return false;
	}

	/**
	 * Sets the message and help text depending on disk status
	 * 
	 * @param di
	 *            - Disk information
	 * @param sb
	 *            - StringBuffer for text
	 * @return - TRUE if disk is good
	 */
	@Override
	protected boolean enableDisk(DiskInformation di, StringBuffer sb) {
		// A disk can be chosen only when it is neither busy nor in IDE mode. sb may be null. It is
		// cleared first so no earlier text remains, and both reasons are appended when both apply.
		if (!DataModel.getInstance().isBusy(di.deviceId) && !di.isIDEMode) {
			if (sb != null)
				sb.setLength(0);
			return true;
		} else {
			if (sb != null) {
				sb.setLength(0);
				if (di.isIDEMode)
					sb.append(Resources.get().getString("ideMode"));
				if (DataModel.getInstance().isBusy(di.deviceId))
					sb.append(Resources.get().getString("diskbusy"));
			}
			return false;
		}
	}
}
