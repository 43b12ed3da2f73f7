package com.selnobex.management.consumer.ui.wizard.manageLogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.IWizPage;
import com.selnobex.management.consumer.ui.wizard.clearlog.ClActionPage;
import com.selnobex.management.consumer.ui.wizard.clearlog.ClGetLogTypePage;
import com.selnobex.management.consumer.ui.wizard.clearlog.ClSummaryPage;
import com.selnobex.management.consumer.ui.wizard.exportLogs.ExportLogSummaryPage;
import com.selnobex.management.consumer.ui.wizard.exportLogs.StepExportAction;
import com.selnobex.management.consumer.ui.wizard.exportLogs.StepExportDirLocation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * Represents a wizard page for the {@link ManageLogsWizard} used to select
 * the log operation to perform.
 * 
 */
public class ManageLogsSelectOperation extends AbstractPage {

	private static final long serialVersionUID = 1L;

	private final EmptyBorder leftMargin20 = new EmptyBorder(0, 20, 0, 0);
	private final EmptyBorder radioButtonPadding5 = new EmptyBorder(5, 5, 5, 5);

	private ManageLogsOperationModel model;
	private JPanel contentPanel = null;
	private ButtonGroup typeGroup;

	private Utils.RadioButtonItem exportLogs;
	private Utils.RadioButtonItem clearLogs;
	private ManageLogsWizard manageLogsWizard;
	/**
	 * The pages this page added to the wizard for the current selection. They are kept so that
	 * choosing again removes them before new ones are added.
	 */
	private ArrayList<IWizPage> pages = null;

	/**
	 * Construct the wizard page with the specified parameters
	 * 
	 * @param manageLogsWizard
	 *            Wizard which will control this page
	 * @param model
	 *            Operation model this page will use to persistently manage user
	 *            selections throughout the entire wizard
	 */
	public ManageLogsSelectOperation(ManageLogsWizard manageLogsWizard,
			ManageLogsOperationModel model) {
		super(manageLogsWizard.getWizard());
		this.model = model;
		this.manageLogsWizard = manageLogsWizard;

		this.pages = new ArrayList<IWizPage>();

		this.setOpaque(false);
		this.setLayout(new BorderLayout(0, 0));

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
		manageLogsWizard.setTitle(res.getString("manageLogWizardTitle"));
		// Next is enabled only when a model was supplied.
		w.enableNext(model != null);
	}

	/**
	 * Create the main user-interface
	 */
	private void createUI() {
		JPanel highlightPanel;
		JLabel lbl;

		// content panel
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(0, 0));
		contentPanel.setOpaque(false);
		contentPanel.setBorder(new EmptyBorder(10, 15, 10, 15));

		// highlight panel
		highlightPanel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_ONE_IMAGE);
		highlightPanel.setOpaque(false);
		highlightPanel.setPreferredSize(new Dimension(680, 55));
		add(highlightPanel, BorderLayout.NORTH);

		// content below highlight panel
		JPanel contentPanelP = Utils.getVerticalPanel();
		contentPanelP.setBorder(leftMargin20);
		contentPanelP.setOpaque(false);

		// Log operation type section
		lbl = new JLabel(res.getString("selectLogOperation"));
		lbl.setBounds(0, lbl.getY(), lbl.getWidth(), lbl.getHeight());
		lbl.setFont(lbl.getFont().deriveFont(Font.BOLD, 14f));

		// Export starts selected, so one of the two options is selected from the start.
		exportLogs = new Utils.RadioButtonItem(res.getString("exportLogTitle"), true);
		clearLogs = new Utils.RadioButtonItem(res.getString("clearLogsTitle"), false);

		// Vertically arrange stuff
		JPanel p1 = this.getRadioButtonSection(exportLogs, "exportLogTitle", "exportLogsDescription");
		JPanel p2 = this.getRadioButtonSection(clearLogs, "clearLogsTitle", "clearLogsDescription");

		// Grouping makes the two options mutually exclusive, which the equality checks in onNext
		// rely on.
		typeGroup = new ButtonGroup();
		typeGroup.add(exportLogs);
		typeGroup.add(clearLogs);

		contentPanelP.add(lbl);
		contentPanelP.add(Box.createRigidArea(new Dimension(2, 4)));
		contentPanelP.add(p1);
		contentPanelP.add(Box.createRigidArea(new Dimension(2, 2)));
		contentPanelP.add(p2);
		contentPanelP.add(Box.createRigidArea(new Dimension(2, 2)));

		// add panel to the main UI
		contentPanel.add(contentPanelP, BorderLayout.CENTER);
		add(contentPanel, BorderLayout.CENTER);
	}

	@Override
	public boolean onNext() {
		// Follow-up pages are rebuilt only when the base class allows moving forward.
		if (super.onNext()) {
			// add additional wizard pages
			JRadioButton selection = Utils.getSelection(typeGroup);
			if (selection.equals(exportLogs)) {
				model.setType(ManageLogsOperationModel.EXPORT_LOGS);
				// make title change to whatever is being done by user if this step is successfully done
				manageLogsWizard.setTitle(Resources.get().getString("exportLogTitle"));

				// remove any existing pages and re-add based on the selection
				manageLogsWizard.removePages(pages);
				// Clear the list only after the wizard has removed these pages. Clearing it first
				// would leave the old pages in the wizard.
				pages.removeAll(pages);

				// The order added here is the order the pages follow this one: directory, summary,
				// then action.
				pages.add(new StepExportDirLocation(manageLogsWizard.getWizard(), model));
				pages.add(new ExportLogSummaryPage(manageLogsWizard.getWizard(), model));
				pages.add(new StepExportAction(manageLogsWizard.getWizard(), model));
				manageLogsWizard.addPages(pages);
			} else if (selection.equals(clearLogs)) {
				model.setType(ManageLogsOperationModel.CLEAR_LOGS);
				// make title change to whatever is being done by user if this step is successfully done
				manageLogsWizard.setTitle(Resources.get().getString("clearLogsTitle"));

				// remove any existing pages and re-add based on the selection
				manageLogsWizard.removePages(pages);
				// Same order rule as the export branch: remove from the wizard first, then clear
				// the list.
				pages.removeAll(pages);
				// The clear-log flow runs log type, summary, then action.
				pages.add(new ClGetLogTypePage(manageLogsWizard.getWizard(), model));
				pages.add(new ClSummaryPage(manageLogsWizard.getWizard(), model));
				pages.add(new ClActionPage(manageLogsWizard.getWizard(), model));

				manageLogsWizard.addPages(pages);
			}
			// Returns true even if neither option matched, in which case no follow-up pages are
			// added.
			return true;
		}
		return false;
	}

	/**
	 * Return panel which contains both a radio button and summary.
	 */
	private JPanel getRadioButtonSection(JRadioButton rb, String titleKey, String summaryKey) {
		JPanel panelActionWrapper = Utils.getVerticalPanel();
		JLabel actionPanelSummary;
		
		// operation radio button and its summary
		rb.setBorder(radioButtonPadding5);
		rb.setOpaque(false);
		actionPanelSummary = new JLabel(res.getString(summaryKey));
		actionPanelSummary.setFont(actionPanelSummary.getFont().deriveFont(Font.PLAIN, 12f));
		// Indents the description 22 px relative to the radio button.
		actionPanelSummary.setBorder(new EmptyBorder(0, 22, 0, 0));
		
		// add all sections to the main panel.
		panelActionWrapper.add(rb);
		panelActionWrapper.add(actionPanelSummary);
		
		return panelActionWrapper;
	}
}
