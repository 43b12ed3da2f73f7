/*
 * Singleton model behind a disk-management UI. Its constructor loads the disk list through
 * LibInterface into a device map keyed by device id, seeds a busy-flag map keyed by serial number,
 * builds the table models and registers a native event callback. Each incoming event goes through
 * processEvent, which decodes the event struct, appends an Event to the snapshot and full logs,
 * tracks running operations and busy flags, and queues disk-state changes on the Swing event
 * thread before notifying listeners. Other methods pass cache-group changes, SMART refreshes, CSV
 * export and rescans through to LibInterface and keep the same maps up to date.
 */
package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.FSMLogger;
import com.selnobex.management.consumer.Main;
import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.ui.tables.DiskSummaryTableModel;
import com.selnobex.management.consumer.ui.tables.EventsTableModel;
import com.selnobex.management.consumer.ui.tables.RunningOperationsModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import aldazo.SF_DC_EVT_CONFIG_CHANGE_T;
import aldazo.SF_EVT_CONFIG_CHANGE_T;
import aldazo.SF_EVT_INFO_T;
import aldazo.SF_EVT_OPERATION_T;
import aldazo.SF_EVT_POWER_MANAGEMENT_T;
import aldazo.SF_EVT_POWER_STATE_CHANGE_T;
import aldazo.SF_EVT_SECURITY_STATE_CHANGE_T;
import aldazo.SF_PD_EXT_SMART_BBPRO_NVME_T;
import aldazo.AldazoLibrary;
import aldazo.AldazoLibrary.SF_CONFIG_CHANGE_TYPE_T;
import aldazo.AldazoLibrary.SF_DC_CONFIG_CHANGE_TYPE_T;
import aldazo.AldazoLibrary.SF_EVT_OPERATION_STATUS_T;
import aldazo.AldazoLibrary.SF_EVT_OPERATION_TYPES_T;
import aldazo.AldazoLibrary.SF_EVT_TYPE_T;
import aldazo.AldazoLibrary.SF_PD_DEVICE_TYPE_T;
import aldazo.AldazoLibrary.SF_PD_SECURITY_STATE_SATA_T;
import aldazo.StringMappings;

public class DataModel implements IDataModel 
{	
	/**
	 * Selects which implementation getInstance builds; nothing in this class reassigns mode, so it
	 * builds a DataModel.
	 */
	private static final int MODE_PRODUCTION = 0;
	private static final int MODE_MOCK = 1;
	
	/**
	 * Set through setMainClass; processEvent calls updateViews on it for configuration events, so
	 * it must be set before such events can arrive.
	 */
	Main main;
	
	private static int mode = MODE_PRODUCTION;
	/**
	 * Created lazily by getInstance and left null when construction fails, so a later call tries
	 * again.
	 */
	private static IDataModel instance = null;
	
	// devices is a map of values which always point to the latest disk state
	private HashMap<Integer, DiskInformation> devices;
	
	// table models
	private EventsTableModel evtSnapModel = null;
	/**
	 * Full event log view; a filtered query replaces its rows, and live events are appended only
	 * while no filter is applied.
	 */
	private EventsTableModel eventsModel = null;
	/**
	 * Bound to the devices map by setData in the constructor and again after every rescan.
	 */
	private DiskSummaryTableModel summaryModel = null;
	private RunningOperationsModel runningOpsModel = null;
	/**
	 * Keyed by "deviceId:opType", so device 2 with operation type 5 gives "2:5"; each start or
	 * in-progress event replaces the entry for its key, and a terminal status removes it.
	 */
	private HashMap<String, RunningOperation> operationsMap = null;
	
	/**
	 * Held in a field so the callback object stays reachable for as long as the native library may
	 * call it.
	 */
	public static AldazoLibrary.pCallBackFunc eventCallback =  null;
	/**
	 * Stays -1 when registration fails; destroy unregisters only when it holds a real id.
	 */
	private int regId = -1;
	
	/**
	 * Used as a set: registering the same listener twice keeps one entry. Every access locks on
	 * this map.
	 */
	private HashMap<IDataModelListener, IDataModelListener> listeners = new HashMap<IDataModelListener, IDataModelListener>();
	
	/**
	 * Used as a set like listeners, but read and written without a lock; processEvent notifies
	 * these listeners on the Swing event thread.
	 */
	private HashMap<IEventListener, IEventListener> evtListeners = new HashMap<IEventListener, IEventListener>();
	
	/**
	 * Filled once by getSystemInfo in the constructor; the system getters below return its fields.
	 */
	private LibInterface.SystemInfo sysInfo = new LibInterface.SystemInfo();
	private static Logger LOGGER = FSMLogger.get();
	private String osName;
	
	/**
	 * Static and replaced by a new ConcurrentHashMap on each construction, so setBusy and isBusy
	 * throw before the first instance exists. It is written from both the event callback thread
	 * and the Swing thread.
	 */
	private static Map<String,Boolean> diskBusyStatusMap = null;
	
	/**
	 * Returns the map the model holds, not a copy, so callers see later rescans and can change the
	 * model's state.
	 */
	public HashMap<Integer, DiskInformation> getDevices() {
		return devices;
	}
	
	public String getOSName() {
		return osName;
	}
	
	/**
	 * Overwrites the flag for the serial number, and adds an entry if that serial was not yet
	 * known.
	 */
	public void setBusy(String serialNumber, boolean busy) {
		diskBusyStatusMap.put(serialNumber, new Boolean(busy));
	}
	
