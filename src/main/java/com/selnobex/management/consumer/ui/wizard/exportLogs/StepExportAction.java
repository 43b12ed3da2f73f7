/*
 * Final page of the log export wizard: it shows where each selected log will be written, then runs
 * a background SwingWorker. The worker writes the event log and the SMART history as CSV files
 * into the export directory, fetching records from LibInterface a page at a time. Progress is
 * reported through the worker's progress property, which this page listens to and shows in the
 * bar. When the worker ends, done() swaps the bar for a success or error message and enables
 * Finish, the only way off the page since Next, Back and Cancel are hidden.
 */
package com.selnobex.management.consumer.ui.wizard.exportLogs;

import com.selnobex.management.consumer.SMARTHistoryRecord;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.Event;
import com.selnobex.management.consumer.model.LibInterface;
import com.selnobex.management.consumer.model.SMARTAttribute;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.MessagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsOperationModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

public class StepExportAction extends AbstractPage implements PropertyChangeListener {


	private static final long serialVersionUID = 1L;
	private ManageLogsOperationModel model;
	private JPanel contentPanel;
	private MessagePanel msgPanel;
	private JProgressBar progressBar;
	private JLabel locationLabel;
	/**
	 * Count of selected logs, set by setData before the worker starts; both progress formulas
	 * divide 100 by it.
	 */
	int numOfLogs = 0;
	/**
	 * Running percentage shared by both log writers; it is reset to 0 when the worker starts, and
	 * the event log's share carries into the SMART log's.
	 */
	int progress = 0;
	private Task task;

	public StepExportAction(Wizard w,ManageLogsOperationModel model) {
		super(w);
		this.model = model;
		setLayout(new BorderLayout(0, 0));
		setOpaque(false);
		createUI();
	}

