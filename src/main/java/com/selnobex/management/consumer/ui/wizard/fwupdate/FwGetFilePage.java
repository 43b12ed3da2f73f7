/*
 * Lets the user choose a firmware file for the disk picked on the earlier page and checks it
 * before Next is allowed. The Browse button opens a filtered file chooser. A usable choice
 * disables the wizard buttons and starts a ValidateFirmwareFile worker, which publishes status
 * lines to progressText and, on a pass, stores the firmware version and image path in the shared
 * FwUpdateOperationModel. The worker's done() on the event thread re-enables Back and Cancel, and
 * turns Next on only when validation returned no error message.
 */
package com.selnobex.management.consumer.ui.wizard.fwupdate;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;

/**
 * Second page for firmware update
 */
public class FwGetFilePage extends AbstractPage {

	private static final long serialVersionUID = 1L;
	// common model for this wizard pages
	private FwUpdateOperationModel model;
    private JPanel contentPanel = null;
    /**
     * Last file chosen in the dialog; set to null when the dialog is cancelled.
     */
    private File file;    
    private JProgressBar progressBar;
    private JLabel progressText;
    /**
     * Hidden until a validation starts; holds the status label and the bar.
     */
    private JPanel progressPanel;
    /**
     * Read-only display of the chosen path; its text, not the file field, is what the worker
     * validates.
     */
    JTextField filePath;
    /**
     * Disabled while a file is being checked and re-enabled when the check ends, so a second check
     * can't be started from it meanwhile.
     */
    private final JButtonLSI browseButton;
    