	/**
	 * Busy when the local flag is set or, with the service wrapper, when the library reports the
	 * drive as busy. The device id must be in devices, because the serial number is read from the
	 * lookup result; a serial with no flag entry counts as not busy.
	 */
	public boolean isBusy(Integer deviceId) {
		
		DiskInformation diskInformation = getInstance().getDiskInformation(deviceId);
		boolean libraryBusy = false; 
		// the library busy flag is only queried through the service wrapper
		if(Resources.get().getString("libraryName").equalsIgnoreCase("aldazoServiceWrapper")) {
			libraryBusy = LibInterface.getInstance().isBusyDrive(deviceId);
		} 
		return Boolean.TRUE.equals(diskBusyStatusMap.get(diskInformation.serialNumber)) | libraryBusy ;
	}
	

	/**
	 * Synchronized so that only one instance is built. An Exception from the constructor or an
	 * UnsatisfiedLinkError, raised when the native code cannot be loaded, leaves instance null, so
	 * callers must handle a null result.
	 */
	public static synchronized IDataModel getInstance() 
	{
		if (instance == null) 
		{
			try 
			{
				if(mode == MODE_MOCK) {
					instance = new MockDataModel();
				}
				else {
					instance = new DataModel();	
				}
				
			} 
			catch (Exception e) {
				
				e.printStackTrace();
				instance = null;
			} catch (UnsatisfiedLinkError err) {
			
				instance = null;
			}
		}
		
		return instance;
	}
	
	
	@Override
	public void setMainClass(Main main) {
		this.main = main;
	}
	
	@Override
	public Main getMainClass(){
		return main;
	}

	/*
	 * The single private constructor for this model class.
	 */
	private DataModel() throws Exception
	{
		// Both maps exist before the library call because init or rescanDisks fills devices, and
		// every later step reads it.
		operationsMap = new HashMap<String, RunningOperation>();
		devices = new HashMap<Integer, DiskInformation>();
		
		// A non-zero value from either call counts as failure.
		int init = 0;
		
		// initialize the library
		devices.clear();
		// With the service wrapper, the disk list is obtained by a rescan; otherwise init both
		// starts the library and fills the map. destroy makes the same choice when deciding
		// whether to exit the library.
		if(Resources.get().getString("libraryName").equalsIgnoreCase("aldazoServiceWrapper")) {
			init = LibInterface.getInstance().rescanDisks(devices);
		} else {
			init = LibInterface.getInstance().init(devices);
		}
		
		// Throwing here makes getInstance return null instead of a half-built model.
		if (init != 0) 
		{
			LOGGER.severe("Library initialization failed with return code :" + init);
			throw new Exception("Error occured while initializing the library: " + init);
		}
		
		//get a list of the disks to determine their busy status
		// default to false unless there is an operation to update it
		diskBusyStatusMap = new ConcurrentHashMap<String, Boolean>();
		// Every disk found at start-up begins as not busy; operation events set the flag later.
		for (DiskInformation diskInfo : devices.values()) {
			diskBusyStatusMap.put(diskInfo.serialNumber, new Boolean(false));
		}
		
		// get system info and populate here
		LibInterface.getInstance().getSystemInfo(sysInfo);
		// Read from the JVM rather than from the library's system info.
		osName = System.getProperty("os.name");
		
		// Every live event is added to the snapshot model, while the full model takes live events
		// only when no filter is applied.
		evtSnapModel = new EventsTableModel(null,20);
		eventsModel = new EventsTableModel(null);
		
		summaryModel = new DiskSummaryTableModel();
		// The summary table shows the same devices map that later rescans refill.
		summaryModel.setData(devices);
		
		runningOpsModel = new RunningOperationsModel();
		
		// Register for events
		eventCallback = new AldazoLibrary.pCallBackFunc() {
			
			// Runs on whatever thread the library uses for callbacks, not the Swing thread, so
			// processEvent queues its Swing work with invokeLater. The return value is always 0.
			@Override
			public int callback(SF_EVT_INFO_T.ByValue eventInfo) {
				
				processEvent(eventInfo);
				return 0;
			}
		};		
		
		// Registration comes after all table models exist, because an event arriving earlier would
		// reach processEvent while those models were still null.
		regId = LibInterface.getInstance().registerEventCallback(eventCallback);
		if (regId == -1) {
			// A failed registration is not fatal: the model works without live updates.
			LOGGER.warning("Event Registration failed! Event updates will not be available.");
		}
		else {
			LOGGER.info("Event registration Successful with ID :" + regId);
		}
		
		// Show event records
		queryAndUpdateEventLogs();
							
	}
	
	/**
	 * Fills fetchedEvents and writes the number of further records into buf as decimal text: "15"
	 * enables the more-records flag and "0" clears it. Text that is not a number makes parseInt
	 * throw. On a failed read both models are left unchanged and false is returned; with
	 * snapshotInit the snapshot is also reset to the fetched list.
	 */
	private boolean queryAndUpdateEventLogs(LibInterface.EventLogFilterParameters params, boolean snapshotInit) {
		ArrayList<Event> fetchedEvents = new ArrayList<Event>();
		StringBuffer buf = new StringBuffer();
		
		boolean status = LibInterface.getInstance().getEventLogsForFilter(params, fetchedEvents, buf);
		
		if (!status){
			LOGGER.warning("************COULD NOT READ EVENT LOGS***************");
			return false;
		} 
		
		// Clearing first makes the fetched page replace the shown rows instead of being appended
		// to them.
		eventsModel.clear();
		
		if (Integer.parseInt(buf.toString()) > 0) {
			eventsModel.setMoreRecordsAvialable(true);
		} else {
			eventsModel.setMoreRecordsAvialable(false);
		}
		
		eventsModel.setData(fetchedEvents);

		if(snapshotInit == true) {
			evtSnapModel.clear();
			evtSnapModel.setData(fetchedEvents);
		}
		
		return true;		
	}
	
