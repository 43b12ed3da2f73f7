package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.Resources;

import aldazo.AldazoLibrary.SF_EVT_OPERATION_TYPES_T;

/**
 * Represents a S.M.A.R.T. self test operation.
 */
public class SMARTTestOperation extends RunningOperation {

	// Names of the short, extended and selective tests, indexed by test type minus 7
	private static final String[] OPERATION_NAME = {
	    Resources.get().getString("runDiagnosticsLabelShort"),
            Resources.get().getString("runDiagnosticsLabelExtended"),
            Resources.get().getString("runDiagnosticsLabelSelective")
	};

	/**
	 * Creates a S.M.A.R.T. self test operation and marks the disk as busy.
	 * @param diskId
	 *        The id of the disk the operation is running on
	 * @param testType
         *        The test type, starting at 7 for the short test
	 * @param time
	 *        Passed on to the running operation
	 */
	public SMARTTestOperation(int diskId, int testType, String time) {
		super(OPERATION_NAME[testType - SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SMART_SHORT_SELF_TEST], diskId, time, false, 0);
		DiskInformation diskInfo = DataModel.getInstance().getDiskInformation(diskId);
		if (diskInfo != null) {
			DataModel.getInstance().setBusy(diskInfo.serialNumber, true);
		}
	}

	@Override
	public boolean isAbortable() {
		return false;
	}

	@Override
	public boolean abort() {
		if (!LibInterface.getInstance().abortSMARTSelfTest(deviceId)) {
			return false;
		}
		return true;
	}

	@Override
	public void updateStatus() {
		StringBuffer result = new StringBuffer();
		StringBuffer str_progress = new StringBuffer();
		StringBuffer reason = new StringBuffer();
		int progress = 0;
		
		boolean success = LibInterface.getInstance().getSMARTSelfTestStatus(deviceId, result, str_progress, reason);
		try{
			progress = Integer.parseInt(str_progress.toString());
			setProgress(100 - progress);
		} catch (NumberFormatException nfe) { /* progress stays 0 and the test counts as finished */ }
		
		if (progress == 0) {
			if(success){
				setStatus(RunningOperation.STATUS_COMPLETED_SUCCESS);
			}else{
				setStatus(RunningOperation.STATUS_COMPLETED_ERROR);                        
			}
			setResult(result.toString());                    
			setComplete(true);  
		}
	}
}
