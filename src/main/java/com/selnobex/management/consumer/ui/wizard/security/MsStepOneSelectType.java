/*
 * First page of the security wizard, where the user picks one of four operations with radio
 * buttons that each have a description underneath. On Next, the selected button is mapped to a
 * type constant in the shared model, which later pages branch on. Showing the page also resets the
 * dialog title and enables Next. The page offers no Back and no Finish.
 */
package com.selnobex.management.consumer.ui.wizard.security;

import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * @brief Sub wizard Step one select one of operation to be performed.
 * 
 */
public class MsStepOneSelectType extends AbstractPage {

	private static final long serialVersionUID = 1L;

    // Margin for the text which is just below the radio button
    private final EmptyBorder leftMargin20 = new EmptyBorder(0, 20, 0, 0);
    // Padding for the radio button
    private final EmptyBorder radioButtonPadding5 = new EmptyBorder(5, 5, 5, 5);

	private ManageSecurityOperationModel model;

	/**
	 * Content panel holding the operation options.
	 */
	private JPanel contentPanel = null;

	// Radio groups and buttons
	private ButtonGroup typeGroup;
	private Utils.RadioButtonItem setPassowrd;
	private Utils.RadioButtonItem clearPassowrd;
	private Utils.RadioButtonItem unlockDisk;
	private Utils.RadioButtonItem setMasterPassword;
/**
 * The dialog itself is kept so that onShow can reset its title. The base page only receives the
 * dialog's wizard.
 */
private ManageSecurityWizard msWizard;

	public MsStepOneSelectType(ManageSecurityWizard msWizard, ManageSecurityOperationModel model) {
		super(msWizard.getWizard());
		this.model = model;
		this.msWizard=msWizard;

		setOpaque(false);
		setLayout(new BorderLayout(0, 0));

		createUI();
	}

	@Override
	public boolean showBack() {
		return false;
	}

	@Override
	public boolean showFinish() {
		return false;
	}

	@Override
	public void onShow() {
		super.onShow();
		
		msWizard.setTitle(res.getString("manageSecurityWizardTitle"));
		// The constructor stores the model it was given, so Next is enabled whenever a non-null
		// model was passed.
		w.enableNext((model != null));
	}

	/**
	 * Creates the UI components.
	 */
	private void createUI() {

		// Content panel
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(0, 0));
		contentPanel.setOpaque(false);
		contentPanel.setBorder(new EmptyBorder(10, 15, 10, 15));

		// Background image panel
		BGImagePanel imagePanel = new BGImagePanel(Utils.FIVE_STEP_WIZARD_STEP_ONE_IMAGE);
		imagePanel.setOpaque(false);
		imagePanel.setPreferredSize(new Dimension(680, 55));
		add(imagePanel, BorderLayout.NORTH);

		// Options panel
		final JPanel panel = Utils.getVerticalPanel();
		panel.setBorder(leftMargin20);
		panel.setOpaque(false);

		// Description label
		final JLabel desc = new JLabel(res.getString("manageSecurityDesc"));
		// This moves the label to x = 0 and keeps its current y, width and height.
		desc.setBounds(0, desc.getY(), desc.getWidth(), desc.getHeight());
		desc.setFont(desc.getFont().deriveFont(Font.BOLD, 14));

		// Create the four radio buttons
		setPassowrd = new Utils.RadioButtonItem(res.getString("setPassword"), true);
		clearPassowrd = new Utils.RadioButtonItem(res.getString("clearPassword"), false);
		unlockDisk   = new Utils.RadioButtonItem(res.getString("unlockDisk"), false);
		setMasterPassword  = new Utils.RadioButtonItem(res.getString("setMasterPwd"), false);

		final JPanel pnlSetPassword = getRadioButtonSection(setPassowrd, "setPassword", "setPasswordDesc");
		final JPanel pnlClearPassword = getRadioButtonSection(clearPassowrd, "clearPassword", "clearPasswordDesc");
		final JPanel pnlUnlockDisk= getRadioButtonSection(unlockDisk, "unlockDisk", "unlockDiskDesc");
		final JPanel pnlSetMasterPassword  = getRadioButtonSection(setMasterPassword, "setMasterPwd", "setMasterPwdDesc");

		// The group makes the four items mutually exclusive. The order they are added in differs
		// from the display order but has no effect on exclusivity.
		typeGroup = new ButtonGroup();
		typeGroup.add(unlockDisk);
		typeGroup.add(clearPassowrd);
		typeGroup.add(setPassowrd);
		typeGroup.add(setMasterPassword);

		// Create options section
		panel.add(desc);
		// These rigid areas add a 4-pixel gap under the heading and a 2-pixel gap between
		// sections.
		panel.add(Box.createRigidArea(new Dimension(2, 4)));
		panel.add(pnlSetPassword);
		panel.add(Box.createRigidArea(new Dimension(2, 2)));
		panel.add(pnlClearPassword);
		panel.add(Box.createRigidArea(new Dimension(2, 2)));
		panel.add(pnlUnlockDisk);
		panel.add(Box.createRigidArea(new Dimension(2, 2)));
		panel.add(pnlSetMasterPassword);
		panel.add(Box.createRigidArea(new Dimension(2, 2)));
		contentPanel.add(panel, BorderLayout.CENTER);

		add(contentPanel, BorderLayout.CENTER);
	}

	@Override
	public boolean onNext() {
		
		// The type is only written when the base class allows leaving the page. Otherwise the
		// model is left unchanged.
		if ( super.onNext() )
		{
			// Exactly one of the four buttons can match. Only these four types are set here, so
			// SET_FROZEN_STATE is never chosen on this page.
			final JRadioButton jrb = Utils.getSelection(typeGroup);
			
			if (jrb.equals(setPassowrd)) {
				model.setType(ManageSecurityOperationModel.SET_USER_PASSWORD);
			}
			else if( jrb.equals(clearPassowrd))
            {
                model.setType(ManageSecurityOperationModel.CLEAR_PASSWORD);
            }
			else if (jrb.equals(unlockDisk)) {
                model.setType(ManageSecurityOperationModel.UNLOCK_DISK);
            }	
			else if (jrb.equals(setMasterPassword)) {
                model.setType(ManageSecurityOperationModel.SET_MASTER_PASSWORD);
            }
			
			// If no branch matched, the model keeps its previous type and the page still advances.
			return true;
		}
		
		return false;
	}

	/**
	 * Creates the panel which contains radio button item description.
	 * 
	 * @param rbtnItem
	 *            radio button item related to this panel.
	 * @param keyName
	 *            resource key corresponding to its name
	 * @param keyDesc
	 *            resource key corresponding to its description
	 * @return JPanel containing the radio button item information.
	 */
    private JPanel getRadioButtonSection( final JRadioButton rbtnItem,
            final String keyName, final String keyDesc )
    {
        final JPanel pnlRadioButton = Utils.getVerticalPanel();
        // The padding and transparency are applied to each button as its section is built, so all
        // four buttons look the same.
        rbtnItem.setBorder(radioButtonPadding5);
        rbtnItem.setOpaque(false);

        final JLabel lblDesc = new JLabel( res.getString( keyDesc ));
        lblDesc.setFont(lblDesc.getFont().deriveFont(Font.PLAIN,12));
        // The 22-pixel left inset lines the description up under the radio button's text rather
        // than under its circle.
        lblDesc.setBorder(new EmptyBorder(0, 22, 0, 0));
        pnlRadioButton.add(rbtnItem);
        pnlRadioButton.add(lblDesc);

        return( pnlRadioButton );
    }

}
