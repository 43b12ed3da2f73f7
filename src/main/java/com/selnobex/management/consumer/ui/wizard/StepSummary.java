/*
 * Last wizard step: it shows the disk stored in the shared OperationModel, HTML text from the
 * subclass, and an optional message. Each time it is shown, setData refreshes these from the model
 * and the subclass hooks, and next is enabled while finish stays hidden. Subclasses supply
 * getHTMLContent and can override showWarning, getWarningText and the message type to show a
 * message.
 */
package com.selnobex.management.consumer.ui.wizard;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public abstract class StepSummary extends AbstractPage {
	private static final long serialVersionUID = 1L;

	/**
	 * Message styles chosen in setData; any other value leaves the message panel's content
	 * unchanged.
	 */
	protected static final int ERROR_MESSAGE = 1;
	protected static final int WARNING_MESSAGE = 2;
	protected static final int SUCCESS_MESSAGE = 3;

	private OperationModel model;
	protected JPanel contentPanel;
	protected JLabel selectedDisksValues;
	private JLabel htmlLabel;
    private MessagePanel msgPanel;

	private String stepsImageName;
	private int messageType;
	private boolean hideDisks;

	public StepSummary(Wizard wizard, OperationModel model,
			String stepsImageName, boolean hideDisks) {

		super(wizard);
		this.model = model;
		this.stepsImageName = stepsImageName;
		this.hideDisks = hideDisks;
		// Defaults to the warning style; setMessageType or an overriding getMessageType changes
		// it.
		messageType = WARNING_MESSAGE;
		setOpaque(false);
		setLayout(new BorderLayout());
		createUI();
	}

	public StepSummary(Wizard wizard, OperationModel model,
			String stepsImageName) {
		this(wizard, model, stepsImageName, false);
	}

	/**
	 * Subclasses may override this; returning null leaves the disk section out, which createUI
	 * checks.
	 */
	protected JPanel createDisksPanel() {
		JPanel disksPanelTemp = Utils.getVerticalPanel();
		disksPanelTemp.setPreferredSize(new Dimension(650, 50));
		disksPanelTemp.setAlignmentX(Component.LEFT_ALIGNMENT);

		String selectedDiskTitle = Resources.get().getString("selectedDisk");

		JLabel selectedDisksLabel = new JLabel();
		selectedDisksLabel.setText(selectedDiskTitle);
		selectedDisksLabel.setFont(selectedDisksLabel.getFont().deriveFont(Font.BOLD, 14));
		selectedDisksLabel.setBorder(new EmptyBorder(5, 5, 0, 0));

		selectedDisksValues = new JLabel();
		selectedDisksValues.setFont(selectedDisksValues.getFont().deriveFont(Font.PLAIN, 12));
		selectedDisksValues.setBorder(new EmptyBorder(10, 20, 0, 0));

		disksPanelTemp.add(selectedDisksLabel);
		disksPanelTemp.add(selectedDisksValues);

		return disksPanelTemp;
	}
	
	protected JPanel createMsgPanel() {
		msgPanel = new MessagePanel();
		msgPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		return msgPanel;
	}

	private void createUI() {
		// Add the image panel
		JPanel stepImagePanel = new BGImagePanel(stepsImageName);
		stepImagePanel.setPreferredSize(new Dimension(670, 55));
		stepImagePanel.setBounds(0, 0, 670, 55);	

		contentPanel = Utils.getVerticalPanel();
		contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		htmlLabel = new JLabel();
		htmlLabel.setBorder(new EmptyBorder(12, 5, 10, 0));
		htmlLabel.setOpaque(false);
		htmlLabel.setAlignmentX(Component.LEFT_ALIGNMENT);;

		// Add the disk Panel
		if (!hideDisks) {
			// Runs only when hideDisks is false; otherwise selectedDisksValues stays null, which
			// populatedSelectedDisksValues checks.
			JPanel disksPanel = createDisksPanel();
			if (null != disksPanel) {
				contentPanel.add(disksPanel);
			}
		}
		contentPanel.add(htmlLabel);
		contentPanel.add(createMsgPanel());

		add(stepImagePanel, BorderLayout.NORTH);

		add(contentPanel, BorderLayout.CENTER);
	}

	/**
	 * Data is reloaded on every show, so a disk changed on an earlier page after going back
	 * appears here.
	 */
	@Override
	public void onShow() {
		setData();
		w.enableNext(true);
	}

	/**
	 * Puts the next button's label back to the standard resource text before the Wizard moves
	 * back.
	 */
	@Override
	public boolean onBack() {
		super.onBack();
		w.setNextText(Resources.get().getString("next"));
		return true;
	}

	@Override
	public boolean showFinish() {
		return false;
	}

	protected void populatedSelectedDisksValues() {
		if (selectedDisksValues != null && model.getSelectedDisk() != null) { // no label when the disks are hidden
			selectedDisksValues.setText(model.getSelectedDisk().getDiskDisplayString());
		}
		htmlLabel.setText(getHTMLContent());
	}

	/**
	 * Text and style are applied first, and visibility is then decided by showWarning, which is
	 * false here, so the panel stays hidden unless a subclass opts in.
	 */
	private void setData() {
		populatedSelectedDisksValues();

		String warningText = getWarningText();

		// Read through getMessageType rather than the field so a subclass override takes effect.
		int messageType = getMessageType();
		if (messageType == WARNING_MESSAGE)
			msgPanel.showWarningMessage(warningText);
		else if (messageType == ERROR_MESSAGE)
			msgPanel.showErrorMessage(warningText);
		else if (messageType == SUCCESS_MESSAGE)
			msgPanel.showSuccessMessage(warningText);

		msgPanel.setVisible(showWarning());
	}

	protected boolean showWarning() {
		return false;
	}

	protected int getMessageType() {
		return messageType;
	}

	protected void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	protected String getWarningText() {
		return "";
	}

	protected abstract String getHTMLContent();
}
