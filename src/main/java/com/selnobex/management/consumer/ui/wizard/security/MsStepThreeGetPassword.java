/*
 * Password page of the security wizard, whose controls change with the operation type chosen
 * earlier. onShow shows or hides the confirm field, the master/user radios and the
 * master-capability radios, and shows a type-specific message. Key releases in either password
 * field re-run isPasswordValid, which enables or disables Next and updates the error label through
 * showError. On Next, the page validates once more and copies the password, the master flag and
 * the capability flag into the shared model for the action page.
 */
package com.selnobex.management.consumer.ui.wizard.security;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * @Brief Sub wizard step three get all Password information 
 * 
 */
public class MsStepThreeGetPassword extends AbstractPage {
    /**
     * Result codes from isPasswordValid. showError turns each into error-label text, and only
     * SUCCESS enables Next in the key listeners.
     */
    private static final int SUCCESS = 0;
    private static final int PASSWORD_MISMATCH = 1;
    private static final int PASSWORD_EMPTY = 2;
	private ManageSecurityOperationModel model;

	/**
	 * Main panel to be displayed.
	 */
	private JPanel pwdControlPanel = null;

	/**
	 * Password text field
	 */
	private JPasswordField password;

	/**
	 * Confirm password text field
	 */
	private JPasswordField confirmPassword;

	/**
	 * Radio group for type selection
	 */
	private ButtonGroup radioButtonGrp;

	/**
	 * Radio buttons to select master/normal type.
	 */
	private Utils.RadioButtonItem isMaster, isUser;
	private JLabel errorLabel;
	private MessagePanel msgPanel;
	private JPanel confirmPassPanel;
	private JPanel buttonWrapper;
	private ButtonGroup masterCapability;
	private Utils.RadioButtonItem high, maximum;
	private JPanel masterCapPanel;
	private static final long serialVersionUID = 1L;

	public MsStepThreeGetPassword(Wizard w, ManageSecurityOperationModel model) {
		super(w);

		this.model = model;
		setLayout(new BorderLayout(0, 5));
		setOpaque(false);
		
		createUI();
	}