	private void createUI() {
		// Create image panel
		JPanel imagePanel = new BGImagePanel(
				Utils.FOUR_STEP_WIZARD_STEP_FOUR_IMAGE);
		imagePanel.setLayout(new BorderLayout(0, 0));
		imagePanel.setOpaque(false);
		imagePanel.setPreferredSize(new Dimension(670, 55));

		contentPanel = Utils.getVerticalPanel();
		contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		contentPanel.setOpaque(false);

		locationLabel = new JLabel();
		locationLabel.setBorder(new EmptyBorder(0, 0, 10, 0));
		// create the progress bar with the system look and feel
		LookAndFeel old = UIManager.getLookAndFeel();

		try {
			UIManager
			.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) { }

		progressBar = new JProgressBar(0, 100);

		// set back to old behavior
		try {
			UIManager.setLookAndFeel(old);
		} catch (UnsupportedLookAndFeelException ignore) {
		}
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		progressBar.setPreferredSize(new Dimension(620, 25));
		progressBar.setBorder(new EmptyBorder(10, 0, 10, 0));

		msgPanel = new MessagePanel();
		msgPanel.setVisible(false);

		locationLabel.setAlignmentX(0f);
		progressBar.setAlignmentX(0f);
		msgPanel.setAlignmentX(0f);

		contentPanel.add(progressBar);
		contentPanel.add(msgPanel);
		contentPanel.add(locationLabel);

		add(imagePanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}

	public boolean showNext() {
		return false;
	}

	public boolean showBack() {
		return false;
	}

	public boolean showCancel() {
		return false;
	}

	/*
	 * Shows the target files and starts the export task.
	 */
	public void onShow() {
		// The wait cursor stays until done() resets it.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));


		// setData must run before execute because it sets numOfLogs, which the worker divides by.
		setData();
		task = new Task();
		task.addPropertyChangeListener(this);
		task.execute();
		// Finish stays disabled until done() enables it.
		w.enableFinish(false);
	}

	private void setData() {

		StringBuffer newValue = new StringBuffer();

		newValue.append("<html>");

		numOfLogs = 0;
		
		if(model.eventsLog)
		{
			newValue.append("<h3>" + res.getString("eventLogFile") + " : "
					+ " <font style=\"font-weight:normal\">"
					+ model.exportDir + Utils.getFilePathSeparator()+ model.getEventFileName()
					+ "</font></h3><br>");
			numOfLogs++;

		}


		if (model.smartLog) {
			
			newValue.append("<h3>" + res.getString("smartLogFile") + " : "
					+ " <font style=\"font-weight:normal\">"
				    + model.exportDir + Utils.getFilePathSeparator() + model.getSMARTLogFileName()
					+ "</font></h3><br>");
			
			numOfLogs++;

		}

		newValue.append("</html>");

		locationLabel.setText(newValue.toString());

	}

	/**
	 * Invoked when task's progress property changes.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// SwingWorker fires progress changes on the event thread, so the bar can be updated
		// directly here.
		if ("progress" == evt.getPropertyName()) {
			int progress = (Integer) evt.getNewValue();
			progressBar.setValue(progress);
		}
	}

	class Task extends SwingWorker<Void, Void> {

		// set when a log could not be written whole
		boolean failed = false;

		@Override
		public Void doInBackground()   {

			// Resets the shared total; the event log is written before the SMART log, so its
			// progress comes first.
			progress = 0;

			if (model.eventsLog) {
				createEventLogFile();
			}

			if (model.smartLog) {
				createSMARTLogFile();
			}

			return null;
		}

		private void createSMARTLogFile()  {

			setProgress(progress);

			ArrayList<SMARTHistoryRecord> records = new ArrayList<SMARTHistoryRecord>();
			long startId = 0;
			StringBuffer filteredCount = new StringBuffer();
			BufferedWriter bw = null;
			String fileName = model.getSMARTLogFileName();
			File file = new File(model.exportDir + Utils.getFilePathSeparator()+ fileName);

			try {
				// createNewFile returns false when the file already exists; then nothing is
				// written and failed stays false.
				if (file.createNewFile()) {
					bw = new BufferedWriter(new FileWriter(file));

					bw.write("Disk Name, SMART Attribute Name, SMART Attribute Id, Record Id, TimeStamp, Timestamp UTC, Raw Value, Normalized Value"
									+ "\n");

					// One pass per disk and, inside it, one per SMART attribute; each attribute's
					// history is read from record id 0 onward.
					for (int diskID : DataModel.getInstance().getDiskIds()) {
						DiskInformation di = DataModel.getInstance().getDiskInformation(diskID);

						for (SMARTAttribute smart : di.smartAttrs) {
							int j = 1;
							startId = 0;
							// Repeats while the count the library call writes into filteredCount
							// parses above zero; a non-numeric count throws NumberFormatException,
							// which the generic catch below treats as a failure.
							do {
								records.clear();

								// Create smart log filter object
								LibInterface.SMARTLogFilterParameters filterObj = new LibInterface.SMARTLogFilterParameters();
								// Each page request is filtered by the disk's OS device name and
								// the attribute id, starting at startId.
								filterObj.setStartId(startId);
								filterObj.setSource(di.deviceOSName);
								filterObj.setAttributeId((int) smart.id);

								// Call interface with filter object
								LibInterface.getInstance().getSMARTHistoryLogs(filterObj,records, filteredCount);

								// start writing to the file
								int progressSegment = 0;

								for (SMARTHistoryRecord record : records) {

									bw.write("\"" + di.modelNumber + "\"" + ",");
									bw.write("\"" + smart.name + "\""+",");
									bw.write("\"" + smart.id+ "\"" + ",");
									bw.write("\"" + record.smartRecId+ "\"" + ",");
									bw.write("\"" + record.timeStamp+ "\"" + ",");
									bw.write("\"" + record.timeStampUTC+ "\"" + ",");
									
									// For the temperature attribute, the raw column takes
									// currTempRawUsage instead of rawValue.
									if(smart.id == Utils.SMARTATTRIBUTE_Temperature)
									{
										bw.write("\"" + record.currTempRawUsage+ "\""+ ",");
									} else
									{
										bw.write("\"" + record.rawValue+ "\""+ ",");
									}
									
									bw.write("\"" + record.normValue+ "\"" + "\n");
									

									progressSegment++;
									// progressSegment / records.size() is integer division, 0
									// until the page's last record and 1 there; with two logs and
									// four attributes, that record adds (1 * 50) / 4 = 12.
									// setProgress rejects values above 100, hence the min.
									progress = progress+ ((progressSegment / records.size()) * (100 / numOfLogs) / di.smartAttrs.size());
									setProgress(Math.min(progress, 100));
								}				

								if (records.size() > 0) {
									// The next page starts just after the last record id returned;
									// an empty page leaves startId unchanged.
									startId = records.get(records.size() - 1).smartRecId + 1;
								}
								j++;
							} while (Integer.parseInt(filteredCount.toString()) > 0);

						}

					}
				}// end of file created
			} catch (IOException ex) {
				ex.printStackTrace();
				failed = true;
			} catch (Exception ex) {
				// Any other exception, such as an unparsable count, also marks the export failed,
				// without printing a trace.
				failed = true;
			} finally {
				// The writer is closed on every path; a close failure also counts as a failed
				// export.
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException ex) {
						ex.printStackTrace();
						failed = true;
					}

				}
			}

		}

		private void createEventLogFile() {
			setProgress(progress);

			ArrayList<Event> events = new ArrayList<Event>();
			long startId = 0;
			StringBuffer filteredCount = new StringBuffer();

			BufferedWriter bw = null;
			String fileName = model.getEventFileName();
			File file = new File(model.exportDir + Utils.getFilePathSeparator()+ fileName);

			try {
				// Same existing-file rule as the SMART log: an existing file means nothing is
				// written.
				if (file.createNewFile()) {
					bw = new BufferedWriter(new FileWriter(file));
					bw.write(
							"Date, Severity, Source, Event Code , Description, Long Description"
									+ "\n");
					// write the data in the file
					int i = 1;

					do {
						events.clear();

						// Create filter object

						LibInterface.EventLogFilterParameters filterObj = new LibInterface.EventLogFilterParameters();

						filterObj.setStartId(startId);
						LibInterface.getInstance().getEventLogsForFilter(
								filterObj, events, filteredCount);

						// start writing to the file
						int progressSegment = 0;
						for (Event evt : events) {
							bw.write("\"" + evt.dateTime + "\"" + ",");
							bw.write("\"" + evt.getSeverity()+ "\"" + ",");
							bw.write("\"" + evt.source + "\"" + ",");
							// The event code is the only column written without quotes.
							bw.write(evt.evtCode + ",");
							bw.write("\"" + evt.desc + "\"" + ",");
							bw.write("\"" + evt.longDesc + "\"" + "\n");
							progressSegment++;
							// Adds 100 / numOfLogs once per page, at its last event; with only the
							// event log selected, that is 100.
							progress = progress+ ((progressSegment / events.size()) * (100 / numOfLogs));
							setProgress(Math.min(progress, 100));
						}
						if (events.size() > 0) {
							// Here the next page starts one below the last event id, the opposite
							// direction from the SMART paging.
							startId = events.get(events.size() - 1).evtId - 1;
						}
						i++;
					} while (Integer.parseInt(filteredCount.toString()) > 0);

				}
			} catch (IOException ex) {
				ex.printStackTrace();
				failed = true;
			} catch (Exception ex) {
				System.out.println("Failed while writing to the csv file");
				ex.printStackTrace();
				failed = true;
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException ex) {
						ex.printStackTrace();
						failed = true;
					}

				}

			}
		}

		public void done() {

			// done() runs on the event thread after doInBackground returns, so failed is read only
			// after both writers have finished.
			Toolkit.getDefaultToolkit().beep();
			setCursor(null);
			progressBar.setVisible(false);
			msgPanel.setVisible(true);
			// Any caught exception or close failure in either log leads to the error message.
			if (failed) {
				msgPanel.showErrorMessage(res.getString("exportLogErrorMsg"));
			} else {
				msgPanel.showSuccessMessage(res
						.getString("exportLogSuccessMsg"));
			}

			// Enabling Finish gives the only way off this page.
			w.enableFinish(true);
		}
	}


}
