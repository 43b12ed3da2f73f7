/*
 * Final wizard page that performs the chosen security operation as soon as it is shown, then
 * reports the outcome. onShow reads the type, password and flags from the shared model and calls
 * the matching LibInterface method with the selected disk's device id. It collects any error text
 * in a buffer and shows either a success or an error message in place of the progress bar. It then
 * enables Finish, which is the only way out, since this page offers no Next, Back or Cancel.
 */
package com.selnobex.management.consumer.ui.wizard.security;

import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * @brief Sub wizard step four page 
 *
 */
public class MsStepFourActionPage extends AbstractPage {

	private static final long serialVersionUID = 1L;

	private ManageSecurityOperationModel model;

    private JLayeredPane layeredPane;
    private JProgressBar progressBar;
    private MessagePanel msgPanel;

	public MsStepFourActionPage(Wizard w, ManageSecurityOperationModel model) {
		super(w);
		
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));

		this.model = model;
		
        // The layered pane must exist before createUI, which adds every child to it.
        layeredPane = new JLayeredPane();
        
		createUI();
	}

	@Override
	public boolean showNext() {
		return false;
	}

	@Override
	public boolean showBack() {
		return false;
	}

	@Override
	public boolean showCancel() {
		return false;
	}

	@Override
	public void onShow() {
		
        // The operation runs directly inside onShow, so the wait cursor is set before the call and
        // cleared afterwards. Passing null makes the component use its parent's cursor again.
        setCursor( Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
        
        progressBar.setValue( 0 );

        // The library call can write failure details into this buffer, and its contents are
        // appended to the error message.
        StringBuffer errorBuf = new StringBuffer();
        boolean retVal = false;
        // A type matching no case makes no library call and shows no new message, but the code
        // after the switch still hides the bar and enables Finish.
        switch(model.getType())
        {
        case ManageSecurityOperationModel.SET_USER_PASSWORD:
        {
			// Only this case passes the master-capability choice from the password page. The
			// master flag comes from isMaster(), which is false for this type.
			retVal = LibInterface.getInstance().setPassword(model.getSelectedDisk().deviceId, 
					model.getPassword(), model.isMaster(), model.isMasterCapabilitymaximum(),errorBuf);
			
			if( retVal ) {
				progressBar.setValue( 100 );
				msgPanel.showSuccessMessage(res.getString("setPasswordSuccessful"));
			} else {
				msgPanel.showErrorMessage("Error occured:" + errorBuf.toString());
			}
	       }
        	break;
                    
        case ManageSecurityOperationModel.CLEAR_PASSWORD:
        	retVal = LibInterface.getInstance().clearPassword(model.getSelectedDisk().deviceId, model.getPassword(), model.isMaster(), errorBuf);
			if( retVal ) {
				progressBar.setValue( 100 );
				msgPanel.showSuccessMessage(res.getString("clearPasswordSuccessful"));
			} else {
				msgPanel.showErrorMessage("Error occured:" + errorBuf.toString());
			}
        	break;
        	
        case ManageSecurityOperationModel.UNLOCK_DISK:
        	retVal = LibInterface.getInstance().unlockDrive(model.getSelectedDisk().deviceId, model.getPassword(), model.isMaster(), errorBuf);
			if( retVal ) {
				progressBar.setValue( 100 );
				msgPanel.showSuccessMessage(res.getString("unlockDiskSuccessful"));
			} else {
				msgPanel.showErrorMessage("Error occured:" + errorBuf.toString());
			}
        	break;
        	
        case ManageSecurityOperationModel.SET_MASTER_PASSWORD:
        	// For this type isMaster() always returns true, and the capability argument is fixed
        	// to false.
        	retVal = LibInterface.getInstance().setPassword(model.getSelectedDisk().deviceId, model.getPassword(), model.isMaster(), false, errorBuf);
        	
            if( retVal ) {
                progressBar.setValue( 100 );
                msgPanel.showSuccessMessage(res.getString("setMasterPasswordSuccessful"));
        	} else {
        		msgPanel.showErrorMessage("Error occured:" + errorBuf.toString());
        	}
        	break;
        
        case ManageSecurityOperationModel.SET_FROZEN_STATE:
        	// Freezing needs only the device id. No password or flags are sent.
        	retVal = LibInterface.getInstance().freezeDrive(model.getSelectedDisk().deviceId, errorBuf);
            if( retVal ) {
                progressBar.setValue( 100 );
                msgPanel.showSuccessMessage(res.getString("setFrozenStateSuccessful"));
        	} else {
        		msgPanel.showErrorMessage("Error occured:" + errorBuf.toString());

        	}
        }
       
        setCursor( null );
		
        // The progress bar and message panel have the same position, so hiding the bar here lets
        // the message show in its place.
        progressBar.setVisible( false );
		msgPanel.setVisible( true );

        w.enableFinish( true );
	}
	
    /**
     * Creates the UI components. 
     */
    private void createUI()
    {
        BGImagePanel imgPanel = new BGImagePanel( Utils.FIVE_STEP_WIZARD_STEP_FIVE_IMAGE );
        imgPanel.setLayout(new BorderLayout(0, 0));
        imgPanel.setOpaque(false);
        // JLayeredPane places its children by explicit bounds, so every child gets setBounds.
        imgPanel.setBounds( 0, 0, 670, 55 );
        
        layeredPane.add( imgPanel, BorderLayout.NORTH );

        // The look and feel is switched to the system one only while the progress bar is
        // constructed, so the bar takes its UI from that look and feel. The previous one is then
        // restored. If either switch fails, the exception is ignored and the bar keeps whatever
        // look and feel is active.
        LookAndFeel oldLook = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
        } catch(Exception e) {
        }
        
        progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        try {
            UIManager.setLookAndFeel( oldLook );
        } catch ( UnsupportedLookAndFeelException e ) {
        }
        progressBar.setValue( 0 );
        progressBar.setStringPainted( true );
        progressBar.setBounds( 10, 70, 650, 25 );
        layeredPane.add( progressBar );
        
        msgPanel = new MessagePanel();
        // The message panel overlaps the progress bar, with the same x, y and width but a taller
        // height.
        msgPanel.setBounds( 10, 70, 650, 60 );

        layeredPane.add( msgPanel );
        add( layeredPane );
        
    }
}