	/**
	 * Unfiltered query from start id 0 that also resets the snapshot. The filter flag is then
	 * cleared, even if the read failed, so live events are appended to the full list again.
	 */
	public void queryAndUpdateEventLogs() {
		final LibInterface.EventLogFilterParameters param = new LibInterface.EventLogFilterParameters();
		param.setStartId(0);
		queryAndUpdateEventLogs(param,true);
		eventsModel.setFilterApplied(false);
	}
	
	/**
	 * Only sets the flag and notifies data listeners; the event rows are not reloaded here.
	 */
	public void queryAndUpdateClearEventLogStatus() {
		eventsModel.setEventLogCleared(true);
		updateListeners();
	}

	/**
	 * The readField calls and read() copy the native structure into the Java fields before they
	 * are used. The event struct is a union, so setType must pick a member before evtStruct.read()
	 * can fill it.
	 */
	protected void processEvent(SF_EVT_INFO_T.ByValue eventInfo) 
	{
		eventInfo.readField("evtSeverity");
		eventInfo.readField("deviceDsplayName");
		eventInfo.readField("evtType");
		eventInfo.readField("evtMessage");
		eventInfo.readField("timeStampLocal");
		eventInfo.readField("evtMessageLongDesc");
		eventInfo.readField("code");
		eventInfo.readField("deviceId");
		eventInfo.readField("evtDevType");
		eventInfo.readField("timeStampUtc");
		
		eventInfo.read();
		
		// event type 7: SMART data has been polled
		if(eventInfo.evtType == SF_EVT_TYPE_T.SF_EVT_AEN_SMART_POLLED) {
			
			// A SMART poll event returns early: no Event row is recorded, event listeners are not
			// notified, and the disks are reloaded on the Swing thread.
			LOGGER.info("SMART Data has been polled.");
			getInstance().smartDataPolled();
			return;
		}
		
		// select the union member of the event structure by event type
		switch(eventInfo.evtType) 
		{
		// Each known type reads its matching union member; unknown types leave the union unread,
		// and only the generic Event row is recorded for them.
		case SF_EVT_TYPE_T.SF_EVT_AEN_CONFIG_CHANGE:
			eventInfo.evtStruct.setType(SF_EVT_CONFIG_CHANGE_T.class);
			eventInfo.evtStruct.read();
			break;
		case SF_EVT_TYPE_T.SF_EVT_AEN_OPERATION_INFORMATION:
			eventInfo.evtStruct.setType(SF_EVT_OPERATION_T.class);
			eventInfo.evtStruct.read();
			break;
		case SF_EVT_TYPE_T.SF_EVT_AEN_DRIVE_POWER_STATE_CHANGE: 
			eventInfo.evtStruct.setType(SF_EVT_POWER_STATE_CHANGE_T.class);
			eventInfo.evtStruct.read();
			break;
		case SF_EVT_TYPE_T.SF_EVT_AEN_DRIVE_SEC_STATE_CHANGE:
			eventInfo.evtStruct.setType(SF_EVT_SECURITY_STATE_CHANGE_T.class); 
			eventInfo.evtStruct.read();
			break;
		
		case SF_EVT_TYPE_T.SF_EVT_AEN_APM_STATE_CHANGE:
			eventInfo.evtStruct.setType(SF_EVT_POWER_MANAGEMENT_T.class);
			eventInfo.evtStruct.read();
			break;
		case SF_EVT_TYPE_T.SF_DC_EVT_AEN_CONFIG_CHANGE:			
			eventInfo.evtStruct.setType(SF_DC_EVT_CONFIG_CHANGE_T.class);
			eventInfo.evtStruct.read();
			break;
		default: 
			break;
		}
		
		// Final so the Runnables below can capture it; it is the same object as eventInfo, read
		// once more.
		final SF_EVT_INFO_T pEventDetail = eventInfo;		
		pEventDetail.read();
		// Event ids are -1 for live events. trim strips characters up to and including the space,
		// so NUL padding from the fixed-size native byte arrays is removed.
		final Event newEvent = new Event(-1, pEventDetail.evtSeverity, (new String(pEventDetail.deviceDsplayName)).trim(), pEventDetail.code,
					pEventDetail.evtType, (new String(pEventDetail.evtMessage)).trim(), (new String(pEventDetail.timeStampLocal)).trim(), 
					(new String(pEventDetail.evtMessageLongDesc)).trim(), (new String(pEventDetail.correctiveAction)).trim(), pEventDetail.deviceId);
		
	
		// May be null for a device id not in devices; the operation branches below read its
		// serialNumber, so they need the device to be known.
		final DiskInformation diskInformation = getInstance().getDiskInformation(pEventDetail.deviceId);
		
		// Save the most recent events to the snapshot
		// This is reset by get event logs
		evtSnapModel.addEvent(newEvent);
		
		// only update the full events list if we are not filtering
		if(eventsModel.isFilterApplied() == false) {
			// While a filter is applied, the new event goes only to the snapshot.
			eventsModel.addEvent(newEvent);
		}
		
		switch(pEventDetail.evtType) 
		{
		
		case SF_EVT_TYPE_T.SF_EVT_AEN_CONFIG_CHANGE:
			// Only added, remanufactured and removed devices change the map; other change types
			// only lead to the view update.
			switch(pEventDetail.evtStruct.evtConfigChange.changeType) {
			
				case SF_CONFIG_CHANGE_TYPE_T.SF_CONFIG_CHANGE_TYPE_DEVICE_ADDED : 
				case SF_CONFIG_CHANGE_TYPE_T.SF_CONFIG_CHANGE_TYPE_DEVICE_REMANUFACTURED :
					// The DiskInformation is built on the callback thread, but added on the Swing
					// thread so that devices is changed there.
					final DiskInformation newDi = LibInterface.getDiskInformation(pEventDetail.evtStruct.evtConfigChange.modifiedConfig);
					Runnable r = new Runnable() {

						@Override
						public void run() {							
							getInstance().addDisk(newDi);							
						}				
					};
					SwingUtilities.invokeLater(r);					
					break;
							
				case SF_CONFIG_CHANGE_TYPE_T.SF_CONFIG_CHANGE_TYPE_DEVICE_REMOVED:
					// Removal also drops the disk's busy flag; see removeDisk.
					r = new Runnable() {
						
						@Override
						public void run() {							
							getInstance().removeDisk(pEventDetail.deviceId);							
						}				
					};
					SwingUtilities.invokeLater(r);					
					break;				
			}
			// notify views, just update everything
			main.updateViews(null);			
			// For configuration changes, views are updated at once on the callback thread, while
			// the add or remove runs later on the Swing thread.
			break;
			
		case SF_EVT_TYPE_T.SF_EVT_AEN_OPERATION_INFORMATION:
			
			// The event struct is read again from native memory so that evtOp holds the current
			// operation data.
			pEventDetail.readField("evtStruct");
			SF_EVT_OPERATION_T eo = pEventDetail.evtStruct.evtOp;
			
			eo.read(); //re-read the read data
			
			// Built from the raw operation type, so every status event for the same device and
			// type maps to one entry.
			String key = pEventDetail.deviceId + ":" + eo.evtOpType;
			RunningOperation op = null;
						
			switch(eo.evtOpType) {
			
				case SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SECURE_ERASE:
					
					switch(eo.evtOpStatus) {
					
						case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_IN_PROGRESS:
						case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_STARTED:
							LOGGER.info("Event: Secure Erase : Operation started or in progress.");
														
							// disk status = busy
							setBusy(diskInformation.serialNumber,true);
							
							// The operation keeps the event's local timestamp as its start time.
							SecureEraseOperation secEra = new SecureEraseOperation(pEventDetail.deviceId, (new String(pEventDetail.timeStampLocal)).trim());
							operationsMap.put(key, secEra);
							
							getInstance().getRunningOperationsModel().addOperation(secEra);							
							break;						
						
						case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_ABORTED:
							
							LOGGER.info("Event: Secure Erase : Operation was aborted.");
							// look up op and update it
							op = operationsMap.remove(key);
							if(op != null) {
								op.setComplete(true);
								op.setStatus(RunningOperation.STATUS_ABORTED);
							}
							
							// disk status = free
							setBusy(diskInformation.serialNumber,false);
							
							// do not put back into the map
							break;
						
						case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_COMPLETED:
							
							LOGGER.info("Event: Secure Erase : Operation completed with success.");
							// look up op and update it
							op = operationsMap.remove(key);
							if(op != null) {
								op.setComplete(true);
								op.setStatus(RunningOperation.STATUS_COMPLETED_SUCCESS);
							}
							
							// disk status = free
							setBusy(diskInformation.serialNumber,false);
							
							// do not put back into the map
							break;
						
						case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_FAIL_ENCOUNTERED:
							
							LOGGER.info("Event: Secure Erase : Operation completed with failure.");
							// look up op and update it	
							op = operationsMap.remove(key);
							if(op != null) {
								op.setComplete(true);
								op.setStatus(RunningOperation.STATUS_COMPLETED_ERROR);
							}
							
							// disk status = free							
							setBusy(diskInformation.serialNumber,false);
							
							// do not put back into the map
							break;
						
						case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_NOT_ATTEMPTED:
							
							LOGGER.info("Event: Secure Erase : Operation was not attempted.");
							// look up op and update it
							
							op = operationsMap.remove(key);
							if(op != null) {
								op.setComplete(true);
								op.setStatus(RunningOperation.STATUS_OPERATION_NOT_ATTEMPTED);
							}
							
							// disk status = free
							setBusy(diskInformation.serialNumber,false);
							// do not put back into the map
							break;
						
						default:
							break;
					}
					break;
			
			case SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SELF_TEST:
			case SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SMART_SHORT_SELF_TEST:
			case SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SMART_EXT_SELF_TEST:
			case SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SMART_SEL_SELF_TEST:
			case SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SMART_SELF_TEST:
				
				switch(eo.evtOpStatus) {
				
					case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_IN_PROGRESS:
					case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_STARTED:
						LOGGER.info("Event: SMART Self test: Operation started or in progress.");
						
						// disk status = busy
						setBusy(diskInformation.serialNumber, true);
						LOGGER.info("Event: SMART Self test: Optype: " + eo.evtOpType );
						
						// operation types 4 and 10 are tracked as type 8
						int iOpType = eo.evtOpType;
						if (iOpType == SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SELF_TEST || iOpType == SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SMART_SELF_TEST) {
							iOpType = SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_SMART_EXT_SELF_TEST;
						}
						
						// The operation stores the normalized type, while the map key keeps the
						// raw type, so later status events with that raw type still find it.
						SMARTTestOperation smartOp = new SMARTTestOperation(pEventDetail.deviceId, iOpType, (new String(pEventDetail.timeStampLocal)).trim());
						operationsMap.put(key, smartOp);						
						getInstance().getRunningOperationsModel().addOperation(smartOp);						
						break;						
					
					case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_ABORTED:
						LOGGER.info("Event: SMART Self test: Operation has been aborted.");
						
						// look up op and update it
						op = operationsMap.remove(key);
						if(op != null) {
							op.setComplete(true);
							op.setStatus(RunningOperation.STATUS_ABORTED);
						}
						
						// disk status = free
						setBusy(diskInformation.serialNumber, false);
						// do not put back into the map
						break;
					
					case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_COMPLETED:
						LOGGER.info("Event: SMART Self test: Operation completed with success.");
						
						// look up op and update it
						op = operationsMap.remove(key);
						if(op != null) {
							op.setComplete(true);
							op.setStatus(RunningOperation.STATUS_COMPLETED_SUCCESS);
						}
						
						// disk status = free
						setBusy(diskInformation.serialNumber, false);
						// do not put back into the map
						break;
					
					case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_FAIL_ENCOUNTERED:
						LOGGER.info("Event: SMART Self test: Operation completed with failure.");
						
						// look up op and update it	
						op = operationsMap.remove(key);
						if(op != null) {
							op.setComplete(true);
							op.setStatus(RunningOperation.STATUS_COMPLETED_ERROR);
						}
						
						// disk status = free
						setBusy(diskInformation.serialNumber, false);

						// do not put back into the map
						break;
					
					case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_NOT_ATTEMPTED:
						LOGGER.info("Event: SMART Self test: Operation was not attempted.");
						
						// look up op and update it
						op = operationsMap.remove(key);
						if(op != null) {
							op.setComplete(true);
							op.setStatus(RunningOperation.STATUS_OPERATION_NOT_ATTEMPTED);
						}
						
						// disk status = free
						setBusy(diskInformation.serialNumber, false);
						// do not put back into the map
						break;
					
					default:
						break;
				}				
				break;
			
			// Firmware downloads are not added to the running-operations model; only the busy flag
			// changes, and IN_PROGRESS falls to the default, leaving the flag as it was.
			case SF_EVT_OPERATION_TYPES_T.SF_EVT_OPERATION_FW_DOWNLOAD:
				
				switch(eo.evtOpStatus) {
				
				case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_STARTED:
					LOGGER.info("Event: Firmware update: Operation started.");
													
					// disk status = busy
					setBusy(diskInformation.serialNumber,true);
					break;						
				
				case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_COMPLETED:
					LOGGER.info("Event: Firmware update: Operation completed with success.");
					
					// disk status = free
					setBusy(diskInformation.serialNumber,false);
					
					// update the disk information
					getInstance().reloadDisks();
					// The reload runs later on the Swing thread, so the disk list reflects the
					// firmware once that runs.
					break;
					
				case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_NOT_ATTEMPTED:
				case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_FAIL_ENCOUNTERED: 
				case SF_EVT_OPERATION_STATUS_T.SF_EVT_OPERATION_STATUS_ABORTED:
					// Every unsuccessful outcome frees the disk and reloads the disks, as success
					// does.
					LOGGER.info("Event: Firmware update: Operation failed.");
					
					// disk status = free
					setBusy(diskInformation.serialNumber,false);
					
					// update the disk information
					getInstance().reloadDisks();
					break;
				
				default:
					break;
				}
				break;
			
			default:
				break;			
			}
			
			break;
	
		// The power state is read from the union member chosen above, inside the Runnable on the
		// Swing thread.
		case SF_EVT_TYPE_T.SF_EVT_AEN_DRIVE_POWER_STATE_CHANGE: 
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					getInstance().updatePowerState(pEventDetail.deviceId, pEventDetail.evtStruct.evtStateChangePower.newState.evtStateSataPower);
					updateListeners();
					
				}
			});			
			break;			
		
		// The new security state code is turned into flags by updateSecurityState.
		case SF_EVT_TYPE_T.SF_EVT_AEN_DRIVE_SEC_STATE_CHANGE:
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					getInstance().updateSecurityState(pEventDetail.deviceId, pEventDetail.evtStruct.evtStateChangeSecurity.newState.evtStateSataSecurity);
					updateListeners();
				}
			});
			break;
			
		// Enable flag, level and level text are passed unchanged; updateAPM converts them.
		case SF_EVT_TYPE_T.SF_EVT_AEN_APM_STATE_CHANGE:
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					 getInstance().updateAPM(pEventDetail.deviceId, pEventDetail.evtStruct.evtPowerManagement.pmEnable,
							 									pEventDetail.evtStruct.evtPowerManagement.newLevel,
							 									pEventDetail.evtStruct.evtPowerManagement.nexwPMLevelStr);
					updateListeners();
				}
			});
			break;
			
		case SF_EVT_TYPE_T.SF_DC_EVT_AEN_CONFIG_CHANGE:
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					getInstance().updateDCConfig(pEventDetail);
					updateListeners();
				}
			});
			// Runs on the callback thread before the queued configuration update, so views may
			// refresh before the cache flags change.
			main.updateViews(null);
			break;
		
		default: break;
		
		}
		
		// invokeLater runs Runnables in order, so event listeners are notified after the state
		// changes queued above have been applied.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				updateEventListeners();
				
			}
		});
		
	}
	
		
	@Override
	public DiskInformation getDiskInformation(int devId)
	{
		return devices.get(devId);
	}
	
	
	@Override
	public int getDiskCount() 
	{
		return devices.size();
	}


	@Override
	public ArrayList<DiskInformation> getLicensedSSDs() 
	{
		// Order follows HashMap iteration, not device id order.
		ArrayList<DiskInformation> list = new ArrayList<DiskInformation>();
		DiskInformation info = null;
		Iterator<Integer> itr = devices.keySet().iterator();
		int i = 0;
		while(itr.hasNext()) 
		{
			i = itr.next();
			info = devices.get(i);
			if(info.licensed) 
			{
				list.add(info);
			}
		}
		
		return list;
	}


	@Override
	public ArrayList<DiskInformation> getConfiguredSSDs() 
	{
		// Same walk as getLicensedSSDs, filtering on the configured flag.
		ArrayList<DiskInformation> list = new ArrayList<DiskInformation>();
		DiskInformation info = null;
		Iterator<Integer> itr = devices.keySet().iterator();
		int i = 0;
		while(itr.hasNext()) 
		{
			i = itr.next();
			info = devices.get(i);
			if(info.configured) 
			{
				list.add(info);
			}
		}
		
		return list;
	}


	@Override
	public boolean isCachingEnabled() 
	{
		// This method and the cache-group methods below pass straight through to LibInterface and
		// return its result.
		return LibInterface.getInstance().isCachingEnabled();
	}


	@Override
	public boolean addDCHdd(int devId, String cacheGroupName) 
	{
		return LibInterface.getInstance().addDCHdd(devId, cacheGroupName);
	}


	@Override
	public boolean addDCSsd(int devId, String cacheGroupName) 
	{
		return LibInterface.getInstance().addDCSsd(devId, cacheGroupName);
	}


	@Override
	public boolean removeDCSsd(int devId, String cacheGroupName)
	{
		return LibInterface.getInstance().removeDCSsd(devId, cacheGroupName);
	}


	@Override
	public boolean removeDCHdd(int devId, String cacheGroupName) 
	{
		return LibInterface.getInstance().removeDCHdd(devId, cacheGroupName);
	}


	@Override
	public ArrayList<HDDInformation> getSupportedHDDs() 
	{
		return LibInterface.getInstance().getSupportedHDDs();
	}
	
	@Override
	public int[] getDiskIds() 
	{
		// Sized from the current key count, then filled in HashMap iteration order; with no disks
		// it returns an empty array.
		int[] ids = new int[devices.keySet().size()];
		
		int i = 0;
		Iterator<Integer> itr = devices.keySet().iterator();		
		while(itr.hasNext()) {
			ids[i++] = itr.next().intValue();
		}		
		return ids;
	}
	
	
	public EventsTableModel getEvtSnapModel() {
		return evtSnapModel;
	}

	public EventsTableModel getEventsModel() {
		return eventsModel;
	}

	public DiskSummaryTableModel getSummaryModel() {
		return summaryModel;
	}

	@Override
	public ArrayList<DiskInformation> getDiskList() {
		// New list holding the same DiskInformation objects, so changing the list does not change
		// devices.
		ArrayList<DiskInformation> dis = new ArrayList<DiskInformation>();
		dis.addAll(devices.values());
		return dis;
	}
	
	
	//Function returns single DiskInformation object for single disk
	public DiskInformation getDiskExtendedInfo(int deviceId){
		// populateDiskExt fills the entry inside devices; any non-zero return gives null instead
		// of partly filled data.
		if(LibInterface.getInstance().populateDiskExt(deviceId, devices) != 0)
			return null;

		return devices.get(deviceId);		
	}


	@Override
	public void rescanDisks() {
		// Both are cleared before the rescan, so the table is empty while the library call runs.
		summaryModel.clear();
		devices.clear();
		
		int init = LibInterface.getInstance().rescanDisks(devices);			
		if (init != 0) 
		{
		}
		
		// update the flags for busy status
		Collection<DiskInformation> diskInfos = devices.values();		
		ArrayList<String> scannedDisks = 
				new ArrayList<String>();
		
		// Busy flags are reconciled by serial number: with flags {A: busy, B: free} and a scan
		// finding A and C, the result is {A: busy, C: free}.
		for (DiskInformation diskInfo : diskInfos) {
			scannedDisks.add(diskInfo.serialNumber);					
			if (!diskBusyStatusMap.containsKey(diskInfo.serialNumber)) {
				diskBusyStatusMap.put(diskInfo.serialNumber, new Boolean(false));
			}
		}
		// remove busy entries whose serial number is no longer among the scanned disks
		ArrayList<String> allSerialNumbers = new ArrayList<String>();		
		// Keys are copied into a list first, so removal happens over a stable snapshot.
		for (String key : diskBusyStatusMap.keySet()) {
			allSerialNumbers.add(key);					
		}
				
		for (String serialNumber : allSerialNumbers) {
			if (!scannedDisks.contains(serialNumber)) {
				diskBusyStatusMap.remove(serialNumber);
			}
		}
		
		summaryModel.setData(devices);
	}
	
	@Override
	public void refreshDCProps(int devId)
	{
		LibInterface.getInstance().refreshDCProps(devId, devices);
	}
	
	@Override
	public void refreshSmart(int devId)
	{
		// Unknown device ids are ignored. The interface type string, compared without case,
		// chooses the NVMe or the SATA/HDD path.
		DiskInformation di = devices.get(devId);
		if (di != null) {
			int ret = -1;
			if(di.interfaceType.equalsIgnoreCase("nvme")) {				
				
				// NVMe SSD
				ret = LibInterface.getInstance().refreshSmartNVMe(devId, di.smartAttrs_NVME);
				// For this device type a new extended SMART struct is fetched, and its return code
				// replaces ret, so a failure there also skips the listener update.
				if(ret == 0 && di.deviceType == SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_BLACKBURN) {
					di.extSMARTBBP = new SF_PD_EXT_SMART_BBPRO_NVME_T();
					ret = LibInterface.getInstance().getExtSMARTBBP(devId, di.extSMARTBBP);
				}
			} else {
				// SATA SSD or HDD
				ret = LibInterface.getInstance().refreshSmart(devId, di.smartAttrs);
			}
			// Listeners are notified only when the last library call returned 0.
			if (ret == 0) {
				updateListeners();
			}
		}				
	}
	
	@Override
	public void copyClipboardSmart(int devId, JPanel panel)
	{
		// Writes the SMART data to a CSV file the user picks. NVMe disks give a header line and
		// one value row, each joining two parts with a comma; other disks give a header and one
		// line per attribute.
		DiskInformation di = devices.get(devId);
		if (di != null) {
			String text= di.modelNumber + "\n";
			// NVMe SSD
			if(di.interfaceType.equalsIgnoreCase("nvme")) {				
				text += SMARTAttribute_NVME.getHeader() + ",";
				text += SF_PD_EXT_SMART_BBPRO_NVME_T.getHeader() + "\n";
				text += di.smartAttrs_NVME.getString() + ",";
				// extSMARTBBP is assigned in this class only by refreshSmart, for one NVMe device
				// type.
				text += di.extSMARTBBP.getString();
			} else {
				// SATA SSD or HDD
				text+=SMARTAttribute.getHeader() + "\n";
				for (SMARTAttribute smartAttr : di.smartAttrs) {
					text += smartAttr.getString() + "\n";
				}
			}
			
			
			// Only .csv files and directories are offered; the loop reopens the dialog until a
			// file is written, an I/O error occurs or the dialog is cancelled.
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new CSVFilter());
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

			boolean done = false;
			int returnVal;
			while (!done) {
				returnVal = chooser.showSaveDialog(panel);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					
					File fcsv = chooser.getSelectedFile();

					// A rejected name shows a message and reopens the dialog.
					if(!isValidName(fcsv.getPath())){
						JOptionPane.showMessageDialog(null, "Invalid file name! Filename can contain only alphanumeric characters", "Invalid name", JOptionPane.ERROR_MESSAGE);
						continue;
					}
					
					done = true;
					// append the .csv extension if it is missing
					if (!chooser.getSelectedFile().getAbsolutePath().endsWith(".csv")) {
						fcsv = new File(chooser.getSelectedFile() + ".csv");
					}
					
					// Answering anything but Yes reopens the dialog instead of overwriting.
					if (fcsv.exists()) {
						int response = JOptionPane.showConfirmDialog(null, "Given file already exists. Do you want to overwrite it?", "File Exists", JOptionPane.YES_NO_OPTION);
						
						if(response != JOptionPane.YES_OPTION){
							done = false;
							continue;
						}
					}
					
					try {
						BufferedWriter bw = new BufferedWriter(new FileWriter(fcsv));
						try {
							bw.write(text);
							bw.flush();
						} finally {
							bw.close();
						}
						
					} catch (IOException e) {
						// done is already true, so an I/O error ends the loop after the message.
						JOptionPane.showMessageDialog(null, "There is some I/O error!!", "I/O Error", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					// Cancel or close ends the loop without writing.
					done = true;
				}
			}
		}
	}

	//Class used to filter only "*.csv" files in the jFileChoser window
	class CSVFilter extends FileFilter {
				
		public boolean accept(File file) {
			
			// Directories are accepted so the user can browse into them.
			return file.isDirectory() || (file.isFile() && file.getName().toLowerCase().endsWith(".csv"));	
		}

		public String getDescription() {
			
			return "CSV(*.csv)";
		}
	}
	
	/**
	 * Checks only the part after the last file separator; with no separator the whole text is
	 * checked. "/tmp/report2.csv" passes, while "report 2" and "report-2.csv" fail.
	 */
	public static boolean isValidName(String text) {
	//Matches whether the file name only contains the alphanumeric characters (and a .csv extension) or not.
		if (Boolean.valueOf(text.substring(text.lastIndexOf(System.getProperty("file.separator")) + 1).matches("^[A-Za-z0-9]*(\\.csv)?$"))) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	/**
	 * Runs later on the Swing thread. Unlike rescanDisks it leaves the busy-flag map as it is.
	 */
	public void reloadDisks()
	{
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				summaryModel.clear();
				devices.clear();
				int init = LibInterface.getInstance().rescanDisks(devices);			
				if (init != 0) 
				{
				}
				summaryModel.setData(devices);
			}		
		});
	}

	@Override
	public RunningOperationsModel getRunningOperationsModel() {
		return runningOpsModel;
	}

	@Override
	public void destroy() {
		if(regId != -1) {
			LibInterface.getInstance().unregisterEventCallback(regId);
		}
		
		if(!Resources.get().getString("libraryName").equalsIgnoreCase("aldazoServiceWrapper")) {
			LibInterface.getInstance().exitLibrary();
		}
	}

	@Override
	public void addDataModelListener(IDataModelListener listener) {
		// Locks the same map that updateListeners iterates.
		synchronized (listeners) {
			listeners.put(listener,listener);
		}
	}
	

	public void removeDataModelListener(IDataModelListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}			
	}


	@Override
	public void updateListeners() {
		// The lock is held during each callback; a listener that adds or removes listeners on this
		// thread would change the map during iteration and cause a
		// ConcurrentModificationException.
		synchronized (listeners) {
			for(IDataModelListener listener: listeners.keySet()) {
				listener.dataModelUpdated();
			}
		}			
	}


	@Override
	public String getSystemName() {
		// This getter and the three after it return fields filled once at construction.
		return sysInfo.name;
	}


	@Override
	public String getSystemIP() {
		return sysInfo.ip;		
	}


	@Override
	public String getUser() {
		return sysInfo.user;
	}


	@Override
	public String getOSVersion() {
		return sysInfo.osVersion;
	}


	@Override
	public void addDisk(DiskInformation diskInfo) {
		// Replaces any entry with the same device id and resets the busy flag for its serial to
		// false.
		devices.put(diskInfo.deviceId, diskInfo);
		diskBusyStatusMap.put(diskInfo.serialNumber, new Boolean(false));		
		updateListeners();
	}


	@Override
	public void removeDisk(int dev) {
		// For an unknown id the map stays unchanged, but listeners are still notified.
		DiskInformation diskInfo = devices.get(dev);
		devices.remove(dev);
		if (diskInfo != null) {
			diskBusyStatusMap.remove(diskInfo.serialNumber);
		}		
		updateListeners();
	}


	@Override
	public void updatePowerState(int dev, int state) {
		DiskInformation diskInfo = devices.get(dev);
		
		if(diskInfo == null)
			return;
		
		// The state code indexes the mapping array directly, so a code outside its range throws
		// ArrayIndexOutOfBoundsException.
		diskInfo.powerState = StringMappings.SATA_POWER_STATES[state];
	}


	@Override
	public void updateSecurityState(int dev, int state) {
		DiskInformation diskInfo = devices.get(dev);
		if(diskInfo == null)
			return;
		
		// Each known state code sets all three flags; SEC_0 and SEC_1 give the same result, as do
		// SEC_3 and SEC_4, and unknown codes leave the flags as they were.
		switch(state) 
		{
		case SF_PD_SECURITY_STATE_SATA_T.SF_EVT_STATE_SEC_0: 
			diskInfo.isSecurityEnabled = false;
			diskInfo.isLocked = false;
			diskInfo.isFrozen = false;
			break;
		case SF_PD_SECURITY_STATE_SATA_T.SF_EVT_STATE_SEC_1: 
			diskInfo.isSecurityEnabled = false;
			diskInfo.isLocked = false;
			diskInfo.isFrozen = false;
			break;
		case SF_PD_SECURITY_STATE_SATA_T.SF_EVT_STATE_SEC_2:
			diskInfo.isSecurityEnabled = false;
			diskInfo.isLocked = false;
			diskInfo.isFrozen = true;
			break;
		case SF_PD_SECURITY_STATE_SATA_T.SF_EVT_STATE_SEC_3:
			diskInfo.isSecurityEnabled = true;
			diskInfo.isLocked = true;
			diskInfo.isFrozen = false;
			break;
		case SF_PD_SECURITY_STATE_SATA_T.SF_EVT_STATE_SEC_4:
			diskInfo.isSecurityEnabled = true;
			diskInfo.isLocked = true;
			diskInfo.isFrozen = false;
			break;
		case SF_PD_SECURITY_STATE_SATA_T.SF_EVT_STATE_SEC_5:
			diskInfo.isSecurityEnabled = true;
			diskInfo.isLocked = false;
			diskInfo.isFrozen = false;
			break;
		case SF_PD_SECURITY_STATE_SATA_T.SF_EVT_STATE_SEC_6:
			diskInfo.isSecurityEnabled = true;
			diskInfo.isLocked = false;
			diskInfo.isFrozen = true;
			break;
		default: break;	
		}
	}


	@Override
	public void updateDCConfig(SF_EVT_INFO_T evtInfo) {
		DiskInformation diskInfo = null;
		// The event's device id must be in devices, because both cases read the entry without a
		// null check.
		switch(evtInfo.evtStruct.evtDcConfigChange.changeType)
		{
		case SF_DC_CONFIG_CHANGE_TYPE_T.SF_DC_CONFIG_CHANGE_SSD_DEVICE_ADDED:
			diskInfo = devices.get(evtInfo.deviceId);
			diskInfo.configured = true;
			// Performance data is added through LibInterface to the entry in devices before the
			// space strings are set.
			LibInterface.getInstance().addDCPerfData(diskInfo.deviceId, devices);
			diskInfo.freeSpace = "0";
			diskInfo.usedSpace = "100";	
			break;				
		
			case SF_DC_CONFIG_CHANGE_TYPE_T.SF_DC_CONFIG_CHANGE_SSD_DEVICE_REMOVED:
				diskInfo = devices.get(evtInfo.deviceId);
				diskInfo.configured = false;
				// Removal drops the cache properties and reverses the free and used space strings.
				diskInfo.dcProps = null;
				diskInfo.freeSpace = "100";
				diskInfo.usedSpace = "0";							
				break;
	
			default: break; 
			}
	}


	@Override
	public boolean isAnyOperationInProgress(ArrayList<String> runningOps) {
		boolean isInprogress = false;
		// The caller's list is cleared first, then filled with one "name on disk" line, using the
		// localized "on", for each incomplete operation.
		runningOps.clear();
		
		if(runningOpsModel.getData() != null && runningOpsModel.getData().size() > 0 ) {
			for (RunningOperation operation : runningOpsModel.getData()) {
				
				if(!operation.isComplete()) {
					isInprogress = true;
				
					String diskString = 
							operation.opName + " " + Resources.get().getString("on") + " " +operation.disk;				
					runningOps.add(new String(diskString));
				}
			}
		}		
		
		return isInprogress;			
	}


	@Override
	public void smartDataPolled() {
		LOGGER.info("SMART Data Polled event arrived.");
		// Reload is queued on the Swing thread, so it runs after the callback returns.
		reloadDisks();
	}


	@Override
	public void updateAPM(int dev, byte pmEnable, byte newLevel, byte[] newPmLevelStr) {
		DiskInformation di = getDiskInformation(dev);
		
		// A zero pmEnable only clears APMEnabled; the previous level and level text are kept.
		di.APMEnabled = !(pmEnable == 0);
		if(di.APMEnabled) {
		    // The byte is read as unsigned: -56 becomes 200; toHexString gives "c8" and
		    // parseInt("c8", 16) gives 200 again.
		    int level = newLevel & 0xff;
		    
		    String hexLevel = Integer.toHexString(level);			    
		    
		    di.apmLevel = Integer.parseInt(hexLevel,16);		    
		    // Converted with the platform default charset and not trimmed.
		    di.APMLevelStr = new String(newPmLevelStr);
		}
	}
	
	@Override
	public void addEventListener(IEventListener listener) {
		evtListeners.put(listener, listener);		
	}


	@Override
	public void removeEventListener(IEventListener listener) {
		evtListeners.remove(listener);
	}


	@Override
	public void updateEventListeners() {
		// Called on the Swing thread from processEvent.
		for(IEventListener listener: evtListeners.keySet()) {
			listener.eventArrived();
		}
	}


	@Override
	public boolean queryAndUpdateEventLogs(LibInterface.EventLogFilterParameters params) {
		return queryAndUpdateEventLogs(params, false);
	}
}
