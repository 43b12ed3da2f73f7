package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.tables.RunningOperationsModel;

import java.text.ParseException;
import java.util.Date;

/**
 * Base class for a tracked disk operation. Subclasses decide whether it can be aborted and how its
 * status is queried. Changes to progress or status refresh the attached table model, if any.
 */
public abstract class RunningOperation {

	/**
	 * Localized once, when the class loads. Status values should be set from these constants.
	 */
	public static final String STATUS_STARTED = Resources.get().getString("opstatusstarted");
	public static final String STATUS_RUNNING = Resources.get().getString("opstatusrunning");
	public static final String STATUS_COMPLETED_SUCCESS = Resources.get().getString("opstatuscompletedsuccess");
	public static final String STATUS_COMPLETED_ERROR = Resources.get().getString("opstatuscompletederror");
	public static final String STATUS_ABORTED = Resources.get().getString("opstatusaborted");
	public static final String STATUS_OPERATION_NOT_ATTEMPTED = Resources.get().getString("opstatusnotattempted");

	public String time;
	/** Operation name */
	public String opName;

	/** Disk on which this op is performed */
	public String disk;

	public int deviceId;

	/**
	 * Status of operation
	 * 
	 * @see STATUS_STARTED
	 * @see STATUS_RUNNING
	 * @see STATUS_COMPLETED_SUCCESS
	 * @see STATUS_COMPLETED_ERROR
	 * @see STATUS_ABORTED
	 */
	public String status;

	/** If this op is indefinite or running with progress */
	public boolean isIndefinite;

	/** Progress */
	public int progress;

	public RunningOperationsModel model = null;

	public RunningOperation(String operation, int deviceId, String time, boolean isIndef, int progress) {

		// A time that fails to parse is stored unchanged.
		this.time = changeDateFormat(time);
		this.opName = operation;
		this.deviceId = deviceId;
		// The data model must already hold a disk for deviceId. A null result throws
		// NullPointerException here.
		this.disk = DataModel.getInstance().getDiskInformation(deviceId).getDiskDisplayString();
		this.isIndefinite = isIndef;
		// Indefinite operations always store -1, whatever progress was passed.
		if (this.isIndefinite) {
			this.progress = -1;
		} else {
			this.progress = progress;
		}
		// New operations start as RUNNING, not STARTED.
		this.status = STATUS_RUNNING;
	}

	/**
	 * Converts the library's date format to the UI format. On ParseException the stack trace is
	 * printed and the input is returned unchanged.
	 */
	public String changeDateFormat(String time) {
		Date date = null;
		try {
			date = Utils.ALDAZO_DATE_FORMAT.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return time;
		}

		return Utils.UI_DATE_FORMAT.format(date);
	}

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		if (this.model != null) {
			this.model.fireTableDataChanged();
		}
	}

	/**
	 * Sets the model that should be notified of changes.
	 * 
	 * @param model
	 *            The model to use to notify any changes.
	 */
	public void setOpModel(RunningOperationsModel model) {
		this.model = model;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
		if (this.model != null) {
			this.model.fireTableDataChanged();
		}
	}

	/**
	 * Result of the operation.
	 */
	private String result;

	/** Sets a description of the operation outcome. */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * @see setResult
	 */
	public String getResult() {
		return this.result;
	}

	public abstract boolean isAbortable();

	/**
	 * Abort this operation.
	 */
	public abstract boolean abort();

	/**
	 * Query current status for this operation that is currently running.
	 */
	public abstract void updateStatus();

	/**
	 * If this operation is complete.
	 * 
	 * @return true means this operation is complete.
	 */
	public boolean isComplete() {
		return this.complete;
	}

	/**
	 * Set this operation as complete and its progress to 100.
	 * 
	 * @param complete
	 */
	public void setComplete(boolean complete) {
		// Progress becomes 100 even when complete is false. The table event fires before the flag
		// changes, so a listener reading isComplete during it sees the old value.
		this.setProgress(100);
		this.complete = complete;
	}

	/**
	 * False until setComplete(true) is called.
	 */
	private boolean complete;

}
