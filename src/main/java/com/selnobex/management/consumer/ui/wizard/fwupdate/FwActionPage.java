/*
 * Writes the firmware image named in the shared FwUpdateOperationModel to the disk selected there,
 * and shows progress and the final outcome. Showing the page starts a Task worker. It reads the
 * whole file into memory, pads it to whole 512-byte sectors and hands it to LibInterface in chunks
 * of up to 64 sectors. It reports a percentage through SwingWorker progress events, which
 * propertyChange copies into the bar. On success or failure the worker posts a message to the
 * event thread, which hides the progress widgets and enables Finish; when the worker ends, done()
 * saves the polling and logging values held in the model into ALDAZOSettings.
 */
package com.selnobex.management.consumer.ui.wizard.fwupdate;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

import aldazo.ALDAZOSettings;

/**
 * The Firmware update page
 */
public class FwActionPage extends AbstractPage implements
		PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	// common model for this wizard pages
	private FwUpdateOperationModel model;
	
	/**
	 * Worker created fresh in each onShow call; this page listens to its property changes to drive
	 * the progress bar.
	 */
	private Task task;
	private JLabel progressMessage;

	private JPanel contentPanel;
	/**
	 * Hidden until a write succeeds, when it shows the current and new revision side by side with
	 * an arrow between them.
	 */
	private JPanel firmwarePanel;
	private JLabel currentVersion;
	private JLabel newVersion;

	private JProgressBar progressBar;
	/**
	 * Holds the success or error text produced at the end of the write.
	 */
	private MessagePanel msgPanel;

	public FwActionPage(Wizard w, FwUpdateOperationModel model) {
		super(w);
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));

		this.model = model;
		
		createContents();		
	}

	/**
	 * Next button should disappear when this "action page" is shown.
	 */
	public boolean showNext() {
		return false;
	}

	/**
	 * Back button should disappear when this "action page" is shown.
	 */
	public boolean showBack() {
		return false;
	}

	/**
	 * hide the Cancel button on this page.
	 */
	public boolean showCancel() {
		return false;
	}

	/**
	 * hide the Hide button on this page.
	 */
	public boolean showHide() {
		return false;
	}

	/**
	 * When the page is shown, initiate the firmware update process by creating
	 * a worker thread.
	 */
	public void onShow() {
		// The wait cursor stays until showMessagePanel or the worker's done() clears it.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		task = new Task();
		// The listener is registered before execute so progress events from the first chunk reach
		// the bar.
		task.addPropertyChangeListener(this);
		task.execute();		
		
		// The revision labels are filled while the firmware panel is still hidden; the panel only
		// appears once the write succeeds.
		currentVersion.setText(res.getString("firmwareCurrent")+" - "+model.getSelectedDisk().fwRevision);
		newVersion.setText(res.getString("firmwareNew")+" - "+model.getFirmwareVersion());
		// Finish stays off during the write; showMessagePanel turns it back on whatever the
		// outcome.
		w.enableFinish(false);
	}

	private void createContents() {
		JPanel headerPanel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
		headerPanel.setLayout(new BorderLayout(0, 0));
		headerPanel.setOpaque(false);

		contentPanel = Utils.getVerticalPanel();
		contentPanel.setBorder(new EmptyBorder(10, 10, 10, 5));
		contentPanel.setOpaque(false);

		// Swing components take their UI delegate from the look and feel current when they are
		// built, so the system look and feel is set briefly while the label and bar are created,
		// then the previous one is restored; a failed switch is ignored and leaves the current one
		// in place.
		LookAndFeel laf = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {

		}
		
		progressMessage = new JLabel(Resources.get().getString("fwupdateProgressMessage"));
		progressMessage.setFont(progressMessage.getFont().deriveFont(
				Font.BOLD, 14));
		progressMessage.setPreferredSize(new Dimension(620, 35));		
		
		progressBar = new JProgressBar();
		try {
			UIManager.setLookAndFeel(laf);
		} catch (UnsupportedLookAndFeelException e) {

		}

		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		progressBar.setPreferredSize(new Dimension(620, 35));
		progressBar.setBorder(new EmptyBorder(10, 0, 10, 0));

		msgPanel = new MessagePanel();

		firmwarePanel = new JPanel();
		firmwarePanel.setOpaque(false);
		firmwarePanel.setVisible(false);
		JPanel curVerPanel = new BGImagePanel("images/new_firmware_bg.png");
		curVerPanel.setPreferredSize(new Dimension(280, 51));
		currentVersion = new JLabel();
		currentVersion.setFont(currentVersion.getFont().deriveFont(
				Font.BOLD, 14));
		curVerPanel.add(Box.createRigidArea(new Dimension(curVerPanel.getWidth() / 2, 42)));
		curVerPanel.add(currentVersion, BorderLayout.CENTER);

		JPanel newPanel = new BGImagePanel("images/new_firmware_bg.png");
		newPanel.setPreferredSize(new Dimension(280, 51));
		newVersion = new JLabel();
		newVersion.setFont(newVersion.getFont().deriveFont(Font.BOLD, 14));
		newPanel.add(Box.createRigidArea(new Dimension(newPanel.getWidth() / 2, 42)));
		newPanel.add(newVersion, BorderLayout.CENTER);

		JPanel sep = new BGImagePanel("images/arrow.png");
		sep.setPreferredSize(new Dimension(19, 35));
		firmwarePanel.add(curVerPanel);
		firmwarePanel.add(Utils.getHorizontalGap(20));
		firmwarePanel.add(sep);
		firmwarePanel.add(Utils.getHorizontalGap(20));
		firmwarePanel.add(newPanel);

		progressBar.setAlignmentX(Component.LEFT_ALIGNMENT);
		msgPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		firmwarePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		contentPanel.add(progressMessage);
		contentPanel.add(progressBar);
		contentPanel.add(msgPanel);
		contentPanel.add(firmwarePanel);

		add(headerPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// SwingWorker notifies these listeners on the event dispatch thread, so the bar can be set
		// directly; other properties such as state are ignored.
		if ("progress" == evt.getPropertyName()) {
			int progress = (Integer) evt.getNewValue();
			progressBar.setValue(progress);
		}

	}

	/**
	 * Show success message. This method is called from background thread.
	 */
	private void showSuccess(String message) {
		// Called from the worker thread, so the panel change is queued to the event dispatch
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showMessagePanel(false, message);
			}
		});
	}

	/**
	 * Show error message. This method is called from background thread.
	 */
	private void showError(String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showMessagePanel(true, message);
			}
		});
	}

	/**
	 * Ends the operation on the event thread: an error hides the firmware panel and success shows
	 * it. In both cases the progress widgets vanish, Hide is disabled, the cursor resets and
	 * Finish is enabled.
	 */
	private void showMessagePanel(boolean isError, String message) {
		msgPanel.setVisible(true);
		if (isError) {
			msgPanel.showErrorMessage(message);
			firmwarePanel.setVisible(false);
		} else {
			msgPanel.showSuccessMessage(message);
			firmwarePanel.setVisible(true);
		}
		w.enableHide(false);
		Toolkit.getDefaultToolkit().beep();
		setCursor(null);
		progressMessage.setVisible(false);
		progressBar.setVisible(false);
		w.enableFinish(true);
	}

	/**
	 * SwingWorker class that loads the firmware and writes it to disk.
	 */
	class Task extends SwingWorker<Void, Void> {		

		@Override
		public Void doInBackground() {
			int progress = 0;
			final int ONE_SECTOR = 512;
			int sectorsDone = 0;
			// number of sectors sent per chunk
			final int SINGLE_CHUNK_SIZE = 64;
			int VICSizeInSectors;
			byte[] vicBytes;
			
			// determine the disk for which FW update is requested.
			DiskInformation diFresh = model.getSelectedDisk();
			byte[] buffer = null;
			File file = new File(model.getVICFile());
			// Rounds the size up to whole sectors: a 40,000-byte file gives (40000 + 511) / 512 =
			// 79 sectors, so vicBytes holds 79 × 512 = 40,448 bytes, the last 448 left as zero by
			// Java array initialisation.
			VICSizeInSectors = (int) ((file.length() + (ONE_SECTOR - 1)) / ONE_SECTOR);
			int VICSizeInSectorsLeft = VICSizeInSectors;
			vicBytes = new byte[VICSizeInSectors * ONE_SECTOR];
			try {
				FileInputStream fis = new FileInputStream(file);
				// read may return fewer bytes than asked, so the loop advances offset until the
				// whole file is buffered; an early end of stream counts as a failure.
				int bytesLeft = (int) file.length();
				int bytesRead = 0;
				int offset = 0;
				while (bytesLeft > 0) {
					bytesRead = fis.read(vicBytes, offset, bytesLeft);
					if (bytesRead < 0) throw new EOFException();
					bytesLeft -= bytesRead;
					offset += bytesRead;
				}
				fis.close();

			} catch (Exception e) {
				e.printStackTrace();
				// Any read failure ends the task with the generic error message; done() still runs
				// afterwards.
				showError(Resources.get().getString("firmwareUpdateErrorMessage"));
				return null;
			}

			int sectorsToReadThisTime = 0;
			boolean isFirstTime = true;	
			boolean isLastTime = false;
			// With a zero-length file no chunk is sent and control goes straight to the success
			// message.
			while (VICSizeInSectorsLeft > 0) {
				// Progress is published at the top of each pass, so it reflects the sectors sent
				// before this chunk.
				setProgress(progress);
				if (VICSizeInSectorsLeft > SINGLE_CHUNK_SIZE) {
					sectorsToReadThisTime = SINGLE_CHUNK_SIZE;
				} else {
					sectorsToReadThisTime = VICSizeInSectorsLeft;
				}
				// isLastTime turns true on the chunk that empties the remainder; an image of 64
				// sectors or fewer goes as one chunk carrying both flags.
				if (VICSizeInSectorsLeft - sectorsToReadThisTime == 0) {
					isLastTime = true;
				}
				buffer = new byte[sectorsToReadThisTime * ONE_SECTOR];
				// Copies this chunk's sectors out of the padded image, starting at the first
				// sector not yet sent.
				System.arraycopy(vicBytes, sectorsDone * ONE_SECTOR, buffer, 0,
						buffer.length);				
				// The library gets the device id, the chunk, its sector count, its starting sector
				// and the first/last flags; a false return aborts the write with the error
				// message.
				boolean save = LibInterface.getInstance().sendFWChunk(diFresh.deviceId, buffer, sectorsToReadThisTime, sectorsDone, isFirstTime, isLastTime);
				if (!save) {
					showError(Resources.get().getString("firmwareUpdateErrorMessage"));
					return null;
				} else if (isFirstTime == true) {
					isFirstTime = false;
				}				
			
				sectorsDone += sectorsToReadThisTime;
				VICSizeInSectorsLeft -= sectorsToReadThisTime;
				// Integer percentage sent: with 79 sectors, after the first 64 the remainder is 15
				// and progress is 100 - 1500 / 79 = 100 - 18 = 82.
				progress = 100 - (100 * (VICSizeInSectorsLeft) / VICSizeInSectors);
				try {
					// Pauses half a second between chunks; an interrupt is printed and the loop
					// carries on.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			showSuccess(res.getString("firmwareUpdateSuccessfulMessage"));
			return null;
		}
		
		@Override
		public void done() {
			setCursor(null);
			ALDAZOSettings.smartPollingFrequencyInMin = model.smartPollFreq;

			ALDAZOSettings.eventPollingFrequencyInSec = model.eventPollFreq;

			ALDAZOSettings.logData = model.logData;

			ALDAZOSettings.writeSettings();		
		}
	}
	
	
}
