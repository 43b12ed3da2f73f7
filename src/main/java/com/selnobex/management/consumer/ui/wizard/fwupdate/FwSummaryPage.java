package com.selnobex.management.consumer.ui.wizard.fwupdate;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import aldazo.ALDAZOSettings;

/**
 * Wizard page that displays the Firmware Update Summary.
 * 
 */
public class FwSummaryPage extends AbstractPage {

	private static final long serialVersionUID = 1L;
	private JPanel contentPanel;
	private JLabel selectedDiskValue;
	private JLabel currentVersion;
	private JLabel newVersion;
	private FwUpdateOperationModel model;
	/**
	 * Set only by enableNext when the disk's firmware revision equals the new version. onNext
	 * refuses to submit a same-version update unless this is true.
	 */
	private boolean sameVersionConfirmed;

	public FwSummaryPage(Wizard wizard, FwUpdateOperationModel model) {
		super(wizard);
		this.model = model;
		this.setOpaque(false);
		this.setLayout(new BorderLayout(0, 0));

		createContents();
	}

	@Override
	public boolean showFinish() {
		return false;
	}

	/**
	 * Returns false if device version and flashed firmware version are same
	 * and the user cancels the confirmation dialog.
	 */
	@Override
	public boolean enableNext() {

		//check if both firmware versions are same, and get user's oked to flash it anyway.
		if(model.getSelectedDisk().fwRevision.equals(model.getFirmwareVersion())) {

			// The dialog appears every time enableNext runs while the versions match. The selected
			// disk's fwRevision must not be null here, or the comparison throws.
			int response = JOptionPane.showConfirmDialog(this, Resources.get().getString("sameVersionFW"), Resources.get().getString("sameVersionFWTitle"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

			// Only OK confirms. Cancel or closing the dialog leaves this false and keeps the user
			// on this page.
			sameVersionConfirmed = (response == JOptionPane.OK_OPTION);
			if(!sameVersionConfirmed) {
				return false;
			}
		}

		return true;
	}

	@Override
	public void onShow() {
		setData();
		// While this page is shown the Next button reads as submit. onBack restores the normal
		// label.
		w.setNextText(Resources.get().getString("submit"));
	}

	/**
	 * User clicked on submit...
	 */
	@Override
	public boolean onNext() {

		// the update is not submitted when the versions are the same, unless the user confirmed it
		if (model.getSelectedDisk().fwRevision.equals(model.getFirmwareVersion()) && !sameVersionConfirmed) {
			// A same-version update goes through only after the user has confirmed it in
			// enableNext.
			return false;
		}
		
		// for safety, preserve current events/smart polling frequency & data logging settings
		// and then disable any disk activities, so that our firmware task is the only one acting on the drives
		model.smartPollFreq = ALDAZOSettings.smartPollingFrequencyInMin;
		model.eventPollFreq = ALDAZOSettings.eventPollingFrequencyInSec;
		model.logData = ALDAZOSettings.logData;

		// disable all disk activities
		ALDAZOSettings.smartPollingFrequencyInMin = 0;
		ALDAZOSettings.eventPollingFrequencyInSec = 0;
		ALDAZOSettings.logData = false;
		
		// Persists the zeroed settings. The earlier values survive only in the model fields copied
		// above, so those copies must come before the zeroing.
		ALDAZOSettings.writeSettings();	

		return true;
	}

	/**
	 * Change the Next button text back to "Next".
	 */
	@Override
	public boolean onBack() {
		// The result of super.onBack is ignored, so going back from this page always succeeds.
		super.onBack();
		w.setNextText(Resources.get().getString("next"));
		return true;
	}

	/**
	 * Sets the values to be shown in the page.
	 */
	private void setData() {
		// Runs on every show, so the labels reflect the disk and version in the model at that
		// time.
		selectedDiskValue.setText(model.getSelectedDisk().getDiskDisplayString());
		currentVersion.setText(res.getString("firmwareCurrent") + " - " + model.getSelectedDisk().fwRevision);
		newVersion.setText(res.getString("firmwareNew") + " - " + model.getFirmwareVersion());
	}

	/**
	 * Main UI creation
	 */
	private void createContents() {
		JPanel headerPanel;
		// the highlight panel
		headerPanel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE);
		headerPanel.setPreferredSize(new Dimension(670, 55));

		// content panel
		contentPanel = Utils.getVerticalPanel();
		contentPanel.setBorder(new EmptyBorder(10, 10, 10, 5));

		// 1. Selected Disks section
		JLabel selectedDisksLabel = new JLabel();
		selectedDisksLabel.setText(Resources.get().getString("selectedDisk"));
		selectedDisksLabel.setFont(selectedDisksLabel.getFont().deriveFont(Font.BOLD, 14f));
		selectedDisksLabel.setBorder(new EmptyBorder(5, 5, 0, 0));

		selectedDiskValue = new JLabel();
		selectedDiskValue.setFont(selectedDiskValue.getFont().deriveFont(Font.PLAIN, 12f));
		selectedDiskValue.setBorder(new EmptyBorder(10, 20, 0, 0));

		// add the sections above into a vertical panel
		JPanel selectedDiskPanel = Utils.getVerticalPanel();
		selectedDiskPanel.setPreferredSize(new Dimension(650, 50));
		selectedDiskPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		selectedDiskPanel.add(selectedDisksLabel);
		selectedDiskPanel.add(selectedDiskValue);

		// 2. Warning message section
		MessagePanel messagePanel = new MessagePanel();
		messagePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		messagePanel.showWarningMessage(Resources.get().getString("selectedDisksWarningMessage"));

		// 3. Firmware version section
		// create a panel to show current version and new version strings that
		// are located side by side on a horizontal panel
		JPanel versionLabelPanel = new JPanel();
		versionLabelPanel.setOpaque(false);
		versionLabelPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

		// create background panel for Current version, with text
		JPanel curVerPanel = new BGImagePanel("images/new_firmware_bg.png");
		curVerPanel.setPreferredSize(new Dimension(280, 51));
		currentVersion = new JLabel();
		currentVersion.setFont(currentVersion.getFont().deriveFont(Font.BOLD, 14f));
		// The panel is not laid out yet, so getWidth() returns 0. The spacer is therefore 0 px
		// wide and only its 42 px height takes effect.
		curVerPanel.add(Box.createRigidArea(new Dimension((curVerPanel.getWidth() / 2), 42)));
		curVerPanel.add(currentVersion, BorderLayout.CENTER);

		// create background panel for New version, with text
		JPanel newPanel = new BGImagePanel("images/new_firmware_bg.png");
		newPanel.setPreferredSize(new Dimension(280, 51));
		newVersion = new JLabel();
		newVersion.setFont(newVersion.getFont().deriveFont(Font.BOLD, 14f));
		// Same as the current-version panel: width 0 / 2 = 0, so only the 42 px height applies.
		newPanel.add(Box.createRigidArea(new Dimension((newPanel.getWidth() / 2), 42)));
		newPanel.add(newVersion, BorderLayout.CENTER);

		// create background panel for arrow image
		JPanel arrowPanel = new BGImagePanel("images/arrow.png");
		arrowPanel.setPreferredSize(new Dimension(19, 35));

		versionLabelPanel.add(curVerPanel);
		versionLabelPanel.add(Utils.getHorizontalGap(20));
		versionLabelPanel.add(arrowPanel);
		versionLabelPanel.add(Utils.getHorizontalGap(20));
		versionLabelPanel.add(newPanel);

		// 4. Add the content sections to the content panel defined for this page.
		contentPanel.add(selectedDiskPanel);
		contentPanel.add(Utils.getVerticalGap(15));
		contentPanel.add(messagePanel);
		contentPanel.add(versionLabelPanel);

		// add all the components to this page
		add(headerPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}
}
