/*
 * Builds the right-hand pane for one disk: a header with image, name, size and health, above a tab
 * pane with Details, Interface, SMART, Power and Security tabs. The constructor builds the header
 * and the tabs once. Each setData call then fills every tab from one DiskInformation, choosing
 * NVMe or ATA-style rows and one of two SMART table models by interfaceType. Switching tabs shows
 * the SMART refresh and copy buttons only on the SMART tab and sets the shared help context.
 * Double-clicking an ATA SMART row opens a reused history chart. The APM state row opens a dialog
 * that writes the chosen APM state and level through LibInterface, using the device id saved by
 * the last setData.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.HelpResources;
import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.model.SMARTAttribute;
import com.selnobex.management.consumer.model.SMARTAttribute_NVME;
import com.selnobex.management.consumer.ui.DiskAttributesView.DiskAttribute;
import com.selnobex.management.consumer.ui.charts.SMARTAttributeHistoryChart;
import com.selnobex.management.consumer.ui.tables.FSMTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import aldazo.StringMappings;

/****************************************************************************************************
 * DiskDetailsView depicts the right pane disk details including Disk details,
 * Interface details, SMART attributes, Power details and Security values.
 * <p>
 * Right pane display different tab details - disk details, interface details, power details, security
 * value and SMART attributes for selected disk. The disk details tab contains two panels viz. AssetDetailsPanel
 * and AssetVersionPanel
 * AssetDetailsPanel holds the Detailed Description, World Wide Name, Serial Number,
 * Controller Type, Model Number, Chip Stepping, Form Factor, Used space, Firmware Version and Free
 * space of the disk placed below the topPanel
 * AssetVersionPanel holds the details of the disk driver such as Driver Name, Release Date and Driver
 * Version.
 ****************************************************************************************************/