	private void createUI() {
		BGImagePanel imagePanel = new BGImagePanel(Utils.FIVE_STEP_WIZARD_STEP_THREE_IMAGE);
		imagePanel.setOpaque(false);
		imagePanel.setPreferredSize(new Dimension(680, 55));

		// The main panel shown to the user for this wizard page.
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(0, 10));
		panel.setOpaque(false);
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));

		// The panel which contains all UI components meant for taking the input
		// password.
		pwdControlPanel = Utils.getVerticalPanel();
		pwdControlPanel.setBorder(new EmptyBorder(10, 10, 10, 10));


		final JPanel passwordPanel = Utils.getHorizontalPanel();
		final JLabel lblPassowrd = new JLabel(res.getString("enterPassword"));
		// The field is created with 50 columns, but the maximum size caps it at 120 by 25 pixels
		// in the horizontal box panel.
		password = new JPasswordField(50);
		password.setMaximumSize(new Dimension(120, 25));
		password.addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent arg0) {				
			}
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				// Each key release validates both fields, so a mismatch clears as soon as the two
				// entries agree.
				int retVal = isPasswordValid();
				if (retVal == SUCCESS) {
					w.enableNext(true);
				} else {
					w.enableNext(false);
				}

				showError(retVal);				
			}

			@Override
			public void keyPressed(KeyEvent arg0) {
			}
		});

		passwordPanel.add(lblPassowrd);
		passwordPanel.add(Utils.getHorizontalGap(35));
		passwordPanel.add(password);

		confirmPassPanel = Utils.getHorizontalPanel();
		// The panel starts hidden, and onShow decides whether to show it for the chosen type.
		confirmPassPanel.setVisible(false);
		final JLabel lblConfirmPass = new JLabel(res.getString("confirmPassword"));
		confirmPassword = new JPasswordField();
		confirmPassword.setMaximumSize(new Dimension(120, 25));
		confirmPassword.addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				int retVal = isPasswordValid();
				if( retVal == SUCCESS )
				{
					w.enableNext(true);
				}
				else
				{
					w.enableNext(false);
				}
				
				showError(retVal);
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
			}
		});
		// The error label sits inside the confirm panel, so errors are only visible for types that
		// show that panel.
		errorLabel = new JLabel();
		errorLabel.setForeground(Utils.COLOR_RESULT_RED);
		errorLabel.setFont(errorLabel.getFont().deriveFont(Font.PLAIN, 12));
		confirmPassPanel.add(lblConfirmPass);
		confirmPassPanel.add(Utils.getHorizontalGap(20));
		confirmPassPanel.add(confirmPassword);
		confirmPassPanel.add(Utils.getHorizontalGap(20));
		confirmPassPanel.add(errorLabel);
		isMaster = new Utils.RadioButtonItem(res.getString("master"), false);
		isMaster.setOpaque(false);
		isUser = new Utils.RadioButtonItem(res.getString("user"), true);
		isUser.setOpaque(false);

		ActionListener rListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The radio listener ignores the password fields and enables Next whenever either
				// master/user button is selected.
				updateNextButtonState();
			}
		};

		isMaster.addActionListener(rListener);
		isUser.addActionListener(rListener);		

		radioButtonGrp = new ButtonGroup();
		radioButtonGrp.add(isMaster);
		radioButtonGrp.add(isUser);
		
		buttonWrapper = Utils.getHorizontalPanel();
		buttonWrapper.add(isMaster);
		buttonWrapper.add(Utils.getHorizontalGap(20));
		buttonWrapper.add(isUser);
		// User is the default selection, so isMaster.isSelected() is false unless the user or
		// onShow picks master.
		isUser.setSelected(true);

		final JLabel lblMasterCap = new JLabel(res.getString("masterCapabilityLabel"));
		high = new Utils.RadioButtonItem(res.getString("high"), false);
		high.setOpaque(false);
		maximum = new Utils.RadioButtonItem(res.getString("maximum"), false);
		maximum.setOpaque(false);

		masterCapability = new ButtonGroup();
		masterCapability.add(high);
		masterCapability.add(maximum);
		masterCapPanel = Utils.getHorizontalPanel();

		masterCapPanel.add(lblMasterCap);
		masterCapPanel.add(Utils.getHorizontalGap(35));
		masterCapPanel.add(high);
		masterCapPanel.add(Utils.getHorizontalGap(20));
		masterCapPanel.add(maximum);
		// High is the default, so the capability flag stored on Next is false unless Maximum is
		// chosen.
		high.setSelected(true);
		masterCapPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		
		passwordPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		confirmPassPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		buttonWrapper.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		pwdControlPanel.add(Utils.getVerticalGap(10));
		pwdControlPanel.add(passwordPanel);
		pwdControlPanel.add(Utils.getVerticalGap(5));
		pwdControlPanel.add(confirmPassPanel);
		pwdControlPanel.add(Utils.getVerticalGap(10));
		pwdControlPanel.add(buttonWrapper);
		pwdControlPanel.add(masterCapPanel);

		
		final JPanel headerPanel = Utils.getVerticalPanel();
		headerPanel.setBorder(BorderFactory.createTitledBorder(res.getString("passwordDetails")));
		headerPanel.add(pwdControlPanel);
				
		// The panel used for displaying message.
		msgPanel = new MessagePanel();

		panel.add(headerPanel, BorderLayout.CENTER);
		panel.add(msgPanel, BorderLayout.NORTH);

		add(imagePanel, BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);
	}
	
	/**
	 * Enables Next only when the master/user group has a selection, and checks nothing else.
	 */
	private  void updateNextButtonState() {
		JRadioButton jrb = Utils.getSelection(radioButtonGrp);

		if (jrb != null) {
			w.enableNext(true);
		} else {
			w.enableNext(false);
		}
	}
	
	@Override
	public boolean showBack() {
		return true;
	}

	@Override
	public boolean showFinish() {
		return false;
	}

	@Override
	public void onShow() {
		super.onShow();
		
		// This runs before the fields are cleared, so Next can be enabled with empty fields.
		// onNext still calls isPasswordValid, which catches an empty or mismatched password.
		updateNextButtonState();
		
		password.setText("");
		confirmPassword.setText("");
		
		// Set user password shows the confirm field and the capability choice and hides
		// master/user. Set master password shows only the confirm field. Frozen shows the confirm
		// field and master/user. Clear and unlock show only the password field and master/user.
		if(model.getType() == ManageSecurityOperationModel.SET_USER_PASSWORD ||
				model.getType() == ManageSecurityOperationModel.SET_MASTER_PASSWORD)
		{
			msgPanel.setVisible(true);
			confirmPassPanel.setVisible(true);
			masterCapPanel.setVisible(false);
			if(model.getType() == ManageSecurityOperationModel.SET_USER_PASSWORD)
			{
				masterCapPanel.setVisible(true);
			}
			buttonWrapper.setVisible(false);
		}
		else if (model.getType() == ManageSecurityOperationModel.SET_FROZEN_STATE)
		{
			msgPanel.setVisible(true);
			confirmPassPanel.setVisible(true);
			buttonWrapper.setVisible(true);
			masterCapPanel.setVisible(false);
			
		}
		else
		{
			msgPanel.setVisible(false);
			confirmPassPanel.setVisible(false);
			buttonWrapper.setVisible(true);
			masterCapPanel.setVisible(false);
		}
		
		
		// For the two set types, the radios are forced to match the type, so isMaster.isSelected()
		// on Next agrees with what model.isMaster() returns for those types.
		if(model.getType() == ManageSecurityOperationModel.SET_USER_PASSWORD)
		{
			isUser.setSelected(true);
			isMaster.setSelected(false);
			msgPanel.showErrorMessage(Resources.get().getString("setPasswordWarningMessage"));
		}
		else if(model.getType() == ManageSecurityOperationModel.SET_MASTER_PASSWORD)
		{
			isUser.setSelected(false);
			isMaster.setSelected(true);
			msgPanel.showInformationMessage(Resources.get().getString("recoveryPasswordWarningMessage"));
		}
		else if (model.getType() == ManageSecurityOperationModel.SET_FROZEN_STATE) {
			msgPanel.showWarningMessage(Resources.get().getString("setFrozenStateWarning"));
		}
		
	}

	@Override
	public boolean onNext() {
		if ( super.onNext() )
		{
		  // The password is re-checked here because Next may have been enabled by the radio
		  // listener or onShow without a key event.
		  int retVal = isPasswordValid();
		  if(retVal == SUCCESS)
		  {
			  // The password is copied out of the field's char array into a String stored in the
			  // model.
			  model.setPassword( new String( password.getPassword()));
				model.setMaster(isMaster.isSelected());
				model.setMasterCapabilitymaximum(maximum.isSelected());
				return true;
			}
			else
			{
				showError(retVal);
				return false;
			}
		}

		return false;
	}

	/**
	 * Mismatch only sets the text, while empty also forces the label visible. Any other code,
	 * including SUCCESS, clears the text.
	 */
	private void showError(final int retVal) {
		switch (retVal) {
		case PASSWORD_MISMATCH:
			errorLabel.setText(res.getString("passMismatch"));
			break;
		case PASSWORD_EMPTY:
			errorLabel.setText(res.getString("passEmpty"));
			errorLabel.setVisible( true );
			break;
		default:
			errorLabel.setText("");
		}
	}

	protected int isPasswordValid() {

		// Both fields are read for every type, but the confirm field is compared only for the two
		// set types.
		String passwd = new String( password.getPassword());
		String confirmPass = new String( confirmPassword.getPassword());
		
		// Clear, unlock and frozen always return SUCCESS, even with an empty password field.
		if(model.getType() == ManageSecurityOperationModel.SET_MASTER_PASSWORD
				|| model.getType() == ManageSecurityOperationModel.SET_USER_PASSWORD )
		{
			// Only the emptiness test trims. For example, "   " counts as empty, while "abc" and
			// "abc " are compared untrimmed and return PASSWORD_MISMATCH.
			if (passwd.trim().isEmpty()) {
				return PASSWORD_EMPTY;
			} else if (!passwd.equals(confirmPass)) {
				return PASSWORD_MISMATCH;
			}
		}
		
		return SUCCESS;
	}
}