	public FwGetFilePage(Wizard w, FwUpdateOperationModel model) {
		super(w);
		this.model = model;
		
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));
		
		// Built before createContents because the action listener attached there refers to it.
		browseButton = JButtonLSI.getDarkButton(Resources.get().getString("firmwareUpdateBrowseButtonCaption"), null);

		createContents();
	}

	/**
	 * Back button should appear in this page, so the user can go back to the
	 * previous page. User should not go to the next page unless a file is
	 * selected.
	 */
	public boolean showBack() {
		return true;
	}

	/**
	 * The bottom Finish button should not be visible on this page. The user
	 * should be able to click the Next button to go to the next page.
	 */
	public boolean showFinish() {
		return false;
	}

	private void createContents() {
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(0, 0));
		contentPanel.setOpaque(false);

		JPanel headerPanel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE);
		headerPanel.setOpaque(false);
		headerPanel.setPreferredSize(new Dimension(680, 55));

		JPanel mpWrapperPanel = new JPanel();
		mpWrapperPanel.setOpaque(false);
		mpWrapperPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 20));
		MessagePanel mp = new MessagePanel();
		mp.showWarningMessage(res.getString("firmwareUpdateGetFileWarningMessage"));
		mpWrapperPanel.add(mp);

		JPanel filePanel = new JPanel();
		filePanel.setOpaque(false);
		filePanel.setLayout(new BorderLayout());

		JPanel labelPanel = new JPanel();
		labelPanel.setOpaque(false);
		labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 0));
		JLabel selectFileLabel = new JLabel();
		selectFileLabel.setText(Resources.get().getString("selectFirmwareFileLabel"));
		selectFileLabel.setFont(selectFileLabel.getFont().deriveFont(Font.BOLD, 14));
		labelPanel.add(selectFileLabel);
		
		final JFrame frame = new JFrame();
		// The chooser is created under the system look and feel, which Swing fixes at
		// construction, and the previous look and feel is then restored; failures to switch are
		// ignored.
		final LookAndFeel laf = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {

		}
		final JFileChooser fc = new JFileChooser();
		
		try {
			UIManager.setLookAndFeel(laf);
		} catch (UnsupportedLookAndFeelException e) {

		}
		
		TypeOfFile filter = new TypeOfFile();
		// Turning off the accept-all filter leaves TypeOfFile as the only filter the dialog
		// offers.
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setAcceptAllFileFilterUsed(false);

		file = new File("");
		filePath = new JTextField();
		filePath.setEnabled(false);
		filePath.setDisabledTextColor(Utils.COLOR_SECONDARY_MEDIUM_GRAY);
		filePath.setPreferredSize(new Dimension(320, 30));

		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The path is cleared before the dialog opens, so a cancelled or rejected choice
				// leaves it empty.
				filePath.setText(null);
				fc.putClientProperty("FileChooser.readOnly", Boolean.TRUE);
				int returnVal = fc.showOpenDialog(frame);
				if (JFileChooser.APPROVE_OPTION == returnVal) {
					// Browse stays disabled from here until a rejection below or the validation
					// worker's done() enables it again.
					browseButton.setEnabled(false);
					file = fc.getSelectedFile();
					if (file != null && file.exists()) {
						// Zero-length and missing files are rejected with a warning before any
						// worker starts, and Next is kept off.
						if (file.length() <= 0) {
							Utils.showMessage(fc, Resources.get().getString("fileEmptyMessage"),
									Resources.get().getString("fileInvalid"), JOptionPane.WARNING_MESSAGE);
							browseButton.setEnabled(true);
							w.enableNext(false);
						}
						else {
							filePath.setText(fc.getSelectedFile()
									.getAbsolutePath());
							// Cancel, Next and Back are all disabled while validation runs;
							// ValidateFirmwareFile.done() restores them.
							w.enableCancel(false);
							w.enableNext(false);
							w.enableBack(false);
							new ValidateFirmwareFile(filePath.getText(),
									progressText).execute();
						}
					} else {
						Utils.showMessage(fc, Resources.get().getString("fileNotFoundMessage"),
								Resources.get().getString("fileNotFound"), JOptionPane.WARNING_MESSAGE);
						browseButton.setEnabled(true);
						w.enableNext(false);
					}
				} else {
					// Cancelling the dialog drops any earlier choice, including the version and
					// image path already stored in the model.
					filePath.setText(null);
					file = null;
					model.setVIC(null);
					model.setFirmwareVersion(null);
					w.enableNext(false);					
				}
			}
		});

		progressText = new JLabel();
		progressText.setPreferredSize(new Dimension(600, 25));
		progressBar = new JProgressBar();
		progressBar.setOpaque(false);		
		progressBar.setPreferredSize(new Dimension(320, 25));
		progressPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,5));
		progressPanel.setPreferredSize(new Dimension(600, 80));
		progressPanel.setOpaque(false);
		progressPanel.add(progressText);
		progressPanel.add(progressBar);
		progressPanel.setVisible(false);

		JPanel flp = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 5));
		flp.setOpaque(false);
		flp.add(filePath);
		flp.add(browseButton);
		flp.add(Box.createRigidArea(new Dimension(170, 20)));
		flp.add(progressPanel);
		filePanel.add(labelPanel, BorderLayout.NORTH);
		filePanel.add(flp, BorderLayout.CENTER);
		
		contentPanel.add(mpWrapperPanel, BorderLayout.NORTH);
		contentPanel.add(filePanel, BorderLayout.CENTER);

		add(headerPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}
	
	/**
	 * The Next button will be enabled depending on the result of Vic file verification
	 */
	@Override
	public boolean enableNext() {
		// Next starts disabled; only the validation worker's done() turns it on after a pass.
		return false;
	}
	
	/**
	 * Reset the contents of page when the page is shown.
	 */
	public void onShow() {
		// Clears the status line and path each time the page is shown.
		progressText.setText("");
		filePath.setText(null);
	}
	
	
	/**
	 * Checks the chosen file against the selected disk in the background; a null result means a
	 * pass, and a string is the error text for done() to show.
	 */
	class ValidateFirmwareFile extends SwingWorker<String, String> {

		JLabel lbl;
		String fileName;

		ValidateFirmwareFile(String fileName, JLabel lbl) {
			this.lbl = lbl;
			this.fileName = fileName;
		}

		@Override
		public String doInBackground() {
			try {
				// Reveals the progress widgets on the event thread before the checks begin.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						progressBar.setVisible(true);
						progressText.setVisible(true);
						progressPanel.setVisible(true);
					}
				});

				DiskInformation di = model.getSelectedDisk();
				String diskConfigId = di.configId;
				String diskOEMId = di.oemId;
				String diskCustId = di.customerId;

				// Names ending in fwb, bin or mfb are accepted with no further checks and passed
				// on as the image, with the version shown as "New revision".
				if (fileName.toLowerCase().endsWith("fwb")
						|| fileName.toLowerCase().endsWith("bin")
						|| fileName.toLowerCase().endsWith("mfb")) {
					
					model.setFirmwareVersion("New revision");
	                model.setVIC(fileName);
					return null;
				} else if (fileName.toLowerCase().endsWith("vic")) {
					File f = new File(fileName);
					RandomAccessFile raf = new RandomAccessFile(f, "r");
					publish(new String[] { Resources.get().getString("firmware.loading") });
					Thread.sleep(500);
					FirmwareData.FWStamp stamp = new FirmwareData.FWStamp();
					try {
						stamp.read(raf);
					} finally {
						raf.close();
					}
					// The config id is compared as text directly, while the stamp's OEM and
					// customer ids are turned into strings first; all three comparisons ignore
					// case and all must match.
					boolean consistentWithDisk = (stamp.configId.equalsIgnoreCase(diskConfigId))
							&& (diskOEMId.equalsIgnoreCase("" + stamp.oemId)
							&& (diskCustId.equalsIgnoreCase("" + stamp.customerId)));
					if (consistentWithDisk) {
						publish(new String[] { Resources
								.get().getString("firmware.loading.checking.compatibility.pass") });
						// The revision override bytes are decoded with the platform charset and
						// trimmed; when nothing remains the version shown is "New revision".
						String strFirmwareVersion = new String(stamp.fwRevisionOverride).trim();
						strFirmwareVersion = (strFirmwareVersion.length() == 0? "New revision" : strFirmwareVersion);                
						model.setFirmwareVersion(strFirmwareVersion);                
						model.setVIC(fileName);	
						return null;
					} else {
						// A mismatch clears the model's version and image, so the model holds
						// nothing from this file.
						model.setFirmwareVersion(null);
						model.setVIC(null);						
						String msg = Resources
								.get()
								.getString("firmware.loading.checking.compatibility.fail");
						publish(new String[] { msg });
						return msg;
					}
				} else {
					// Any other extension, such as .ffp, is treated as a package and checked in
					// order: header checksum, package checksum, presence of a config for the disk,
					// that config's checksum, then extraction. The first failing step returns its
					// message.
					FirmwareData fwToolTemp = new FirmwareData(fileName);
					publish(new String[] { Resources
							.get().getString("firmware.check.hdr.checksum") });
					if (fwToolTemp.headerChecksumMatches()) {
						publish(new String[] { Resources
								.get().getString("firmware.check.hdr.checksum.matched") });
					} else {
						String msg = Resources
								.get().getString("firmware.check.checksum.error");
						publish(new String[] { msg });
						return msg;
					}
					Thread.sleep(500);
					publish(new String[] { Resources
							.get().getString("firmware.check.file.checksum") });
					if (fwToolTemp.packageChecksumMatches()) {
						publish(new String[] { Resources
								.get().getString("firmware.check.file.checksum.matched") });
					} else {
						String msg = Resources
								.get().getString("firmware.check.checksum.error");
						publish(new String[] { msg });
						return msg;
					}
					Thread.sleep(500);
					publish(new String[] { Resources
							.get().getString("firmware.loading") });
					Thread.sleep(500);
					if (fwToolTemp.checkConfigExists(diskConfigId,
							diskOEMId, diskCustId)) {
						publish(new String[] { Resources
								.get().getString("firmware.loading.checking.compatibility.pass") });
					} else {
						String msg = Resources
								.get().getString("firmware.loading.checking.compatibility.fail");
						publish(new String[] { msg });
						return msg;
					}
					if (fwToolTemp.verifyChecksumForConfig(
							diskConfigId, diskOEMId, diskCustId)) {
						publish(new String[] { Resources
								.get().getString("firmware.loading.checking.config.image") });
					} else {
						String msg = Resources
								.get().getString("firmware.check.file.checksum.error");
						publish(new String[] { msg });
						return msg;
					}
					// extractVICFile returns the extracted image's path or null; on success that
					// path, not the package, becomes the model's image, and its stamp supplies the
					// version.
					String extracted = fwToolTemp.extractVICFile(
							diskConfigId, diskOEMId, diskCustId);
					if (extracted != null) {
						File f = new File(extracted);
						RandomAccessFile rafTemp = new RandomAccessFile(f, "r");
						FirmwareData.FWStamp stampTemp = new FirmwareData.FWStamp();
						try {
							stampTemp.read(rafTemp);
						} finally {
							rafTemp.close();
						}
						String strFirmwareVersion = new String(stampTemp.fwRevisionOverride).trim();
						strFirmwareVersion = (strFirmwareVersion.length() == 0? "New revision" : strFirmwareVersion); 
						model.setFirmwareVersion(strFirmwareVersion);	
						model.setVIC(extracted);
						return null;
					} else {
						model.setFirmwareVersion(null);
						model.setVIC(null);						
						String msg = Resources
								.get().getString("firmware.extract.error");
						publish(new String[] { msg });
						return msg;
					}
				}
			} catch (InterruptedException e) {
				return null;
			} catch (FileNotFoundException e) {
				// A missing file and other I/O errors map to their own messages, which done() then
				// shows in a dialog.
				String msg = Resources
						.get().getString("firmware.fnf");
				publish(new String[] { msg });
				return msg;
			} catch (IOException e) {
				String msg = Resources
						.get().getString("firmware.io.error");
				publish(new String[] { msg });
				return msg;
			}
		}

		@Override
		protected void process(List<String> chunks) {
			// Several publish calls may arrive as one batch, so only the newest status is
			// displayed.
			String c = chunks.get(chunks.size() - 1);
			if(progressPanel.isVisible() == false){
				progressPanel.setVisible(true);
			}
			lbl.setText(c);
		}
		
		@Override
		protected void done() {
			// Runs on the event thread once the checks end; for a returned result Back and Cancel
			// come back on in both branches, and Next only for a pass.
			progressBar.setVisible(false);
			try {
				String msg = get();
				if (msg != null) {
					JOptionPane.showMessageDialog(contentPanel, msg);					
					w.enableBack(true);
					w.enableCancel(true);
					w.enableNext(false);
				} else {
					progressText.setText(Resources.get().getString("firmware.check.success.proceed"));
					w.enableBack(true);
					w.enableCancel(true);
					w.enableNext(true);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				// An exception thrown inside doInBackground arrives here wrapped; Back and Cancel
				// are restored and Next stays off.
				e.printStackTrace();
				w.enableBack(true);
				w.enableCancel(true);
			}
			super.done();
			// Browse is re-enabled on every path, allowing another file to be chosen.
			browseButton.setEnabled(true);
		}
		
	}
	
	/**
	 * Filter for the chooser: directories pass so the user can navigate, and files pass by one of
	 * five extensions, compared case-insensitively.
	 */
	class TypeOfFile extends FileFilter{

        public boolean accept(File f) {
            return f.isDirectory() || f.getName().toLowerCase().endsWith(".ffp") || 
            						  f.getName().toLowerCase().endsWith(".fwb") ||
            						  f.getName().toLowerCase().endsWith(".mfb") || 
            						  f.getName().toLowerCase().endsWith(".bin") ||
            						  f.getName().toLowerCase().endsWith(".vic");
        }

        public String getDescription() {
            return "Firmware Update Files(*.ffp, *.fwb, *.mfb, *.bin, *.vic)";
        }
		
	}

}