public class DiskDetailsView extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so every constructor overwrites it; DetailsTabbedPane reads it while being built, so
	 * the tab pane takes the width passed to the newest instance.
	 */
	private static int WINDOW_WIDTH = 970;
	/**
	 * Static flag shared by all instances. apmActionListener treats 2 as "reset to 1 and open
	 * nothing"; any other value opens the APM dialog.
	 */
	private static int setd=1;
	DiskDetailsTopPanel topPanel = null;
	DetailsTabbedPane tabPanel = null;
    
	/**
     * Owner {@link Window}
     */
	Window owner;
	
	/**
	 * Device id from the last setData call, or -1 before the first one. The refresh, copy and APM
	 * actions read it when clicked, so they act on the disk shown at that moment.
	 */
	private int currentDeviceId = -1;
	/**
	 * Created inside DiskDetailsTopPanel but held here so the tab change listener in
	 * createContents can show or hide them.
	 */
	JButtonLSI refreshButton;
	JButtonLSI copyToClipboard ;
	
	/**
	 * A new dialog is built on each APM click; this field keeps only the latest one.
	 */
	private APMStateEditDialog stateDialog;
	/**
	 * aPMLevel and aPMState are copied from the disk in setData. They seed the APM dialog, and
	 * aPMState decides whether the Power tab lists an APM level row.
	 */
	private int aPMLevel;
	private boolean aPMState;
	private ActionListener apmActionListener;
	
	
	/**
	 * WINDOW_WIDTH must be assigned before createContents, because DetailsTabbedPane sizes itself
	 * from it during construction.
	 */
	public DiskDetailsView(int width,Window owner) {
		super();
		WINDOW_WIDTH = width;
		this.owner = owner;
		createContents();
		 // Handed only to the APM state row that setData builds for non-NVMe disks. Because it
		 // reads currentDeviceId, aPMState and aPMLevel at click time, the dialog starts from the
		 // values of the disk currently shown.
		 apmActionListener = new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                if(setd==2){                		
                	setd=1;
                	}
                else{
            	 stateDialog = new APMStateEditDialog(owner,2);
                 stateDialog.setData(currentDeviceId, aPMState, aPMLevel);
                 stateDialog.setVisible(true);   
               }
                // After either branch the handling thread waits up to 10 ms on the listener's own
                // monitor. An interruption is only printed and the click still completes.
                try {
    				synchronized (this) { wait(10); }
    			} catch (InterruptedException e1) {
                    e1.printStackTrace();
    			}
             }
         };
	}

	/**
	 * Rebuilds every tab from di on each call. The header label shows deviceOSName plus di.size
	 * divided by 1024 three times and formatted in the default locale: for example, 1610612736
	 * bytes becomes "1.5" followed by the localized "gb" text. interfaceType, compared
	 * case-insensitively with "nvme", chooses the NVMe rows for power capabilities, power state,
	 * SMART and interface. All other values get the ATA-style rows. The string fields are trimmed,
	 * so none of them may be null.
	 */
	public void setData(DiskInformation di) {
		currentDeviceId = di.deviceId;
		aPMLevel=di.apmLevel;
		aPMState=di.APMEnabled;
		// set top panel
		topPanel.diskNameSize.setText(di.deviceOSName.trim()+" ("
				+NumberFormat.getInstance().format((float)di.size/1024/1024/1024).trim()+" "
				+Resources.get().getString("gb")+")");
		topPanel.diskStatus.setText(di.overallHealth);
		
		// The icon is chosen from the whole di by Resources.iconFromOverallState, not only from
		// the health text set just above.
		topPanel.diskImage.setIcon(Resources.iconFromOverallState(di));
		
		//set disk details tab		
		ArrayList<DiskAttribute> detailsAData = new ArrayList<DiskAttribute>();		
		// Text rows show "NA" when the trimmed value is empty; otherwise they show the value
		// untrimmed. Only deviceOSName is trimmed in the header.
		detailsAData.add(new DiskAttribute(Resources.get().getString("diskDescription"),
				di.deviceOSName.trim().length()==0?"NA":di.deviceOSName));	
		detailsAData.add(new DiskAttribute(Resources.get().getString("wwn"),
				di.wwn.trim().length()==0?"NA":di.wwn));
		detailsAData.add(new DiskAttribute(Resources.get().getString("serialNumber"),
				di.serialNumber.trim().length()==0?"NA":di.serialNumber));
		detailsAData.add(new DiskAttribute(Resources.get().getString("controllerType"),
				di.controllerType.trim().length()==0?"NA":di.controllerType));
		detailsAData.add(new DiskAttribute(Resources.get().getString("modelNumber"),
				di.modelNumber.trim().length()==0?"NA":di.modelNumber));
		detailsAData.add(new DiskAttribute(Resources.get().getString("chipStepping"),
				di.chipStepping.trim().length()==0?"NA":di.chipStepping));
		detailsAData.add(new DiskAttribute(Resources.get().getString("formFactor"),
				di.formFactor.trim().length()==0?"NA":di.formFactor));
		// usedSpace is a decimal byte count held as a string. It is parsed to a double and shown
		// in GB with the same triple division by 1024: "2147483648" becomes "2 gb-text". A
		// non-numeric string throws NumberFormatException out of setData.
		if(di.usedSpace.trim().length()==0){
		detailsAData.add(new DiskAttribute(Resources.get().getString("usedSpace"),"NA"));	
		}
		else{
		Double usedBytes=Double.valueOf(di.usedSpace).doubleValue();
		detailsAData.add(new DiskAttribute(Resources.get().getString("usedSpace"),
				(NumberFormat.getInstance().format(usedBytes/1024/1024/1024)).trim()+" "+Resources.get().getString("gb"))); 
        }
		detailsAData.add(new DiskAttribute(Resources.get().getString("firmwareVersion"),
				di.fwRevision.trim().length()==0?"NA":di.fwRevision));
		// Same handling as used space: an empty string gives "NA", and any other value must parse
		// as a number.
		if(di.freeSpace.trim().length()==0){
		detailsAData.add(new DiskAttribute(Resources.get().getString("freeSpace"),"NA"));	
		}
		else{
		Double freeBytes=Double.valueOf(di.freeSpace).doubleValue();		
		detailsAData.add(new DiskAttribute(Resources.get().getString("freeSpace"),
				(NumberFormat.getInstance().format(freeBytes/1024/1024/1024)).trim() +" "+Resources.get().getString("gb")));
        }
		
		//set version tab
		ArrayList<DiskAttribute> vData = new ArrayList<DiskAttribute>();		
		// Driver rows for the second panel of the Details tab, using the same "NA" fallback.
		vData.add(new DiskAttribute(Resources.get().getString("driverName"),
				di.driverProvider.trim().length()==0?"NA":di.driverProvider));
		vData.add(new DiskAttribute(Resources.get().getString("releaseDate"),
				di.driverDate.trim().length()==0?"NA":di.driverDate));
		vData.add(new DiskAttribute(Resources.get().getString("driverVersion"),
				di.driverVersion.trim().length()==0?"NA":di.driverVersion));
		
		// Each call builds fresh row lists and hands them to the panels together with localized
		// titles.
		tabPanel.assetDetailsPanel.setDetails(Resources.get().getString("diskDetailsAsset"),detailsAData);
		tabPanel.assetVersionPanel.setDetails(Resources.get().getString("diskDetailsVersion"),vData);
		
		//set power details tab		
		ArrayList<DiskAttribute> detailsPData = new ArrayList<DiskAttribute>();
		// Power state and power-on hours are passed through as is, with no "NA" fallback.
		detailsPData.add(new DiskAttribute(Resources.get().getString("powerState"), di.powerState));	
		detailsPData.add(new DiskAttribute(Resources.get().getString("powerOnHours"),di.powerOnHours));				
		
		//set power capabilities tab
		ArrayList<DiskAttribute> detailsPCapabilitiesData = new ArrayList<DiskAttribute>();
		// NVMe disks list the PCI power-management capability flags. Every other interface lists
		// the APM, DIPM, HIPM and PUIS support flags as yes/no text.
		if(di.interfaceType.equalsIgnoreCase("nvme")){
			detailsPCapabilitiesData.add(new DiskAttribute(Resources.get().getString("pmeSupported"),Utils.ynFromBoolean(di.pciPMESupported) ));
			detailsPCapabilitiesData.add(new DiskAttribute(Resources.get().getString("d1Supported"),Utils.ynFromBoolean(di.pciD1Supported) ));
			detailsPCapabilitiesData.add(new DiskAttribute(Resources.get().getString("d2Supported"),Utils.ynFromBoolean(di.pciD2Supported) ));
		}
		else{
			detailsPCapabilitiesData.add(new DiskAttribute(Resources.get().getString("apmSupported"),Utils.ynFromBoolean(di.APMSupported) ));
			detailsPCapabilitiesData.add(new DiskAttribute(Resources.get().getString("dipmSupported"),Utils.ynFromBoolean(di.DIPMSupported) ));			
			detailsPCapabilitiesData.add(new DiskAttribute(Resources.get().getString("hipmSupported"),Utils.ynFromBoolean(di.HIPMSupported) ));			
			detailsPCapabilitiesData.add(new DiskAttribute(Resources.get().getString("puisSupported"),Utils.ynFromBoolean(di.PUISSupported) ));		
		}
			
		//set power state tab 
		ArrayList<DiskAttribute> detailsPStateData = new ArrayList<DiskAttribute>();
		
		if(di.interfaceType.equalsIgnoreCase("nvme")){
			detailsPStateData.add(new DiskAttribute(Resources.get().getString("numOfPowerStates"), (di.numberOfPowerStates+"")));
			detailsPStateData.add(new DiskAttribute(Resources.get().getString("pmeEnable"), Utils.ynFromBoolean(di.pciPMEEnable)));
			detailsPStateData.add(new DiskAttribute(Resources.get().getString("pmeStatus"), Utils.ynFromBoolean(di.pciPMEStatus)));
			
		}
		else {
			// Only this row carries apmActionListener. The APM level row that follows is added
			// only when aPMState, copied from di.APMEnabled above, is true, so the state panel has
			// five rows with APM enabled and four without.
			detailsPStateData.add(new DiskAttribute(Resources.get().getString("apmState"),Utils.edFromBoolean(di.APMEnabled) ,apmActionListener));
			detailsPStateData.add(new DiskAttribute(Resources.get().getString("puisState"),Utils.edFromBoolean(di.PUISEnabled) ));
			if(this.aPMState)
				detailsPStateData.add(new DiskAttribute(Resources.get().getString("apmLevel"),(di.APMLevelStr.trim()+"") ));
			detailsPStateData.add(new DiskAttribute(Resources.get().getString("dipmState"),Utils.edFromBoolean(di.DIPMEnabled) ));
			detailsPStateData.add(new DiskAttribute(Resources.get().getString("hipmState"),Utils.edFromBoolean(di.HIPMEnabled)));
		}		
		// The panels were created with English titles in createPowerTab; these calls pass
		// localized ones.
		tabPanel.powerDetailsPanel.setDetails(Resources.get().getString("details"),detailsPData);
		tabPanel.powerCapabilitiesPanel.setDetails(Resources.get().getString("capabilities"),detailsPCapabilitiesData);
		tabPanel.powerStatePanel.setDetails(Resources.get().getString("state"),detailsPStateData);
		
		//set security tab
		ArrayList<DiskAttribute> detailsSecData = new ArrayList<DiskAttribute>();		
		// The security rows are the same five flags for every interface type.
		detailsSecData.add(new DiskAttribute(Resources.get().getString("securitySupported"),Utils.ynFromBoolean(di.securitySupported) ));		
		detailsSecData.add(new DiskAttribute(Resources.get().getString("securityLocked"), Utils.ynFromBoolean(di.isLocked)));		
		detailsSecData.add(new DiskAttribute(Resources.get().getString("securityEnabled"),Utils.ynFromBoolean(di.isSecurityEnabled) ));	
		detailsSecData.add(new DiskAttribute(Resources.get().getString("frozen"),
				Utils.ynFromBoolean(di.isFrozen) ));
		detailsSecData.add(new DiskAttribute(Resources.get().getString("tcgSupported"),
				Utils.ynFromBoolean(di.tcgSupported) ));
		
		tabPanel.secDetailsPanel.setDetails(Resources.get().getString("details"),detailsSecData);		
		
		//set smart
		if(di.interfaceType.equalsIgnoreCase("nvme")){
			// The single SMART scroll pane swaps its viewport between the two-column NVMe table
			// and the seven-column ATA table. Only the model in view is refilled, so the hidden
			// model keeps the data of the last disk of its kind.
			tabPanel.smartTableScroll.setViewportView(tabPanel.smartTableNvme);
			tabPanel.nvmeSmartTableModel.setData(di,di.smartAttrs_NVME);		
		}
		else{
			tabPanel.smartTableScroll.setViewportView(tabPanel.smartTable);
			tabPanel.smartTableModel.setData(di, di.smartAttrs);
		}	
		// Every setData call removes the namespace tab from the pane.
		tabPanel.showNamespaceTab(false);
		
		//set interface details tab
		ArrayList<DiskAttribute> intDetailsData = new ArrayList<DiskAttribute>();
		
		//AHCI drives skip the negotiated and supported SATA speed rows

		if(di.interfaceType.equalsIgnoreCase("nvme")){			
			intDetailsData.add(new DiskAttribute(Resources.get().getString("interfaceType"), di.interfaceType));
			// IDs are shown in hex with an upper-case body behind a lower-case prefix: 6699
			// becomes "0x1A2B".
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pcieDeviceId"), "0x"+ Integer.toHexString(di.pciDeviceId).toUpperCase())); 
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pcieVendorId"), "0x"+ Integer.toHexString(di.pciVendorId).toUpperCase()));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pcieSubsystemDeviceId"), "0x"+ Integer.toHexString(di.pciSubSystemDeviceId).toUpperCase()));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pcieSubsystemVendorId"), "0x"+ Integer.toHexString(di.pciSubSystemVendorId).toUpperCase()));
			// Slot, bus, device, function and link values are shown as plain decimal via string
			// concatenation.
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciSlot"), (di.pciSlotNumber+"")));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciBus"), (di.pciBusNumber+"")));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciDevice"), (di.pciDeviceNumber+"")));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciFunction"), (di.pciFunctionNumber+"")));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciMaxLinkWidth"), (di.pciMaximumLinkWidth+"")));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciSupportedLinkSpeed"), (di.pciSupportedLinkSpeed+"")));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciNegotiatedLinkWidth"), (di.pciNegotiatedLinkWidth+"")));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("pciCurrentLinkSpeed"), (di.pciCurrentLinkSpeed+"")));
		}
		else {																	
			intDetailsData.add(new DiskAttribute(Resources.get().getString("interfaceType"),di.interfaceType ));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("ataVersionSupported"),di.ataVerSupp ));
			intDetailsData.add(new DiskAttribute(Resources.get().getString("ncq"), Utils.edFromBoolean(di.ncq)));
			// This test compares case-insensitively with the localized "ahci" string, whereas the
			// NVMe test uses a literal.
			if(!di.interfaceType.equalsIgnoreCase(Resources.get().getString("ahci"))){
				intDetailsData.add(new DiskAttribute(Resources.get().getString("negotiatedSATAInterfaceSpeed"),di.negIntSpeed ));		
				intDetailsData.add(new DiskAttribute(Resources.get().getString("sataInterfaceSpeedSupported"),di.sataIntSpeedSupported+""));		
			}			
			// The link power state row repeats di.powerState, the same value shown on the Power
			// tab.
			intDetailsData.add(new DiskAttribute(Resources.get().getString("sataLinkPowerState"),(di.powerState+"")));								
		}		
		tabPanel.intDetailsPanel.setDetails(Resources.get().getString("details"),intDetailsData);
		
		// Only marks the tab pane as needing layout; it does not start a revalidation itself.
		tabPanel.invalidate();
	
	}

	/**
	 * topPanel must be built before the listener can run, because building it creates
	 * refreshButton and copyToClipboard, which the listener dereferences. The listener is attached
	 * after DetailsTabbedPane has already added its tabs, so those first additions do not trigger
	 * it.
	 */
	private void createContents() {
		setLayout(new BorderLayout());
		setBackground(Utils.COLOR_PRIMARY_BLACK);
		
		topPanel = new DiskDetailsTopPanel();
		tabPanel = new DetailsTabbedPane();
		tabPanel.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				// Tabs are matched by title, so these keys must be the same strings the tabs were
				// added with. A tab with no match, such as the namespace tab, sets "main".
				String selectedTab = tabPanel.getTitleAt(tabPanel.getSelectedIndex());
				
				// Both buttons are hidden first and shown again only for SMART, so leaving the
				// SMART tab always hides them.
				refreshButton.setVisible(false);
				copyToClipboard.setVisible(false);
				if(selectedTab.equals(Resources.get().getString("tabSmart"))) {
					refreshButton.setVisible(true);
					copyToClipboard.setVisible(true);
					HelpResources.helpContext = "summary.smart";
				}else if(selectedTab.equals(Resources.get().getString("tabDetails"))) {
					HelpResources.helpContext = "summary.details";
				}else if(selectedTab.equals(Resources.get().getString("tabInterface"))) {
					HelpResources.helpContext = "summary.interface";
				}else if(selectedTab.equals(Resources.get().getString("tabPower"))) {
					HelpResources.helpContext = "summary.power";
				}else if(selectedTab.equals(Resources.get().getString("tabSecurity"))) {
					HelpResources.helpContext = "summary.security";
				}else if(selectedTab.equals(Resources.get().getString("tabDuraCache"))) {
					HelpResources.helpContext = "summary.duracache";
				}else {
					HelpResources.helpContext = "main";
				}
			}
		});
		
		add(topPanel, BorderLayout.NORTH);
		add(tabPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Index 0 is the Details tab, because createDiskDetailsTab runs first among the tab builders.
	 */
	public void resetTabIndex(){
		tabPanel.setSelectedIndex(0);
	}
	
	/**
	 * Model for the ATA SMART table: one row per SMARTAttribute in data, seven columns. Header
	 * texts are looked up from Resources once, when the class is initialized.
	 */
	static class SmartTableModel extends AbstractTableModel{
		private static final long serialVersionUID = 1L;
		
		private static final String COL_ID = Resources.get().getString("smartID");
		private static final String COL_ATTR_NAME = Resources.get().getString("attributes");
		private static final String COL_STATE = Resources.get().getString("state");
		private static final String COL_NORM_VAL = Resources.get().getString("normalized");
		private static final String COL_WORST_VAL = Resources.get().getString("worst");
		private static final String COL_THRESHOLD = Resources.get().getString("threshold");
		private static final String COL_RAW = Resources.get().getString("raw");
		private DiskInformation di;
		
		ArrayList<SMARTAttribute> data;
		int rowCount;
		static final String[] colNames = {COL_ID, COL_ATTR_NAME, COL_STATE, COL_NORM_VAL, COL_WORST_VAL, COL_THRESHOLD, COL_RAW};
		
		/**
		 * createSmartTab builds it with nulls; getRowCount reports 0 until setData supplies a
		 * list.
		 */
		public SmartTableModel(DiskInformation di,ArrayList<SMARTAttribute> data) {
			this.di =di;
			this.data = data;
		}
		/**
		 * fireTableDataChanged makes the table query the row count and cells again for the new
		 * disk.
		 */
		public void setData(DiskInformation di,ArrayList<SMARTAttribute> data) {
			this.data = data;
			this.di = di;
			fireTableDataChanged();
		}
		public DiskInformation getDiskInformation(){
			return this.di;
		}
		@Override
		public int getColumnCount() {
			return colNames.length;
		}

		@Override
		public int getRowCount() {
			if(data != null)
				return data.size();
			else
				return 0;
		}
		
		@Override
		public String getColumnName(int column) {
			return colNames[column];
		}

		/**
		 * Column TableModelEvent.ALL_COLUMNS returns the whole attribute for the double-click
		 * handler. The unit comes from Utils.getUnit and is dropped for attributes named "Unknown
		 * Attribute".
		 */
		@Override
		public Object getValueAt(int row, int col) {
			SMARTAttribute attr = data.get(row);
			String unit = Utils.getUnit(attr.id, true);
			if(attr.name.equals("Unknown Attribute")) unit = "";
			switch(col) {
				case TableModelEvent.ALL_COLUMNS:
					return attr;
				// The SMART ID is shown as upper-case hex without a prefix: id 194 becomes "C2".
				case 0:									return Integer.toHexString((int)attr.id).toUpperCase();
				case 1:									return attr.name;
				// A state inside the mapping table becomes its text. A state at or past the
				// table's length is returned as the number itself, which the state renderer then
				// leaves black.
				case 2:									return attr.state >= StringMappings.SF_SMART_ATTR_STATE.length ? attr.state : StringMappings.SF_SMART_ATTR_STATE[(int)attr.state];
				case 3:
					// In the normalized, worst and threshold columns only the temperature
					// attribute gets its unit appended; every other attribute returns the bare
					// number.
					if(attr.id == Utils.SMARTATTRIBUTE_Temperature)
						return attr.currValue + unit;
					else
						return attr.currValue;
				case 4:
					if(attr.id == Utils.SMARTATTRIBUTE_Temperature)
						return attr.worstValue + unit;
					else
						return attr.worstValue;
				case 5:
					if(attr.id == Utils.SMARTATTRIBUTE_Temperature)
						return attr.threshold + unit;
					else
						return attr.threshold;
				case 6:
					// The raw column glues the unit on directly for temperature and wear range
					// delta, and puts a space before it for all others. An attribute with an empty
					// unit therefore shows as, for example, "12 ".
					if(attr.id == Utils.SMARTATTRIBUTE_Temperature || attr.id == Utils.SMARTATTRIBUTE_WearRangeDelta)
						return attr.rawValue + unit;
					else
						return attr.rawValue + " " + unit;
			}
			// Reached only for a column index outside the seven columns and ALL_COLUMNS.
			return null;
		}
		
	}
	
	/**
	 * Model for the NVMe SMART table: a fixed list of name/value rows taken from the NVMe health
	 * data, optionally extended by the extSMARTBBP block of the disk.
	 */
	static class SmartNvmeTableModel extends AbstractTableModel{
		private static final long serialVersionUID = 1L;
		
		private static final String COL_attrName = "Attribute Name";
		private static final String COL_value = "Value";
		private DiskInformation di;
		SMARTAttribute_NVME data;
		int rowCount;
		Object [][] nvmeCmpltData;
		static final String[] colNames = {COL_attrName, COL_value};
		
		public SmartNvmeTableModel(DiskInformation di,SMARTAttribute_NVME data) {
			this.di =di;
			this.data = data;				
		}
		/**
		 * data must be non-null, because every row reads one of its fields. Row names are the
		 * literal field keys, not localized text.
		 */
		public void setData(DiskInformation di,SMARTAttribute_NVME data) {
			this.data = data;
			this.di = di;
			Object [][] nvmeData={	{"spareSpaceWarning", data.spareSpaceWarning},
					{"temperatureWarning", data.temperatureWarning},
					{"deviceReliabilityWarning", data.deviceReliabilityWarning},
					{"readOnlyWarning", data.readOnlyWarning},
					{"volatileMemoryBackUpWarning", data.volatileMemoryBackUpWarning},
					{"temperatureInKelvin", data.temperatureInKelvin},
					{"availableSpare", data.availableSpare},
					{"availableSpareThreshold", data.availableSpareThreshold},
					{"percentageUsed", data.percentageUsed},
					{"dataUnitsRead", data.dataUnitsRead},
					{"dataUnitsWritten", data.dataUnitsWritten},
					{"hostReadCommands", data.hostReadCommands},
					{"hostWriteCommands", data.hostWriteCommands},
					{"controllerBusyTime", data.controllerBusyTime},
					{"powerCycles", data.powerCycles},
					{"powerOnHours", data.powerOnHours},
					{"unsafeShutDowns", data.unsafeShutDowns},
					{"mediaErrors", data.mediaErrors},
					{"errInformationLogEntries", data.errInformationLogEntries},
					{"warningCompositeTemperatureTime", data.warningCompositeTemperatureTime},
					{"criticalCompositeTemperatureTime", data.criticalCompositeTemperatureTime},
					{"temperatureSensor1", data.temperatureSensor1},
					{"temperatureSensor2", data.temperatureSensor2},
					{"temperatureSensor3", data.temperatureSensor3},
					{"temperatureSensor4", data.temperatureSensor4},
					{"temperatureSensor5", data.temperatureSensor5},
					{"temperatureSensor6", data.temperatureSensor6},
					{"temperatureSensor7", data.temperatureSensor7},
					{"temperatureSensor8", data.temperatureSensor8}
				};
			
			// When extSMARTBBP is present, its 12 rows are appended after the 29 standard rows.
			if(di.extSMARTBBP!=null) {
			    // Extended SMART data for BBP available.
				Object [][] nvmeBbpData={ 
						{"flashWriteSector", di.extSMARTBBP.flashWriteSector},
						{"uncError", di.extSMARTBBP.uncError},
						{"phyError", di.extSMARTBBP.phyError},
						{"earlyBadBlockCount", di.extSMARTBBP.earlyBadBlockCount},
						{"laterBadBlockCount", di.extSMARTBBP.laterBadBlockCount},
						{"maxEraseCount", di.extSMARTBBP.maxEraseCount},
						{"avgEraseCount", di.extSMARTBBP.avgEraseCount},
						{"userMinEraseCount", di.extSMARTBBP.userMinEraseCount},
						{"flashTrimSector", di.extSMARTBBP.flashTrimSector},
						{"runTimeFGReadRetryCount", di.extSMARTBBP.runTimeFGReadRetryCount},
						{"runTimeFlashReadSectorCount", di.extSMARTBBP.runTimeFlashReadSectorCount},
						{"totalFlashTrimSector", di.extSMARTBBP.totalFlashTrimSector}
						};
				
				// The index i keeps counting after the first loop, so the extended rows fill
				// positions 29 to 40.
				nvmeCmpltData = new Object[nvmeData.length + nvmeBbpData.length][];
				
				int i=0;
				while(i < nvmeData.length)
			        nvmeCmpltData[i] = nvmeData[i++];
				int k = 0;
				while(k < nvmeBbpData.length)
					nvmeCmpltData[i++] = nvmeBbpData[k++];
			}
			else {
				// Without extended data the 29-row array is used directly.
				nvmeCmpltData = nvmeData;
			}
			fireTableDataChanged();
		}
		
		public DiskInformation getDiskInformation(){
			return this.di;
		}
		@Override
		public int getColumnCount() {
			return colNames.length;
		}

		/**
		 * The counts are fixed: 29 standard rows, or 29 + 12 = 41 with extended data. They must be
		 * changed together with the arrays in setData whenever a row is added or removed.
		 */
		@Override
		public int getRowCount() {
			if(di!=null && di.extSMARTBBP!=null)
				return 41;
			else
			return 29;
		}
		
		@Override
		public String getColumnName(int column) {
			return colNames[column];
		}

		@Override
		public Object getValueAt(int row, int col) {
			return nvmeCmpltData[row][col] ;
		}
		
	}
	
	/**
	 * Builds the tabs in a fixed order: Details, Interface, SMART, Power, Security. The panels and
	 * models are package-visible so that DiskDetailsView.setData can fill them directly.
	 */
	public class DetailsTabbedPane extends JTabbedPane {
		private static final long serialVersionUID = 1L;

		DiskAttributesView assetDetailsPanel;
		DiskAttributesView assetVersionPanel;
		DiskAttributesView assetVolumePanel;
		DiskAttributesView powerDetailsPanel;
		DiskAttributesView powerCapabilitiesPanel;
		DiskAttributesView powerStatePanel;
		DiskAttributesView secDetailsPanel;
		DiskAttributesView intDetailsPanel;
		DiskAttributesView namespaceDetailsPanel;
		FSMTable smartTable;
		FSMTable smartTableNvme;
		JScrollPane smartTableScroll;
		SmartTableModel 	smartTableModel;
		SmartNvmeTableModel 	nvmeSmartTableModel;
		private SMARTAttributeHistoryChart historyChart;
		private DuraCacheTabPanel duracachePanel;
		private JComponent namespacePanel;
		
		public DetailsTabbedPane() {
			super();
			// Created before the tab builders run, because createSmartTab configures this scroll
			// pane and adds it as the SMART tab.
			smartTableScroll = new JScrollPane();
			setTabUI();
			createDiskDetailsTab();
			createInterfaceTab();						
			createSmartTab();
			createPowerTab();
			createSecTab();
		}	

		private void createDiskDetailsTab() {		
			assetDetailsPanel = new DiskAttributesView(Resources.get().getString("diskDetailsAsset"),null);							
			assetVersionPanel = new DiskAttributesView(Resources.get().getString("diskDetailsVersion"),null);			
			createTabPanel(Resources.get().getString("tabDetails"),new DiskAttributesView[] { assetDetailsPanel, assetVersionPanel });	
		}
		
		/**
		 * Both SMART tables are built up front so setData only has to swap them. The seven widths
		 * of the ATA table match its seven columns. Only the ATA table gets the double-click
		 * listener and the state renderer, which is what keeps the SmartTableModel cast in the
		 * listener valid.
		 */
		private void createSmartTab() {
			smartTableModel = new SmartTableModel(null,null);
			smartTable = new FSMTable(smartTableModel);		
			int[] colW = {33, 280, 150, 120, 100, 130, 130};
			smartTable.setColumnWidths(colW);
			smartTable.enableToolTip = true;
			nvmeSmartTableModel = new SmartNvmeTableModel(null,null);
			smartTableNvme = new FSMTable(nvmeSmartTableModel);		
			int[] nvmeColW = {470, 470};
			smartTableNvme.setColumnWidths(nvmeColW);
				
			smartTableNvme.enableToolTip = true;
			
			smartTableScroll.setBorder(BorderFactory.createEmptyBorder());		
			smartTableScroll.getVerticalScrollBar().setUI(new FSMScrollbarUI());	
			smartTableScroll.getHorizontalScrollBar().setUI(new FSMScrollbarUI());
			addTab(Resources.get().getString("tabSmart"), smartTableScroll);
			
			smartTable.addMouseListener(new SMARTTableMouseListener(smartTable));
			// getColumn looks up by identifier, which defaults to the header text, so COL_STATE
			// must equal the name getColumnName returns for that column.
			smartTable.getColumn(SmartTableModel.COL_STATE).setCellRenderer(new SMARTTableCellRenderer());
		}		
		
		/**
		 * The English titles here are replaced by the localized ones that setData passes to
		 * setDetails.
		 */
		private void createPowerTab() {		
			powerDetailsPanel = new DiskAttributesView("Details",null);							
			powerCapabilitiesPanel = new DiskAttributesView("Capabilities",null);			
			powerStatePanel = new DiskAttributesView("State",null);			
			createTabPanel(Resources.get().getString("tabPower"),new DiskAttributesView[] { powerDetailsPanel, powerCapabilitiesPanel, powerStatePanel });	
		}
		
		private void createSecTab() {		
			secDetailsPanel = new DiskAttributesView("Details",null);									
			createTabPanel(Resources.get().getString("tabSecurity"),new DiskAttributesView[] {secDetailsPanel});	
		}
		
		private void createInterfaceTab() {		
			intDetailsPanel = new DiskAttributesView("Details",null);									
			createTabPanel(Resources.get().getString("tabInterface"),new DiskAttributesView[] {intDetailsPanel});	
		}
		
		/**
		 * Unlike the other builders, this one keeps the returned scroll pane so showNamespaceTab
		 * can add or remove it later.
		 */
		private void createNamespaceTab() {		
			namespaceDetailsPanel = new DiskAttributesView("Details",null);									
			namespacePanel = createTabPanel(Resources.get().getString("tabNamespace"),new DiskAttributesView[] {namespaceDetailsPanel});	
		}
		
		private void showDuraCacheTab(boolean show) {
			if(show) {
				addTab(Resources.get().getString("tabDuraCache"), duracachePanel);
			}else {
				remove(duracachePanel);
			}
		}
		
		/**
		 * Adds or removes the saved namespace scroll pane under its localized title.
		 */
		private void showNamespaceTab(boolean show) {
			if(show) {
				addTab(Resources.get().getString("tabNamespace"), namespacePanel);
			}else {
				remove(namespacePanel);
			}
		}
		
		/**
		 * The preferred size follows the static width: 970 gives 960 by 600.
		 */
		private void setTabUI() {
			this.setOpaque(false);
			this.setPreferredSize(new Dimension(
					WINDOW_WIDTH-10,
					600)	
			);

			setTabPlacement(SwingConstants.NORTH);
			setUI(new PPTTabbedPaneUI());
			this.setForeground(Utils.COLOR_TEXT_WHITE);
		}
		
		
		/**
		 * Stacks the panels vertically in a wrapper with a fixed preferred size of 900 by 320. The
		 * wrapper sits NORTH in a BorderLayout panel, so it keeps its height instead of
		 * stretching. The vertical scroll bar is never offered. The scroll pane is returned for
		 * callers that must add or remove the tab again.
		 */
		private JScrollPane createTabPanel(String title, DiskAttributesView[] panels) {
			JPanel perfPanel = new JPanel();
			perfPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
			perfPanel.setOpaque(true);		
			
			JPanel panelWrapper = new JPanel();				
			panelWrapper.setLayout(new BoxLayout(panelWrapper,BoxLayout.Y_AXIS));
			panelWrapper.setPreferredSize(new Dimension(900,320));	
			
			for(DiskAttributesView panel : panels) panelWrapper.add(panel);
			perfPanel.setLayout(new BorderLayout());		
			perfPanel.add(panelWrapper,BorderLayout.NORTH);		
			
			JScrollPane perfScrollPane = new JScrollPane(perfPanel);	
			perfScrollPane.setBorder(BorderFactory.createEmptyBorder());		

			perfScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

			addTab(title, perfScrollPane);

			return perfScrollPane;
		}
		
		
		/**
		 * Installed only on the state column. State text matching OK is green, matching
		 * failed-in-the-past is yellow and matching failed is red; anything else, including a raw
		 * state number, stays black.
		 */
		private class SMARTTableCellRenderer extends JLabel implements TableCellRenderer {
			private static final long serialVersionUID = 1L;

			public SMARTTableCellRenderer() {
				super();
			}

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
				setOpaque(true);
				if(isSelected) {
					setBackground(table.getSelectionBackground());
				}else {
					setBackground(Utils.COLOR_PRIMARY_WHITE);
				}
				setForeground(Utils.COLOR_TEXT_BLACK);
				setHorizontalAlignment(SwingConstants.CENTER);
				// A null cell renders as blank text rather than "null".
				setText(value == null ? "" : value.toString());
				setFont(table.getFont().deriveFont(Font.BOLD, 12f));
				
				if(columnIndex == 2) {
					String state = table.getModel().getValueAt(rowIndex, 2).toString();
					if(state.equalsIgnoreCase(StringMappings.SF_SMART_ATTR_STATE[StringMappings.ATTR_OK]))
						setForeground(Utils.COLOR_RESULT_GREEN);
					if(state.equalsIgnoreCase(StringMappings.SF_SMART_ATTR_STATE[StringMappings.ATTR_FAILED_PAST]))
						setForeground(Utils.COLOR_RESULT_YELLOW);
					
					if(state.equalsIgnoreCase(StringMappings.SF_SMART_ATTR_STATE[StringMappings.ATTR_FAILED]))
						setForeground(Utils.COLOR_RESULT_RED);
					
				}
				
				return this;
			}
		}
		
		/**
		 * The chart window is created on first use and reused after that; each call gives it the
		 * new disk and attribute before showing it.
		 */
		private void showSMARTHistoryGraph(DiskInformation di, SMARTAttribute smartAttr) {
			if(historyChart == null){
				historyChart = new SMARTAttributeHistoryChart(owner);				
			}
			historyChart.setData(di, smartAttr);
			historyChart.setVisible(true);
		}
		
		private class SMARTTableMouseListener extends MouseAdapter {
			private final JTable table;
			
			public SMARTTableMouseListener(JTable table) {
				this.table = table;
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// Checking and consuming the event makes only one handler act on a given double
				// click.
				if(e.getClickCount() == 2 && !e.isConsumed()) {
					e.consume();
					// The row is derived from the click height and assumes equal row heights: y =
					// 47 with rows 20 pixels high gives row 2. The bounds check ignores clicks
					// below the last row.
					int rowIndex = e.getY()/table.getRowHeight();
					if(rowIndex < table.getRowCount() && rowIndex >= 0) {
						// JTable passes a negative column index to the model unchanged, so this
						// reaches the ALL_COLUMNS case and returns the whole SMARTAttribute
						// instead of a cell value.
						Object obj = table.getValueAt(rowIndex, TableModelEvent.ALL_COLUMNS);
						if(obj instanceof SMARTAttribute) {
							// The cast holds because this listener is only ever attached to the
							// table backed by SmartTableModel.
							SmartTableModel model = (SmartTableModel) table.getModel();
							showSMARTHistoryGraph(model.getDiskInformation(),(SMARTAttribute) obj);
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Header above the tabs. Its labels are package-visible so DiskDetailsView.setData can set the
	 * image, the name and size, and the health text.
	 */
	public class DiskDetailsTopPanel extends JPanel {
		private static final long serialVersionUID = 1L;
			
			private JPanel mainPanel;
			JLabel diskImage;
			JLabel diskNameSize;
			JLabel diskStatus;
			JLabel duraCacheStatus;
			
			
			public DiskDetailsTopPanel() {
				super();
				this.setOpaque(true);
				createContents();
			}

			/**
			 * Fills the whole bounds with the graphics object's current colour before normal
			 * painting. Because the panel ends up non-opaque, super paints no background, so this
			 * fill is the visible backdrop.
			 */
			@Override
			protected void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;	
				g2d.fillRect(0,0,getWidth(),getHeight());	
				super.paintComponent(g);
			}

			private void createContents() {	
				mainPanel = new JPanel();		
				mainPanel.setLayout(new BorderLayout());
				mainPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
				mainPanel.setOpaque(false);
				
				// disk image
				diskImage = new JLabel(new ImageIcon(Utils.loadImage("images/base_ssd.png")));
				// The final layout set below is a horizontal BoxLayout, so the BorderLayout
				// constraints have no effect. Children sit left to right in add order: a 20-pixel
				// gap, the image, a 10-pixel gap, a one-pixel strut, then mainPanel.
				this.add(Box.createRigidArea(new Dimension(20,0)));
				this.add(diskImage, BorderLayout.WEST);
				
				this.add(Box.createRigidArea(new Dimension(10,0)));
				
				JPanel descPanel = new JPanel();
				diskNameSize = new JLabel(); 
				diskNameSize.setFont(getFont().deriveFont(Font.BOLD, 12f));
				diskNameSize.setForeground(Utils.COLOR_PRIMARY_WHITE);
				descPanel.add(diskNameSize,BorderLayout.WEST);
				descPanel.setOpaque(false);
				
				JLabel statusLabel = new JLabel("Status : ");
				statusLabel.setFont(getFont().deriveFont(Font.BOLD, 12f));
				// Starts as "Normal" until setData replaces the text with di.overallHealth.
				diskStatus = new UnderlinedLabel("Normal", Utils.COLOR_RESULT_GREEN); 
				diskStatus.setForeground(Utils.COLOR_PRIMARY_WHITE);
				diskStatus.setFont(getFont().deriveFont(12f));
				statusLabel.setFont(getFont().deriveFont(Font.BOLD, 12f));
				statusLabel.setForeground(Utils.COLOR_PRIMARY_WHITE);
				
				// The GroupLayout puts the disk name on the first row, and "Status : " and the
				// status text side by side on a shared baseline below it.
				GroupLayout gl = new GroupLayout(descPanel);
				descPanel.setLayout(gl);
				gl.setAutoCreateGaps(true);
				gl.setAutoCreateContainerGaps(true);
				gl.setHorizontalGroup(gl.createSequentialGroup()
						.addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(diskNameSize)
								.addGroup(gl.createSequentialGroup()
										.addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(statusLabel)
										).addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(diskStatus)
										)							
								)
						)
				);
				gl.setVerticalGroup(gl.createSequentialGroup()
						.addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(diskNameSize)
						).addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(gl.createSequentialGroup()
										.addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(diskStatus)
												.addComponent(statusLabel)
										)
								)
						)		
				);				
				
				mainPanel.add(descPanel,BorderLayout.WEST);
				
				// Both buttons start hidden; only the tab change listener shows them, and only
				// while the SMART tab is selected.
				refreshButton = JButtonLSI.getDarkButton(Resources.get().getString("smartRefresh"), "images/rescanIcon.png");
				refreshButton.setVisible(false);
				refreshButton.addActionListener(new ActionListener() {		
					@Override
					public void actionPerformed(ActionEvent e) {				
						// Refreshes SMART data for the device id current at click time, which is
						// -1 if setData has not run yet.
						DataModel.getInstance().refreshSmart(currentDeviceId);
					}
				});
				copyToClipboard = JButtonLSI.getDarkButton(Resources.get().getString("copyToClipboard"), null);
				copyToClipboard.setVisible(false);
				copyToClipboard.addActionListener(new ActionListener() {		
					@Override
					public void actionPerformed(ActionEvent e) {				
						// Hands the current device id, together with mainPanel, to DataModel for
						// copying the SMART data.
						DataModel.getInstance().copyClipboardSmart(currentDeviceId,mainPanel);
					}
				});
				JPanel p = new JPanel(new BorderLayout(5, 5));
				p.setOpaque(false);
				JPanel p1 = new JPanel(new FlowLayout());
				p1.setOpaque(false);
				p1.add(refreshButton);
				p1.add(copyToClipboard);
				p.add(p1,BorderLayout.SOUTH);
				
				mainPanel.add(p,BorderLayout.EAST);
				
				this.setOpaque(false);
				this.setPreferredSize(new Dimension(950,100));
				this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
				this.add(Box.createRigidArea(new Dimension(0,1)));	
				this.add(mainPanel,BorderLayout.CENTER);
				
			}
		}
		
	/**
	 * Modal-style editor for one disk's APM state and level. The constructor builds the widgets,
	 * so setData must be called after construction and before the dialog is shown.
	 */
	private class APMStateEditDialog extends FSMDialog {
		private static final long serialVersionUID = 1L;
		private JButtonLSI ok;
		private FSMComboBox state;
		private FSMComboBox level;
		private JLabel errorTxt;		
		JLabel editAPMLevelText;

		private boolean isEnabled = false;
		private int deviceId;
		
		public APMStateEditDialog(Window owner, int type) {
			super(owner, type);
			this.setTitle(Resources.get().getString("editAPMState"));	
			createDialogContents();
			initButtonHandlers();
		}
	
		/**
		 * Items are selected by their display text. edFromBoolean must yield the same strings as
		 * the "enabled" and "disabled" resources, and APMLevelToStr must yield keys of
		 * getAPMLevelData. A non-editable JComboBox keeps its current selection when asked to
		 * select an item it does not hold. The old error text is cleared each time.
		 */
		private void setData(int deviceId,boolean enabledState,int level) {
			this.isEnabled = enabledState;
			this.deviceId = deviceId;
			state.setSelectedItem(Utils.edFromBoolean(this.isEnabled)); 
			this.level.setSelectedItem(Utils.APMLevelToStr(level));
			errorTxt.setText(""); 
		}
		
		private void createDialogContents() {	
			String[] items = {Resources.get().getString("enabled"),
					Resources.get().getString("disabled")
					};
			DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>(items);
			state = new FSMComboBox(model,false);		
			state.setBackground(Utils.COLOR_PRIMARY_WHITE);
			state.setModel(model);
			state.setFont(state.getFont().deriveFont(Font.PLAIN, 11));
			state.setBorder(BorderFactory.createEmptyBorder());
			state.setMaximumSize(new Dimension(80, 25));
			state.setPreferredSize(new Dimension(80, 25));
			// Whatever isEnabled holds, the level box and its label are shown exactly when
			// "enabled" is selected, and hidden otherwise.
			state.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					if(isEnabled && !state.getSelectedItem().equals(Resources.get().getString("enabled"))){
						level.setVisible(false);
						editAPMLevelText.setVisible(false);
					}						
					else if(!isEnabled && !state.getSelectedItem().equals(Resources.get().getString("enabled"))){
						level.setVisible(false);
						editAPMLevelText.setVisible(false);
					}
					else{
						level.setVisible(true);
                        editAPMLevelText.setVisible(true);  
					}
				}
			});
					
			JLabel text =  new JLabel();
			text.setText(Resources.get().getString("editAPMStateText"));
			text.setOpaque(false);
					
			// The level choices are the keys of Utils.getAPMLevelData, in that map's key iteration
			// order.
			DefaultComboBoxModel<Object> model1 = new DefaultComboBoxModel<Object>(Utils.getAPMLevelData().keySet().toArray());
			// The box is built with the state model, but setModel swaps in the level keys at once,
			// so the two boxes do not share a model.
			level = new FSMComboBox(model,false);		
			level.setBackground(Utils.COLOR_PRIMARY_WHITE);
			level.setModel(model1);
			level.setFont(level.getFont().deriveFont(Font.PLAIN, 11));
			level.setForeground(Utils.COLOR_TEXT_WHITE);
			level.setBorder(BorderFactory.createEmptyBorder());
			level.setMaximumSize(new Dimension(285, 25));
			level.setPreferredSize(new Dimension(285, 25));
			// The level box and its label start hidden; only the state listener reveals them.
			level.setVisible(false);

			
			editAPMLevelText = new JLabel();
			editAPMLevelText.setText(Resources.get().getString("editAPMLevelText"));
			editAPMLevelText.setOpaque(false);
			editAPMLevelText.setVisible(false);
					
					
			errorTxt = new JLabel();		
			errorTxt.setText("");
			errorTxt.setOpaque(false);
			errorTxt.setFont(errorTxt.getFont().deriveFont(Font.PLAIN, 12));
			errorTxt.setForeground(Utils.COLOR_RESULT_RED);
					
				
			JPanel activationPanel = Utils.getHorizontalPanel();
			activationPanel.add(text);
			activationPanel.add(Utils.getHorizontalGap(20));
			activationPanel.add(state);
			activationPanel.add(Utils.getHorizontalGap(20));
			activationPanel.add(editAPMLevelText);
			activationPanel.add(Utils.getHorizontalGap(20));
			activationPanel.add(level);
			activationPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			errorTxt.setAlignmentX(Component.LEFT_ALIGNMENT);
					
			JPanel contentPanel = this.getContentPanel();
			contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
			contentPanel.setBorder(new EmptyBorder(10,30,6,6));
			contentPanel.add(activationPanel);
			contentPanel.add(Utils.getVerticalGap(8));
			contentPanel.add(errorTxt);		
					
			ok = JButtonLSI.getDarkButton(Resources.get().getString("ok"), null);
			
			this.getButtonPanel().add(ok);
				
		}
				
		/**
		 * On OK, the state text is turned back into a boolean and the selected level key is mapped
		 * to its value, even while the level box is hidden. Both are then sent with the saved
		 * deviceId. A true result closes and disposes the dialog; false leaves it open with a
		 * localized failure message so the user can try again.
		 */
		private void initButtonHandlers() {
			ok.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(LibInterface.getInstance().setAPM(deviceId,
						Utils.edToBoolean((String)state.getSelectedItem()),
						Utils.getAPMLevelData().get(level.getSelectedItem())
					)) {
						setVisible(false);
						dispose();
					}else {
						errorTxt.setText(Resources.get().getString("setAPMStateFail"));
					}
								
				}
			});	
		}
	}
}
