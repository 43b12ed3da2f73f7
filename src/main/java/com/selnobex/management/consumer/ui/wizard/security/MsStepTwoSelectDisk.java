/*
 * Disk-selection step of the manage-security wizard. enableDisk decides which listed disks can be
 * chosen for the operation type held in the shared model, and writes the reason for a refusal into
 * the caller's buffer. onNext stores the chosen disk in the model, and onShow titles the wizard
 * after the operation. For the frozen-state type, onNext makes one extra goNext call, which
 * MsSummaryPage.onBack matches with one extra goBack.
 */
package com.selnobex.management.consumer.ui.wizard.security;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.StepSelectDisk;

public class MsStepTwoSelectDisk extends StepSelectDisk {
	private static final long serialVersionUID = 1L;
	private ManageSecurityOperationModel model;
	private ManageSecurityWizard msWizard;

	public MsStepTwoSelectDisk(ManageSecurityWizard wizard,
			ManageSecurityOperationModel model) {
		super(wizard.getWizard(), model, Utils.FIVE_STEP_WIZARD_STEP_TWO_IMAGE);
		this.model = model;
		this.msWizard = wizard;
	}

	@Override
	public boolean showBack() {
		return true;
	}

	@Override
	public boolean onNext() {
		// The model is updated only when both the base step's check passes and selectedDisk is
		// non-null; otherwise false is returned and nothing is stored.
		if (super.onNext() && selectedDisk != null) {
			model.setSelectedDisk(selectedDisk);
			// type 5: frozen state
			if (model.getType() == ManageSecurityOperationModel.SET_FROZEN_STATE) {
				// This extra goNext is made only for the frozen-state type, on top of whatever the
				// base onNext does.
				w.goNext();
			}
			return true;
		} else
			return false;
	}

	@Override
	public void onShow() {
		super.onShow();
		switch (model.getType()) {
		case ManageSecurityOperationModel.SET_USER_PASSWORD:
			msWizard.setTitle(Resources.get().getString("msSetPasswordTitle"));
			break;
		case ManageSecurityOperationModel.CLEAR_PASSWORD:
			msWizard.setTitle(Resources.get().getString("msClearPasswordTitle"));
			break;
		case ManageSecurityOperationModel.UNLOCK_DISK:
			msWizard.setTitle(Resources.get().getString("msUnlockTitle"));
			break;
		case ManageSecurityOperationModel.SET_MASTER_PASSWORD:
			msWizard.setTitle(res
					.getString("msSetMasterPasswordTitle"));
			break;
		case ManageSecurityOperationModel.SET_FROZEN_STATE:
			msWizard.setTitle(res
					.getString("msSetFrozenStateTitle"));
			break;
		// Any other type leaves the title unchanged.
		default:
			break;
		}

	}

	@Override
	protected boolean enableDisk(DiskInformation diskInfo, StringBuffer errMsg) {
		boolean result = super.enableDisk(diskInfo, errMsg);
		String reason = null;
		// A disk the base class rejects is returned as is, so errMsg keeps whatever the base class
		// wrote.
		if (!result)
			return result;

		if (model.getType() == ManageSecurityOperationModel.CLEAR_PASSWORD) {
			if (diskInfo.isSecurityEnabled && !diskInfo.isLocked) {
				result = true;
			} else {
				result = false;
				// When both conditions fail, the disabled-security reason is reported rather than
				// the locked one.
				if (!diskInfo.isSecurityEnabled) {
					reason = res.getString("securityDisabled");
				} else if (diskInfo.isLocked) {
					reason = res.getString("lockedDisk");
				}
			}
		} else if (model.getType() == ManageSecurityOperationModel.UNLOCK_DISK) {
			if (diskInfo.isLocked) {
				result = true;
			} else {
				result = false;
				if (!diskInfo.isLocked) {
					reason = res.getString("diskunLocked");
				}
			}
		} else if (model.getType() == ManageSecurityOperationModel.SET_USER_PASSWORD) {
			if (diskInfo.securitySupported && !diskInfo.isLocked
					&& !diskInfo.isSecurityEnabled && !diskInfo.bootDrive) {
				result = true;
			} else {
				result = false;
				// Reasons are checked in this order, so a disk that is both security-enabled and
				// locked reports securityEnabled, while a supported, unlocked, not-enabled boot
				// drive reports bootdriveoperationdisabled.
				if (diskInfo.isSecurityEnabled) {
					reason = res.getString("securityEnabled");
				} else if (diskInfo.isLocked) {
					reason = res.getString("lockedDisk");
				} else if (!diskInfo.securitySupported) {
					reason = res.getString("secutrityUnsupported");
				} else if (diskInfo.bootDrive) {
					reason = res.getString("bootdriveoperationdisabled");
				}
			}
		} else if (model.getType() == ManageSecurityOperationModel.SET_MASTER_PASSWORD) {
			if (diskInfo.securitySupported && !diskInfo.isLocked ) {
				result = true;
			} else {
				result = false;
				if (!diskInfo.securitySupported) {
					reason = res.getString("secutrityUnsupported");
				} else if (diskInfo.isLocked) {
					reason = res.getString("lockedDisk");
				}
			 }
		} else if (model.getType() == ManageSecurityOperationModel.SET_FROZEN_STATE) {
			// Frozen state uses the same rule as setting the master password: security must be
			// supported and the disk unlocked.
			if (diskInfo.securitySupported && !diskInfo.isLocked ) {
				result = true;
			} else {
				result = false;
				if (!diskInfo.securitySupported) {
					reason = res.getString("secutrityUnsupported");
				} else if (diskInfo.isLocked) {
					reason = res.getString("lockedDisk");
				}
			 }			
		}

		// Any other type keeps the base result with no reason. When a buffer is given it is
		// cleared in both branches, so a message left from an earlier disk is removed and is
		// replaced only if a reason was set.
		if (reason != null) {
			if (errMsg != null) {
				errMsg.setLength(0);
				errMsg.append(reason);
			}
		} else {
			if (errMsg != null) {
				errMsg.setLength(0);
			}
		}

		return result;
	}

}
