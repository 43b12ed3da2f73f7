package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.Resources;

/**
 * Represents a secure erase operation.
 */
public class SecureEraseOperation extends RunningOperation {

	public static final String OPERATION_NAME = 
	        Resources.get().getString("secureEraseLabel");

	public SecureEraseOperation(int deviceId, String time) {
		super(OPERATION_NAME, deviceId, time, true, 0);
	}

	@Override
	public boolean isAbortable() {
		return false;
	}

	@Override
	public boolean abort() {
	    return false;    
	}

	@Override
	public void updateStatus() {
	    setProgress(-1);
	}
}
