/*
 * Holds the choices the security wizard collects on its pages: the operation type, the password,
 * the master/user flag and the master-capability flag. Pages write these values as the user moves
 * forward, and the action page reads them to pick and parameterise a library call. The type
 * constants are shared between the page that sets the type and the pages that branch on it.
 */
package com.selnobex.management.consumer.ui.wizard.security;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.wizard.OperationModel;

public class ManageSecurityOperationModel extends OperationModel {

	public static final int SET_USER_PASSWORD = 1;
	public static final int CLEAR_PASSWORD = 2;
	public static final int UNLOCK_DISK = 3;
	public static final int SET_MASTER_PASSWORD = 4;
	public static final int SET_FROZEN_STATE = 5;
    
	/**
	 * -1 matches none of the type constants, so until a page sets a type, getTypeString returns an
	 * empty string and no switch on the type takes a case.
	 */
	private int type = -1;

	private String password;
	private boolean isMaster;
	private boolean isMasterCapabilitymaximum;

	public boolean isMasterCapabilitymaximum() {
		return isMasterCapabilitymaximum;
	}

	public void setMasterCapabilitymaximum(boolean isMasterCapabilitymaximum) {
		this.isMasterCapabilitymaximum = isMasterCapabilitymaximum;
	}

    public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * return {@code true} specifies Master user or {@code false} specifies
	 * normal user
	 */
	public boolean isMaster() {
		// The type overrides the stored flag. For example, with type 4 this returns true even
		// after setMaster(false), and with type 1 it returns false even after setMaster(true).
		// Only the other types return the stored flag.
		if (type == SET_MASTER_PASSWORD) {
			return true;
		} else if (type == SET_USER_PASSWORD) {
			return false;
		} else {
			return isMaster;
		}
	}

	/**
	 * @param isMaster
	 *            specifies the type of password. {@code true} specifies set
	 *            password for master or {@code false} specifies normal user.
	 */
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	/**
	 * @return security process type.
	 */
	public String getTypeString() {
		
		// Maps each type constant to its resource label, so the same keys used for the radio
		// buttons on the first page are reused here.
		switch(type)
		{
		case SET_USER_PASSWORD:
			return Resources.get().getString("setPassword");
		case CLEAR_PASSWORD:
			return Resources.get().getString("clearPassword");
		case UNLOCK_DISK:
			return Resources.get().getString("unlockDisk");
		case SET_MASTER_PASSWORD:
			return Resources.get().getString("setMasterPwd");
		case SET_FROZEN_STATE:
			return Resources.get().getString("setFrozenState");
		default:
			return "";
		}
	}
}
