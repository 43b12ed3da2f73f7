/*
 * Second wizard page, where the user picks plain or enhanced secure erase. For a disk with
 * security enabled, the user also enters a password and says whether it is the master or user
 * password. onShow resets the controls from the selected disk and the shared model each time the
 * page appears. onNext copies the choices back into the model for the summary and action pages,
 * while onBack clears the enhanced flag so the next visit starts from plain erase.
 */
package com.selnobex.management.consumer.ui.wizard.secureerase;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

public class EdGetEraseMethodPage extends AbstractPage {
	private static final long serialVersionUID = 1L;
	private EraseDataOperationModel model;
	
	private JPanel contentPanel = null;

	/**
	 * The two erase options share one ButtonGroup, so one of them is selected once onShow has run.
	 */
	private Utils.RadioButtonItem secureEraseOption;
	private Utils.RadioButtonItem enhancedSecureEraseOption;
		
	private JTextField password;
	/**
	 * Master and user are grouped together, with user selected when the panel is built.
	 */
	private Utils.RadioButtonItem isMaster;
	private Utils.RadioButtonItem isUser;

	private ButtonGroup radioButtonGrp;

	private JPanel passwordContainer;

	private MessagePanel msgPanel;

	public EdGetEraseMethodPage(Wizard w, EraseDataOperationModel model) {
		super(w);

		this.model = model;
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));
		
		createContents();
	}

	@Override
	public boolean showBack() {
		return true;
	}

	@Override
	public boolean showFinish() {
		return false;
	}

	private void createContents() {
		JPanel pnl = new BGImagePanel(
				Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE);

		pnl.setLayout(new BorderLayout(0, 0));
		pnl.setOpaque(false);
		// Fixes the header image strip at 680 by 55 pixels.
		pnl.setPreferredSize(new Dimension(680, 55));

		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(0, 0));
		contentPanel.setOpaque(false);
		contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel tempJP = new JPanel();
		tempJP.setOpaque(false);

		tempJP.setLayout(new BorderLayout(0, 5));

		JPanel chooserJPNorth = new JPanel();
		chooserJPNorth.setOpaque(false);
		JLabel chooseMethod = new JLabel();
		chooseMethod.setText(Resources.get().getString("chooseSecureEraseMethod"));
		chooseMethod.setFont(chooseMethod.getFont().deriveFont(Font.BOLD, 14f));
		chooserJPNorth.add(chooseMethod);
		tempJP.add(chooserJPNorth, BorderLayout.NORTH);

		secureEraseOption = new Utils.RadioButtonItem(
				Resources.get().getString("secureEraseMethod"), true);
		secureEraseOption.setOpaque(false);
		secureEraseOption.setSelected(true);
		enhancedSecureEraseOption = new Utils.RadioButtonItem(
				Resources.get().getString("enhancedSecureErase"), false);
		enhancedSecureEraseOption.setOpaque(false);

		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(secureEraseOption);
		buttonGroup.add(enhancedSecureEraseOption);

		JPanel buttonGroupJPanel = new JPanel();
		buttonGroupJPanel.setOpaque(false);

		// Builds passwordContainer, which must exist before it is placed in the SOUTH slot below.
		createPasswordPanel();

		buttonGroupJPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));

		buttonGroupJPanel.add(secureEraseOption);
		buttonGroupJPanel.add(enhancedSecureEraseOption);
		tempJP.add(buttonGroupJPanel, BorderLayout.CENTER);
		tempJP.add(passwordContainer, BorderLayout.SOUTH);

		msgPanel = new MessagePanel();	
		// The erase warning is shown in error style as soon as the page is built.
		msgPanel.showErrorMessage(res.getString("secureEraseWarningMessage"));
		contentPanel.add(msgPanel, BorderLayout.NORTH);
		contentPanel.add(tempJP, BorderLayout.CENTER);
		this.add(pnl, BorderLayout.NORTH);
		this.add(contentPanel, BorderLayout.CENTER);
	}

	@Override
	public boolean enableNext() {
		return false;
	}

	@SuppressWarnings("deprecation")
	private void createPasswordPanel() {
		// Builds the panel only once, so repeat calls keep the same password field and radio
		// buttons.
		if (passwordContainer != null) {
			return;
		}
		
		JPanel mainPanl = Utils.getVerticalPanel();
		mainPanl.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		JLabel label = new JLabel(res.getString("enterPassword"));
		// The field is declared as a JTextField, so onNext reads the entered password with getText
		// as a plain String.
		password = new JPasswordField(50);
		password.setMaximumSize(new Dimension(120, 20));
		
		JPanel panl = Utils.getHorizontalPanel();
		panl.add(label);
		panl.add(Utils.getHorizontalGap(20));
		panl.add(password);
		panl.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel pnl = Utils.getHorizontalPanel();

		isMaster = new Utils.RadioButtonItem(res.getString("master"), true);
		isMaster.setOpaque(false);
		isMaster.setSelected(false);

		isUser = new Utils.RadioButtonItem(res.getString("user"), false);
		isUser.setOpaque(false);
		isUser.setSelected(true);
		
		radioButtonGrp = new ButtonGroup();
		radioButtonGrp.add(isMaster);
		radioButtonGrp.add(isUser);
		
		pnl.add(isMaster);
		pnl.add(Utils.getHorizontalGap(20));
		pnl.add(isUser);
		pnl.setAlignmentX(Component.LEFT_ALIGNMENT);

		mainPanl.add(panl);
		mainPanl.add(Utils.getVerticalGap(5));
		mainPanl.add(pnl);

		JPanel opt = Utils.getVerticalPanel();
		opt.setBorder(BorderFactory.createTitledBorder(res.getString("passwordDetails")));
		opt.add(mainPanl);

		passwordContainer = new JPanel();
		passwordContainer.setLayout(new BorderLayout());
		passwordContainer.setOpaque(false);
		passwordContainer.add(opt, BorderLayout.CENTER);
	}

	@Override
	public void onShow() {

		DiskInformation dInfo = model.getSelectedDisk();
		
		// Enhanced erase is reselected only if the model asked for it and the disk supports it;
		// otherwise plain erase is chosen. This way the enhanced option, disabled for a disk
		// without support, is never left selected.
		if (model.isEnhancedErase() && dInfo.isEnhancedEraseSupported) {
			enhancedSecureEraseOption.setSelected(true);
		} else {
			secureEraseOption.setSelected(true);
		}

		secureEraseOption.setEnabled(true);
		enhancedSecureEraseOption.setEnabled(dInfo.isEnhancedEraseSupported);
		// Without disk security the password section is hidden and cleared, so onNext stores an
		// empty password. With security the field is still cleared on every showing, so the
		// password must be typed again after going back.
		if (!dInfo.isSecurityEnabled) {
			passwordContainer.setVisible(false);
			password.setText("");
			isMaster.setSelected(false);
			isUser.setSelected(false);
		} else {
			passwordContainer.setVisible(true);
			password.setText("");
		}

		// Since one of the erase options was just selected, this always enables Next.
		w.enableNext(secureEraseOption.isSelected() || enhancedSecureEraseOption.isSelected());
	}

	@Override
	public boolean onBack() {
		// Resets only the erase mode; the password and master flag in the model keep their last
		// values until the next onNext.
		model.setEnhancedErase(false);
		return super.onBack();
	}

	@Override
	public boolean onNext() {

		// Anything but plain erase counts as enhanced, relying on the two options being exclusive
		// in their group.
		if (secureEraseOption.isSelected()) {
			model.setEnhancedErase(false);
		} else {
			model.setEnhancedErase(true);
		}
		
		model.setMasterPassword(isMaster.isSelected()?true:false);
		// Stored even when the password section is hidden, in which case it is the empty string
		// set by onShow.
		model.setPassword(password.getText());

		return true;
	}

	/**
	 * Accepts directories plus files ending in one of four extensions, compared after toLowerCase
	 * so case does not matter.
	 */
	class TypeOfFile extends FileFilter {
		@Override
		public boolean accept(File file) {
			return file.isDirectory() || file.getName().toLowerCase().endsWith(".ffp")
					|| file.getName().toLowerCase().endsWith(".fwb")
					|| file.getName().toLowerCase().endsWith(".mfb")
					|| file.getName().toLowerCase().endsWith(".vic");
		}

		@Override
		public String getDescription() {
			return "Firmware Update Files";
		}
	}
}
