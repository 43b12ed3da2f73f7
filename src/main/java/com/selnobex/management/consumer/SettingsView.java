/*
 * Presents the settings screen for SMART polling frequency, event polling frequency and data
 * logging, backed by static fields in ALDAZOSettings. Fixed frequency tables map combo box indexes
 * to stored values and back. fillData reads the settings into the controls, any control change
 * reveals the Save button, and saving writes the selected values and persists them with
 * writeSettings. Each time the view is shown it reloads the stored values and hides Save again.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.TitlePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import aldazo.ALDAZOSettings;

public class SettingsView extends JPanel implements FSMView {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Loaded once when the class initializes, through the shared bundle in Resources.
	 */
	private static final ResourceBundle res = Resources.get();

	/** hash to get a frequency index for given frequency value */
	private static final HashMap<Integer,Integer> smartFreqHash = new HashMap<Integer, Integer>();
	private static final HashMap<Integer,Integer> eventFreqHash = new HashMap<Integer, Integer>();

	/** frequency values by index (SMART in minutes, events in seconds) */
	private static final int[] smartFreq = new int[4];
	private static final int[] eventFreq = new int[4];
	
	/** initialize frequency indexes and value hashes */
	static{
		// Each value goes into its array slot and its hash entry with the same index, so the hash
		// inverts the array; for example 60 sits at smartFreq[2] and smartFreqHash maps 60 to 2.
		// Index 0 holds 0, which the combo boxes show as disabled.
		int i = 0;
		smartFreq[i] = 0;smartFreqHash.put(0, i++);
		smartFreq[i] = 30;smartFreqHash.put(30, i++);
		smartFreq[i] = 60;smartFreqHash.put(60, i++);
		smartFreq[i] = 180;smartFreqHash.put(180, i++);
		
		i = 0;
		eventFreq[i] = 0;eventFreqHash.put(0, i++);
		eventFreq[i] = 5;eventFreqHash.put(5, i++);
		eventFreq[i] = 10;eventFreqHash.put(10, i++);
		eventFreq[i] = 20;eventFreqHash.put(20, i++);
	}

    //view components
    private TitlePanel titlePanel;
    private JPanel contentPanel;
    private JButtonLSI save;
    private JCheckBox logData;
    private JComboBox smartPollingFreq;
    private JComboBox eventPollingFreq;

    
    public SettingsView(){
    	super();
    	
    	setOpaque(false);
    	setLayout(new BorderLayout());
    	initView();
    	initListeners();
    	fillData();
    }
    
    /** initialize UI components */
    private void initView(){
    	titlePanel = new TitlePanel(Resources.get().getString("settings"));
        
        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
        contentPanel.setLayout(new GridBagLayout());
        
        contentPanel.setBorder(new EmptyBorder(15, 15, 15, 15));
        
        JLabel freqLabel;
        int val;
        String ts;

        freqLabel = new JLabel(res.getString("smartPollingFreq"));
        smartPollingFreq = new JComboBox();
        Utils.setComboUI(smartPollingFreq);
        smartPollingFreq.addItem(res.getString("disabled"));
        for(int i=1; i < smartFreq.length; i++){
        	// Values below an hour stay in minutes and others become whole hours: 30 gives 0 so it
        	// shows 30 min, 60 gives 1 hr and 180 gives 3 hrs.
        	val = smartFreq[i]/60;
        	if(0 == val){
        		val = smartFreq[i];
        		ts = res.getString("min");
        	}else
        		ts = val > 1 ? res.getString("hrs"): res.getString("hr");
        	
        	smartPollingFreq.addItem(val + " " + ts);
        }
        
        JLabel eventLabel = new JLabel(res.getString("eventPollingFreq"));
        eventPollingFreq = new JComboBox();
        Utils.setComboUI(eventPollingFreq);
        eventPollingFreq.addItem(res.getString("disabled"));
        // Items are added in array order after the disabled entry, so a combo index equals the
        // array index used by fillData and saveSettings.
        for(int i=1; i < eventFreq.length; i++)
        	eventPollingFreq.addItem(eventFreq[i] + " " + res.getString("sec"));
        
        JPanel logDataPanel = Utils.getHorizontalPanel();
        logDataPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        logDataPanel.add(new JLabel(res.getString("logData")));
        logData = new JCheckBox();
        logData.setOpaque(false);
        logData.setSelected(false);
        logDataPanel.add(logData);
        
        save = JButtonLSI.getDarkButton(res.getString("save"), null);
        // Stays hidden until a control changes, so it only appears when there is something to
        // save.
        save.setVisible(false);
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.gridx = 0;
        c.weighty = 0.5;
        c.insets = new Insets(20, 2, 10, 10);
        c.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(freqLabel,c);
        
        c.gridy = 0;
        c.gridx = 1;
        c.weighty = 0.5;
        c.ipadx = 40;
        c.insets = new Insets(10, 10, 10, 10);
        contentPanel.add(smartPollingFreq,c);
        
        c.gridy = 0;
        c.gridx = 2;
        c.ipadx = 0;
        c.insets = new Insets(20, 20, 10, 10);
        contentPanel.add(eventLabel,c);
        
        c.gridy = 0;
        c.gridx = 3;
        c.ipadx = 40;
        c.insets = new Insets(10, 10, 10, 10);
        contentPanel.add(eventPollingFreq,c);
        
        // The same constraints object is reused, so weighty and anchor from earlier cells still
        // apply; this row spans two columns, and row 2 is left empty before the Save row.
        c.gridy = 1;
        c.gridx = 0;
        c.ipadx = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(10, 0, 10, 10);
        contentPanel.add(logDataPanel,c);
        
        c.gridy = 3;
        c.gridx = 0;
        c.ipadx = 0;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 0, 10, 10);
        contentPanel.add(save,c);
        
        contentPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        
        JPanel contentPanelWrapper = new JPanel();
        contentPanelWrapper.setBackground(Utils.COLOR_PRIMARY_WHITE);
        // The wrapper uses the default FlowLayout, so contentPanel keeps its preferred size at the
        // top centre of this fixed 650 by 350 area.
        contentPanelWrapper.setPreferredSize(new Dimension(650, 350));
        contentPanelWrapper.add(contentPanel);
        
        setBackground(Utils.COLOR_PRIMARY_WHITE);
        add(BorderLayout.NORTH, titlePanel);
        add(BorderLayout.CENTER, contentPanelWrapper);
        
        // These defaults of 30 min and 5 sec are set before listeners exist, so they do not reveal
        // Save; fillData then replaces them.
        smartPollingFreq.setSelectedIndex(1);
        eventPollingFreq.setSelectedIndex(1);
    }
    
    /** initialize listeners for components */
    private void initListeners(){
    	save.addActionListener(new ActionListener(){	
			@Override
			public void actionPerformed(ActionEvent e) {
				// The settings are written first, then a confirmation with no parent frame is
				// shown and Save is hidden again.
				saveSettings();
				JOptionPane.showMessageDialog(null, Resources.get().getString("settingSaved"));
				setSaveVisible(false);
			}
		});
		
		
		ActionListener comboListener = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				setSaveVisible(true);
			}
		};
		
		smartPollingFreq.addActionListener(comboListener);
		eventPollingFreq.addActionListener(comboListener);
		logData.addActionListener(comboListener);
    }
    
    /** update view with data from ALDAZOSettings */
    private void fillData(){
    	// The stored values must be among the table entries; any other value has no hash entry,
    	// get returns null and unboxing it throws NullPointerException.
    	smartPollingFreq.setSelectedIndex(smartFreqHash.get(ALDAZOSettings.smartPollingFrequencyInMin));
    	eventPollingFreq.setSelectedIndex(eventFreqHash.get(ALDAZOSettings.eventPollingFrequencyInSec));
    	logData.setSelected(ALDAZOSettings.logData);	
    }
    
    /** read view data and save it to ALDAZOSettings */
    private void saveSettings(){
    	// Maps each selected index back to its value, so choosing disabled stores 0.
    	ALDAZOSettings.smartPollingFrequencyInMin = smartFreq[smartPollingFreq.getSelectedIndex()];
    	ALDAZOSettings.eventPollingFrequencyInSec = eventFreq[eventPollingFreq.getSelectedIndex()];
    	ALDAZOSettings.logData = logData.isSelected();
    	ALDAZOSettings.writeSettings();
    }
    
    /** set "save" button visibility */
    private void setSaveVisible(boolean value){
    	save.setVisible(value);
    }
    
	@Override
	public boolean onHide() {
		return true;
	}

	@Override
	public void onShow() {
		// fillData may change combo selections, which fires comboListener and shows Save, so the
		// button is hidden afterwards rather than before.
		fillData();
		setSaveVisible(false);
	}
}
