package com.selnobex.management.consumer.ui.wizard.manageLogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.wizard.OperationModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the user's selections made throughout the {@link ManageLogsWizard}.
 * 
 */
public class ManageLogsOperationModel extends OperationModel {

	/**
	 * Values for type. The field stays -1 until setType is called.
	 */
	public static final int EXPORT_LOGS = 1;
	public static final int CLEAR_LOGS = 2;

	/**
	 * Values for clearLogType. The field stays -1 until setclearLogType is called.
	 */
	public static final int CLEAR_AUDIT_ALL_LOG = 0;
	public static final int CLEAR_AUDIT_EVENT_LOG = 1;
	public static final int CLEAR_AUDIT_SMART_LOG = 2;

	// selected operation
	private int type = -1;
	private int clearLogType = -1;
	public String exportDir;

	public boolean eventsLog;
	public boolean smartLog;

	private String smartlogFile = "";
	private String eventlogFile = "";

	/**
	 * returns selected operation type (either export or clear logs)
	 */
	public int getType() {
		return type;
	}

	/**
	 * set operation type (either export or clear logs) according to user's
	 * selection
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Get the description of the operation type
	 * 
	 * @return Type description
	 */
	public String getTypeString() {
		switch (type) {
		case EXPORT_LOGS:
			return Resources.get().getString("exportLogTitle");
		case CLEAR_LOGS:
			return Resources.get().getString("clearLogsTitle");
		}
		// Any other value, including the unset -1, yields an empty description.
		return "";
	}

	public int getclearLogType() {
		return clearLogType;
	}

	public void setclearLogType(int type) {
		this.clearLogType = type;
	}

	/**
	 * Get the default Event log File name.
	 * 
	 * @return Default Event log File name
	 */
	public String getEventFileName() {
		// The name is built on the first call and then cached, so later calls return the same
		// timestamp. The pattern uses kk (hour 1-24, so midnight prints as 24) and dots between
		// the time fields.
		if (eventlogFile.isEmpty()) {
			SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yyyy'_'kk.mm.ss");
			eventlogFile = DataModel.getInstance().getSystemName() + "_Event_" + sd.format(new Date()) + ".csv";
		}
		return eventlogFile;
	}

	/**
	 * Get the default Smart Log File name
	 * 
	 * @return Default Smart Log File name
	 */
	public String getSMARTLogFileName() {
		if (smartlogFile.isEmpty()) {
			SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yyyy'_'kk.mm.ss");
			smartlogFile = DataModel.getInstance().getSystemName() + "_SMART_Attribute_" + sd.format(new Date()) + ".csv";
		}
		return smartlogFile;
	}

	@Override
	public DiskInformation getSelectedDisk() {
		// This model has no disk selection. The getter always returns null and the setter ignores
		// its argument.
		return null;
	}

	@Override
	public void setSelectedDisk(DiskInformation disk) {
	}
}
