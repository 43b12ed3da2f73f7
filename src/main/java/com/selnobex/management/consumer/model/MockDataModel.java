/*
 * Serves fixed, in-memory disk data through the data-model interface, so the UI can run without
 * live devices. The constructor builds two DiskInformation records and stores the same objects
 * both in the disks array, indexed by position, and in the devices map, keyed by deviceId. Each
 * disk's deviceId equals its index, so lookups by position and by id agree. Most listener, refresh
 * and update methods do nothing, while the cache-group add and remove calls are passed on to the
 * LibInterface singleton. copyClipboardSmart formats one disk's SMART attributes as CSV and loops
 * a save dialog until the file is written, a write fails, or the user cancels.
 */
package com.selnobex.management.consumer.model;

import com.selnobex.management.consumer.Main;
import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.tables.DiskSummaryTableModel;
import com.selnobex.management.consumer.ui.tables.EventsTableModel;
import com.selnobex.management.consumer.ui.tables.RunningOperationsModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import aldazo.SF_EVT_INFO_T;
import aldazo.StringMappings;

public class MockDataModel implements IDataModel {

	/**
	 * Limits the save dialog to folders and to files whose names end in .csv, compared
	 * case-insensitively, so the user can still browse through folders.
	 */
	class CSVFilter extends FileFilter {

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
		 */
		@Override
		public boolean accept(File f) {
			// && binds tighter than ||, so this reads as isDirectory() || (isFile() &&
			// endsWith(".csv")); for example, data.CSV passes and notes.txt does not.
			return f.isDirectory() || f.isFile() && f.getName().toLowerCase().endsWith(".csv");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.filechooser.FileFilter#getDescription()
		 */
		@Override
		public String getDescription() {
			return "CSV(*.csv)";
		}
	}

	/**
	 * Disks by position, read by getDiskInformation, getDiskList, getConfiguredSSDs and
	 * refreshDCProps; the devices map holds the same objects.
	 */
	DiskInformation disks[];

	/** Devices information */
	private HashMap<Integer, DiskInformation> devices = new HashMap<Integer, DiskInformation>();

