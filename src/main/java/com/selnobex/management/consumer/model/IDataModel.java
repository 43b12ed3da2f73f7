/*
 * Contract for the application's central data model, with disks keyed by integer device ids. It
 * supplies per-disk DiskInformation, the Swing table models for the events, summary and
 * running-operation views, and event-log queries with an optional filter. It also covers
 * cache-group membership of SSDs and HDDs, host system details, and per-disk power, security and
 * APM updates. Two listener kinds, IDataModelListener and IEventListener, each have add, remove
 * and update methods.
 */
package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.Main;
import com.selnobex.management.consumer.ui.tables.DiskSummaryTableModel;
import com.selnobex.management.consumer.ui.tables.EventsTableModel;
import com.selnobex.management.consumer.ui.tables.RunningOperationsModel;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;

import aldazo.SF_EVT_INFO_T;

public interface IDataModel {
	/**
	 * Maps Integer keys to DiskInformation. isBusy takes an Integer key of this kind, while
	 * setBusy takes a String key.
	 */
	HashMap<Integer, DiskInformation> getDevices();

	DiskInformation getDiskInformation(int deviceIndex);

	int getDiskCount();

	int[] getDiskIds();

	EventsTableModel getEvtSnapModel();

	EventsTableModel getEventsModel();

	DiskSummaryTableModel getSummaryModel();

	ArrayList<DiskInformation> getDiskList();

	void rescanDisks();

	void refreshSmart(int deviceId);

	void copyClipboardSmart(int deviceId, JPanel smartComp);

	RunningOperationsModel getRunningOperationsModel();

	void destroy();

	void reloadDisks();

	void addDataModelListener(IDataModelListener listener);

	void removeDataModelListener(IDataModelListener listener);

	void updateListeners();

	void queryAndUpdateEventLogs();

	ArrayList<DiskInformation> getLicensedSSDs();

	ArrayList<DiskInformation> getConfiguredSSDs();

	boolean isCachingEnabled();

	boolean addDCHdd(int hddId, String dcGrpName);

	boolean addDCSsd(int ssdId, String dcGrpName);

	boolean removeDCSsd(int ssdId, String dcGrpName);

	boolean removeDCHdd(int hddId, String dcGrpName);

	ArrayList<HDDInformation> getSupportedHDDs();

	void refreshDCProps(int deviceId);

	String getSystemName();

	String getSystemIP();

	String getUser();

	String getOSVersion();

	String getOSName();

	void queryAndUpdateClearEventLogStatus();

	void addDisk(DiskInformation disk);

	void removeDisk(int deviceId);

	void updatePowerState(int deviceId, int status);

	void updateSecurityState(int deviceId, int state);

	/**
	 * The enable flag and the level arrive as single bytes, and the level text as a raw byte
	 * array, not a String.
	 */
	void updateAPM(int deviceId, byte pmEnable, byte newLevel, byte[] newPmLevelStr);

	void updateDCConfig(SF_EVT_INFO_T evtInfo);

	boolean isAnyOperationInProgress(ArrayList<String> runningOps);

	void smartDataPolled();

	boolean queryAndUpdateEventLogs(LibInterface.EventLogFilterParameters filter);

	void addEventListener(IEventListener evl);

	void removeEventListener(IEventListener evl);

	void updateEventListeners();

	void setMainClass(Main mainClass);

	Main getMainClass();

	boolean isBusy(Integer key);

	void setBusy(String diskKey, boolean b);

	DiskInformation getDiskExtendedInfo(int deviceId);

}