	/**
	 * Default constructor
	 */
	public MockDataModel() {
		// The length is fixed at 2; getDiskList and getDiskIds rely on exactly two entries.
		disks = new DiskInformation[2];
		DiskInformation disk1 = new DiskInformation();
		disk1.deviceId = 0;
		disk1.deviceType = 2L;
		disk1.modelNumber = "Seagate drive 1";
		disk1.deviceOSName = "Seagate drive 1 [Disk 1]";
		disk1.interfaceType = "SATA";
		// The 480L operand makes the whole product long arithmetic: 480 * 1,073,741,824 =
		// 515,396,075,520, which would overflow int.
		disk1.size = 480L * 1024 * 1024 * 1024;
		disk1.securitySupported = true;
		disk1.isLocked = false;
		disk1.overallHealthStatus = 3;
		// The status value is used as an index into the mapping array, so it must stay within that
		// array's bounds.
		disk1.overallHealth = StringMappings.OVERALL_HEALTH_STATES[disk1.overallHealthStatus];
		disk1.deviceTotalUserCapacityInBytes = 0L;
		disk1.fwRevision = "";
		disk1.isSecurityEnabled = false;
		disk1.configId = "20033";
		disk1.oemId = "142";
		disk1.customerId = "142";
		disk1.temperature = 128L;
		disk1.temperatureThreshold = 80L;
		disk1.powerOnHours = "4825";
		disk1.freeSpace = "30016659456";
		disk1.usedSpace = "15016659456";
		disk1.deviceFlashSizeGB = 0L;
		disk1.deviceCurrentLBN = 0x37E436AFL;

		// Ten sample entries; below, the one list object is assigned as both read and write
		// history, so the two histories are identical.
		ArrayList<LibInterface.RawLog> log = new ArrayList<LibInterface.RawLog>();
		log.add(new LibInterface.RawLog(1, "2013-Feb-14 03:00:00", 0xC25714));
		log.add(new LibInterface.RawLog(2, "2013-Feb-14 02:30:00", 0x8));
		log.add(new LibInterface.RawLog(2, "2013-Feb-14 01:00:00", 0x8));
		log.add(new LibInterface.RawLog(4, "2013-Feb-14 00:30:00", 0x8));
		log.add(new LibInterface.RawLog(5, "2013-Feb-14 00:01:00", 0x5));
		log.add(new LibInterface.RawLog(6, "2013-Feb-13 24:00:00", 0x5));
		log.add(new LibInterface.RawLog(7, "2013-Feb-13 23:30:00", 0x3));
		log.add(new LibInterface.RawLog(8, "2013-Feb-13 23:00:00", 0x3));
		log.add(new LibInterface.RawLog(9, "2013-Feb-13 22:30:00", 0x3));
		log.add(new LibInterface.RawLog(10, "2013-Feb-13 22:00:00", 0x1));

		// set APM Level
		disk1.APMEnabled = true;
		disk1.apmLevel = 0xFE;
		disk1.APMLevelStr = Utils.APM_LEVEL_INT_POWER_WO_STANDBY_STR;
		disk1.readsHistory = log;
		disk1.writesHistory = log;

		disk1.hasMBR = false;
		disk1.licensed = true;
		disk1.configured = false;

		// Only the first disk gets cache properties here; refreshDCProps later overwrites
		// cacheHits and cacheSizeInUse on this object.
		disk1.dcProps = new DuraCacheProperties();
		disk1.dcProps.cacheHits = 80;
		disk1.dcProps.cacheMisses = 20;
		disk1.dcProps.totalCacheSize = 117198593L;
		disk1.dcProps.cacheSizeInUse = 12334L;
		disk1.dcProps.cachingMode = 1;
		disk1.dcProps.cachedHDDs = new ArrayList<HDDInformation>();
		HDDInformation hdd1 = new HDDInformation();
		hdd1.deviceId = 0;
		hdd1.hddName = "HDD1";
		disk1.dcProps.cachedHDDs.add(hdd1);
		disk1.dcProps.cacheGroupName = "CacheGroup1";

		disk1.lifetimeLeft = 80;

		// Three sample attributes; the same list is also assigned to disk2, so both disks report
		// identical SMART rows.
		ArrayList<SMARTAttribute> smartAttr = new ArrayList<SMARTAttribute>();
		{
			SMARTAttribute attr = new SMARTAttribute();
			attr.id = 231;
			attr.name = "SSD Life Left";
			attr.currValue = 10;
			attr.rawValue = 0;
			attr.worstValue = 10;
			attr.threshold = 10;
			attr.type = "Pre-fail";
			attr.updated = "Always";
			attr.flags = 0x13;
			attr.state = 5L;
			smartAttr.add(attr);
		}

		{

			SMARTAttribute attr = new SMARTAttribute();
			attr.id = 233;
			attr.name = "def";
			attr.currValue = 67;
			attr.rawValue = 45;
			attr.worstValue = 9;
			attr.threshold = 898989;
			attr.type = "type";
			attr.updated = "updated";
			attr.flags = 123;
			attr.state = 3L;

			smartAttr.add(attr);
		}

		{
			SMARTAttribute attr = new SMARTAttribute();
			attr.id = 1;
			attr.name = "abc";
			attr.currValue = 100;
			attr.rawValue = 35;
			attr.worstValue = 9;
			attr.threshold = 120;
			attr.type = "type";
			attr.updated = "updated";
			attr.flags = 123;
			attr.state = 4L;

			smartAttr.add(attr);
		}
		disk1.smartAttrs = smartAttr;

		//////////////////////////
		DiskInformation disk2 = new DiskInformation();
		disk2.deviceId = 1;
		disk2.modelNumber = "Seagate drive 2";
		disk2.deviceOSName = "Seagate drive 2 [Disk 2]";
		disk2.interfaceType = "SATA";
		disk2.deviceType = 4L;

		// 1024 * 1024 * 1024 = 1,073,741,824 fits in int, so computing it in int before widening
		// to long is exact.
		long temp = 1024 * 1024 * 1024;
		disk2.size = -1 * temp;
		disk2.securitySupported = true;
		disk2.isLocked = false;
		disk2.overallHealthStatus = 5;
		disk2.overallHealth = StringMappings.OVERALL_HEALTH_STATES[disk2.overallHealthStatus];

		temp = 225443840;
		disk2.deviceTotalUserCapacityInBytes = -1 * temp;
		disk2.fwRevision = new String("502ABBF0");
		disk2.isSecurityEnabled = false;
		disk2.configId = "22756";
		disk2.oemId = "138";
		disk2.customerId = "0";
		disk2.bootDrive = false;
		disk2.isSelfTestSupported = true;
		disk2.isExtendedSelfTestSupported = true;
		disk2.isSelectiveSelfTextSupported = true;
		disk2.smartAttrs = smartAttr;
		disk2.temperature = 25;
		disk2.powerOnHours = "1786";
		disk2.usedSpace = "0";
		disk2.freeSpace = "120034123776";

		disk2.hasMBR = false;
		disk2.licensed = true;
		disk2.configured = false;
		disk2.lifetimeLeft = 100;

		// Both containers hold the same objects, so an edit made through getDevices() is also seen
		// through getDiskInformation().
		disks[0] = disk1;
		disks[1] = disk2;

		devices.put(disk1.deviceId, disk1);
		devices.put(disk2.deviceId, disk2);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.selnobex.management.consumer.model.IDataModel#setMainClass(com.selnobex
	 * .management.consumer.Main)
	 */
	@Override
	public void setMainClass(Main main) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.selnobex.management.consumer.model.IDataModel#refreshSmart(int)
	 */
	@Override
	public void refreshSmart(int deviceId) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.selnobex.management.consumer.model.IDataModel#copyClipboardSmart(int,
	 * javax.swing.JPanel)
	 */
	@Override
	public void copyClipboardSmart(final int deviceId, final JPanel parentPanel) {
		// Looks up by deviceId in the map, not by array position; for an unknown id the method
		// returns without showing any dialog.
		DiskInformation di = devices.get(deviceId);
		if (di != null) {

			// Builds the CSV text: the model line, the header, then one row per attribute. The
			// first sample attribute gives "231,SSD Life Left,5,19,10,10,10,0,Pre-fail,Always",
			// with flags 0x13 written as 19.
			String smartDataStr = di.modelNumber + "\n";
			smartDataStr += SMARTAttribute.getHeader() + "\n";
			// smartAttrs must be non-null here, as it is for both sample disks.
			for (SMARTAttribute attr : di.smartAttrs) {
				smartDataStr += attr.getString() + "\n";
			}
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new CSVFilter());
			// With the all-files entry removed, CSVFilter is the only filter offered.
			fc.setAcceptAllFileFilterUsed(false);
			fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

			// Show dialog; this method does not return until dialog is closed
			boolean retry = false;
			// Each pass shows the dialog once. retry is set only for a refused name or a declined
			// overwrite. A continue in a do-while jumps to the while test, so those two cases
			// reopen the dialog, while cancel, success or an I/O error end the loop.
			do {
				retry = false;
				int retVal = fc.showSaveDialog(parentPanel);
				if (retVal == JFileChooser.APPROVE_OPTION) {

					File outputFile = fc.getSelectedFile();
					// The name is checked as typed, before .csv is added, so "report" and
					// "report.csv" both pass while "my report" is refused and the dialog reopens.
					if (!MockDataModel.isValidName(outputFile.getPath())) {
						JOptionPane.showMessageDialog(null, "Invalid file name! File name can contain only alphanumeric characters",
								"Invalid name", JOptionPane.YES_NO_OPTION);
						retry = true;
						continue;
					}
					// The suffix check is case-sensitive; a typed "report" becomes report.csv,
					// while "report.csv" is kept as is.
					if (!fc.getSelectedFile().getAbsolutePath().endsWith(".csv")) {
						outputFile = new File(fc.getSelectedFile() + ".csv");
					}

					// Existence is checked on the final name, after any .csv suffix has been
					// added.
					if (outputFile.exists()) {
						// If file exists then we need to ask the user
						// whether he wants to override the existing file
						// or not.
						int choice = JOptionPane.showConfirmDialog(null, "Given file already exists. Do you want to overwrite it?",
								"File Exists", JOptionPane.YES_NO_OPTION);
						if (choice != JOptionPane.YES_OPTION) {
							// open the file dialog again.
							retry = true;
							continue;
						}
					}
					try {
						// FileWriter replaces any existing content, which is why overwriting is
						// confirmed first; the text is written in the platform's default encoding.
						BufferedWriter out1 = new BufferedWriter(new FileWriter(outputFile));
						try {
							out1.write(smartDataStr);
							out1.flush();
						} finally {
							// Closing in finally releases the file even when write throws; the
							// IOException then reaches the catch below.
							out1.close();
						}
					} catch (IOException ex) {
						// retry is still false after an error, so the loop ends without reopening
						// the dialog.
						JOptionPane.showMessageDialog(null, "There is some I/O error!!", "I/O Error",
								JOptionPane.YES_NO_OPTION);
					}

				}
			} while (retry);
		}
	}

	/*
	 * Function takes string ( file name ) and validate against all alphanumeric
	 * characters (and a .csv extension). If found invalid character returns false otherwise true
	 */
	public static boolean isValidName(String text) {
		// Only the part after the last separator is tested. The pattern allows letters and digits,
		// optionally followed by a lowercase ".csv". For example, Report1.csv passes, while
		// my_file.csv and a.txt fail. An empty final part also passes, because * allows zero
		// characters. text must not be null.
		Boolean isValid = text.substring(text.lastIndexOf(File.separatorChar) + 1).matches("^[A-Za-z0-9]*(\\.csv)?$");
		// The boxed result is compared to false, so the method returns the match result unchanged.
		if (isValid.equals(false)) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.selnobex.management.consumer.model.IDataModel#refreshDCProps(int)
	 */
	@Override
	public void refreshDCProps(int deviceId) {
		// Whatever deviceId is passed, the first disk's cache counters are set, so a refresh shows
		// changed numbers; this relies on the dcProps set in the constructor.
		disks[0].dcProps.cacheHits = 20;
		disks[0].dcProps.cacheSizeInUse = 60;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.selnobex.management.consumer.model.IDataModel#getDiskInformation(int)
	 */
	@Override
	public DiskInformation getDiskInformation(int diskIndex) {
		// diskIndex is an array position, 0 or 1, not a deviceId; any other value throws
		// ArrayIndexOutOfBoundsException.
		return disks[diskIndex];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selnobex.management.consumer.model.IDataModel#getDiskCount()
	 */
	@Override
	public int getDiskCount() {
		return disks.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selnobex.management.consumer.model.IDataModel#getDiskIds()
	 */
	@Override
	public int[] getDiskIds() {
		int ids[];
		// The ids are fixed rather than read from the disks: length 2 gives {0, 1}, any other
		// non-zero length gives {0}, and a null or empty array gives an empty result.
		if (disks != null && disks.length > 0) {
			if (disks.length == 2) {
				ids = new int[] { 0, 1 };
			} else {
				ids = new int[] { 0 };
			}
		} else {
			ids = new int[0];
		}
		return ids;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selnobex.management.consumer.model.IDataModel#getEvtSnapModel()
	 */
	@Override
	public EventsTableModel getEvtSnapModel() {
		// Seven sample events are rebuilt on each call, so each caller gets its own model and
		// list.
		Event events[] = {

		new Event(1, 2, "System", 301, 1, "bootup-Self-testOK",
				"2014-Mar-24 11:33:16", "Error in SATA  Row0.", "", 0),

		new Event(2, 1, "Disk", 303, 2, "bootup-Self-testFailed",
				"2014-Mar-24 11:33:16", "Error in SATA Row1.", "", 0),

		new Event(3, 3, "Namespace", 311, 3, "bootup-Self-testOK", "2014-Mar-24 11:33:16",
				"Error in SATA  Row2.", "", 0),

		new Event(4, 1, "Namespace", 302, 4, "bootup-Self-testFailed",
				"2014-Mar-24 11:33:16", "Error in SATA  Row3.", "", 0),

		new Event(5, 2, "Disk", 304, 4, "self test OK", "2014-Mar-24 11:33:16",
				"Error in SATA  Row4.", "", 0),

		new Event(6, 2, "Disk", 333, 5, "lock Device", "2014-Mar-24 11:33:16",
				"Error in SATA  Row5.", "", 0),

		new Event(7, 2, "Namespace", 321, 6, "synched correctly",
				"2014-Mar-24 11:33:16", "Error in SATA  Row6.", "", 0) };

		ArrayList<Event> evts = new ArrayList<Event>();

		for (int i = 0; i < events.length; i++) {
			evts.add(events[i]);
		}
		// Unlike getEventsModel, this passes a second argument of 20 to the table model, whose
		// constructor defines its meaning.
		return new EventsTableModel(evts, 20);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selnobex.management.consumer.model.IDataModel#getEventsModel()
	 */
	@Override
	public EventsTableModel getEventsModel() {

		// The same seven rows as the snapshot, but with different codes in the fourth and fifth
		// arguments, passed to the one-argument constructor.
		Event events[] = {

		new Event(1, 2, "System", 301, 1, "bootup-Self-testOK",
				"2014-Mar-24 11:33:16", "Error in SATA  Row0.", "", 0),

		new Event(2, 1, "Disk", 302, 2, "bootup-Self-testFailed",
				"2014-Mar-24 11:33:16", "Error in SATA Row1.", "", 0),

		new Event(3, 3, "Namespace", 303, 3, "bootup-Self-testOK",
				"2014-Mar-24 11:33:16", "Error in SATA  Row2.", "", 0),

		new Event(4, 1, "Namespace", 306, 6, "bootup-Self-testFailed",
				"2014-Mar-24 11:33:16", "Error in SATA  Row3.", "", 0),

		new Event(5, 2, "Disk", 302, 2, "self test OK", "2014-Mar-24 11:33:16",
				"Error in SATA  Row4.", "", 0),

		new Event(6, 2, "Disk", 303, 3, "lock Device", "2014-Mar-24 11:33:16",
				"Error in SATA  Row5.", "", 0),

		new Event(7, 2, "Namespace", 305, 5, "synched correctly",
				"2014-Mar-24 11:33:16", "Error in SATA  Row6.", "", 0) };

		ArrayList<Event> evts = new ArrayList<Event>();

		for (int i = 0; i < events.length; i++) {
			evts.add(events[i]);
		}
		return new EventsTableModel(evts);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selnobex.management.consumer.model.IDataModel#getLicensedSSDs()
	 */
	@Override
	public ArrayList<DiskInformation> getLicensedSSDs() {
		// Returns null rather than an empty list, so callers must check for it before iterating.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selnobex.management.consumer.model.IDataModel#getConfiguredSSDs()
	 */
	@Override
	public ArrayList<DiskInformation> getConfiguredSSDs() {
		// This local list hides the field of the same name; this.disks below still refers to the
		// array. With the sample data, where both disks are unconfigured, the result is empty.
		ArrayList<DiskInformation> disks = new ArrayList<DiskInformation>();
		for (DiskInformation disk : this.disks) {
			if (disk.configured) {
				disks.add(disk);
			}
		}
		return disks;
	}

	@Override
	public boolean isCachingEnabled() {
		return true;
	}

	@Override
	public boolean addDCHdd(int hddId, String cacheGrpName) {
		// Unlike the rest of this class, the four cache-group add and remove calls go to the
		// LibInterface singleton and return its result.
		return LibInterface.getInstance().addDCHdd(hddId, cacheGrpName);
	}

	@Override
	public boolean addDCSsd(int ssdID, String cacheGrpName) {
		return LibInterface.getInstance().addDCSsd(ssdID, cacheGrpName);
	}

	@Override
	public boolean removeDCSsd(int ssdID, String cacheGrpName) {
		return LibInterface.getInstance().removeDCSsd(ssdID, cacheGrpName);
	}

	@Override
	public boolean removeDCHdd(int hddId, String cacheGrpName) {
		return LibInterface.getInstance().removeDCHdd(hddId, cacheGrpName);
	}

	@Override
	public ArrayList<HDDInformation> getSupportedHDDs() {
		// Two fresh HDD records are built on each call, with configuredState 0 and 1, so a list
		// shows both states, and sizes 5000 and 6000.
		ArrayList<HDDInformation> supHdds = new ArrayList<HDDInformation>();
		HDDInformation tempHdd1 = new HDDInformation();
		HDDInformation tempHdd2 = new HDDInformation();
		tempHdd1.hddName = "HDD1";
		tempHdd1.deviceId = 0;
		tempHdd1.configuredState = 0;
		tempHdd1.size = 5 * 1000;
		tempHdd2.hddName = "HDD2";
		tempHdd2.deviceId = 1;
		tempHdd2.configuredState = 1;
		tempHdd2.size = 6 * 1000;

		supHdds.add(tempHdd1);
		supHdds.add(tempHdd2);

		return supHdds;
	}

	@Override
	public void updateDCConfig(SF_EVT_INFO_T evtInfo) {
		int evtType = evtInfo.evtType;

	}

	@Override
	public DiskSummaryTableModel getSummaryModel() {
		DiskSummaryTableModel model = new DiskSummaryTableModel();
		// The model receives the devices map itself, keyed by deviceId.
		model.setData(devices);
		return model;
	}

	@Override
	public ArrayList<DiskInformation> getDiskList() {
		ArrayList<DiskInformation> diskList = new ArrayList<DiskInformation>();
		// Fixed at two entries, matching the array built in the constructor.
		diskList.add(disks[0]);
		diskList.add(disks[1]);
		return diskList;
	}

	@Override
	public void rescanDisks() {

	}

	@Override
	public RunningOperationsModel getRunningOperationsModel() {
		// A new model is built on each call; isAnyOperationInProgress reads its operations from
		// here.
		return new RunningOperationsModel();
	}

	@Override
	public void destroy() {

	}

	@Override
	public void reloadDisks() {

	}

	@Override
	public void addDataModelListener(IDataModelListener listener) {

	}

	@Override
	public void removeDataModelListener(IDataModelListener listener) {

	}

	@Override
	public void updateListeners() {

	}

	@Override
	public void queryAndUpdateEventLogs() {

	}

	@Override
	public String getSystemName() {
		// The system name, IP and user are fixed values, while the OS name and version below come
		// from the JVM's system properties.
		return "localhost";
	}

	@Override
	public String getSystemIP() {
		return "127.0.0.1";
	}

	@Override
	public String getUser() {
		return "user";
	}

	@Override
	public String getOSName() {
		return System.getProperty("os.name");
	}

	@Override
	public String getOSVersion() {
		return System.getProperty("os.version");
	}

	@Override
	public void queryAndUpdateClearEventLogStatus() {

	}

	@Override
	public void addDisk(DiskInformation disk) {

	}

	@Override
	public void removeDisk(int deviceId) {

	}

	@Override
	public void updatePowerState(int deviceId, int powerState) {

	}

	@Override
	public void updateSecurityState(int deviceId, int securityState) {

	}

	@Override
	public boolean isAnyOperationInProgress(ArrayList<String> runningOps) {
		boolean isRunning = false;

		// Clears the caller's list first, so it holds only this call's results; runningOps must
		// not be null.
		runningOps.clear();

		RunningOperationsModel rom = getRunningOperationsModel();
		// Check for running operations using disks
		if (rom.getData() != null && rom.getData().size() > 0) {
			for (RunningOperation ro : rom.getData()) {
				if (!ro.isComplete()) {
					isRunning = true;
					// Each unfinished operation adds a line made of opName, the localized string
					// for key "on", and the disk display string, separated by spaces.
					runningOps.add(new String(ro.opName + " " + Resources.get().getString("on") + " " + ro.disk));
				}
			}
		}

		// True if at least one listed operation is not complete; false when the model has no data.
		return isRunning;
	}

	@Override
	public HashMap<Integer, DiskInformation> getDevices() {
		// Returns the map field itself, so callers' changes show in later lookups and in new
		// summary models.
		return devices;
	}

	@Override
	public void smartDataPolled() {

	}

	@Override
	public void updateAPM(final int deviceId, final byte pmEnable, byte level, final byte[] newPmLevelStr) {

	}

	@Override
	public void addEventListener(IEventListener listener) {

	}

	@Override
	public void removeEventListener(IEventListener listener) {

	}

	@Override
	public void updateEventListeners() {

	}

	@Override
	public boolean queryAndUpdateEventLogs(LibInterface.EventLogFilterParameters params) {
		// Reports success without querying anything.
		return true;
	}

	@Override
	public Main getMainClass() {
		// Always null; setMainClass does not store its argument.
		return null;
	}

	@Override
	public void setBusy(String serialNumber, boolean value) {

	}

	@Override
	public boolean isBusy(Integer deviceId) {
		// No device is ever reported as busy, and setBusy has no effect.
		return false;
	}

	@Override
	public DiskInformation getDiskExtendedInfo(int deviceId) {
		// A map lookup by deviceId that returns null for an unknown id; it returns the same record
		// the summary uses, with nothing extra loaded.
		return devices.get(deviceId);
	}

}
