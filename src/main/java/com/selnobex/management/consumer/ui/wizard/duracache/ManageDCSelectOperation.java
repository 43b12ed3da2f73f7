/*
 * First page of the DuraCache management wizard: it offers configure and unconfigure as radio
 * buttons. On Next it records the chosen operation type in the shared DCOperationModel and appends
 * the matching follow-on pages to the ManageDCWizard. The pages it added are kept in its own list.
 * Each successful Next first takes the earlier set out of the wizard before adding a fresh one, so
 * pages do not pile up when the user comes back to this page and presses Next again.
 */
package com.selnobex.management.consumer.ui.wizard.duracache;

import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.Utils.RadioButtonItem;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.IWizPage;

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

public class ManageDCSelectOperation extends AbstractPage {
	

	private static final long serialVersionUID = 1L;

	private final EmptyBorder leftMargin20 = new EmptyBorder(0, 20, 0, 0);
	private final EmptyBorder radioButtonPadding5 = new EmptyBorder(5, 5, 5, 5);
	/**
	 * Shared with every page this one creates; onNext writes the operation type into it and, for
	 * unconfigure, the configured SSD list.
	 */
	private DCOperationModel model;
	private JPanel contentPanel = null;
	private ButtonGroup typeGroup;
	private RadioButtonItem dcConfigure;
	private RadioButtonItem dcUnconfigure;
	private RadioButtonItem dcModify;
	private ManageDCWizard mDCWizard;
	
	/**
	 * Pages this page last added to the wizard; emptied and refilled on each successful Next.
	 */
	private ArrayList<IWizPage> pages = null;

	/**
	 * Create the panel.
	 */
	public ManageDCSelectOperation(ManageDCWizard manageDCWizard,
			DCOperationModel model) {
		super(manageDCWizard.getWizard());
		this.model = model;
	    this.mDCWizard =  manageDCWizard;
		pages = new ArrayList<IWizPage>();

		setOpaque(false);
		setLayout(new BorderLayout(0, 0));

		createUI();
	}

	@Override
	public boolean showBack() {
		// Back is hidden because the wizard dialog adds this page first, so there is nothing to go
		// back to.
		return false;
	}

	@Override
	public boolean showFinish() {
		return false;
	}

	@Override
	public void onShow() {
		super.onShow();
		mDCWizard.setTitle(res.getString("manageDCLabel"));
		// Next is enabled only when a model was passed in, since onNext writes into it.
		w.enableNext(model != null);
	}

	/**
	 * 
	 * For creating UI for the page.
	 */
	private void createUI() {
		// Create content panel
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(0, 0));
		contentPanel.setOpaque(false);
		contentPanel.setBorder(new EmptyBorder(10, 15, 10, 15));

		JPanel verticalPanel = Utils.getVerticalPanel();
		verticalPanel.setBorder(leftMargin20);
		verticalPanel.setOpaque(false);

		JLabel label = new JLabel(
				res.getString("manageDCOperationSelection"));
		label.setBounds(0, label.getY(), label.getWidth(), label.getHeight());
		label.setFont(label.getFont().deriveFont(Font.BOLD, 14.0f));

		// Only this button gets true as the second argument, making configure the initial choice.
		dcConfigure = new RadioButtonItem(res.getString("configureDuracache"),
				true);

		dcUnconfigure = new RadioButtonItem(
				res.getString("unconfigureDuracache"), false);
		
		dcModify = new RadioButtonItem(
				res.getString("modifyDuracache"), false);

		// The modify option is hidden and gets no section panel, yet it joins the group below, so
		// onNext still has a branch for it.
		dcModify.setVisible(false);
		
		JPanel p1 = getRadioButtonSection(dcConfigure, "configureDuracache",
				"configureDCDescription");
		JPanel p2 = getRadioButtonSection(dcUnconfigure,
				"unconfigureDuracache", "unconfigureDCDescription");

		// Grouping makes the buttons mutually exclusive; onNext reads the choice back through
		// Utils.getSelection.
		typeGroup = new ButtonGroup();

		typeGroup.add(dcConfigure);
		typeGroup.add(dcUnconfigure);
		typeGroup.add(dcModify);

		verticalPanel.add(label);
		verticalPanel.add(p1);
		// A 2x2 rigid area keeps a small fixed gap between the two sections.
		verticalPanel.add(Box.createRigidArea(new Dimension(2, 2)));
		verticalPanel.add(p2);

		contentPanel.add(verticalPanel, BorderLayout.CENTER);
		add(contentPanel, BorderLayout.CENTER);
	}

	@Override
	public boolean onNext() {
		// The choice is acted on only when the base class allows Next; otherwise the page stays
		// and false is returned.
		if (super.onNext()) {
			JRadioButton rb = Utils.getSelection(typeGroup);

			if (rb.equals(dcConfigure)) {
				model.setType(0);

				// The previous set must be removed from the wizard before the list is emptied,
				// because emptying first would lose the references needed to take those pages out.
				mDCWizard.removePages(pages);
				pages.removeAll(pages);
				
				// Configure path: type 0 and four pages with the four-step images, namely two
				// disk-selection steps numbered 1 and 2, a summary, then the action page.
				pages.add(new DCConfigureStepSelectDisk(mDCWizard, // Parent
						model,			// DCOperationModel
						1, // Step Num
						Utils.FOUR_STEP_WIZARD_STEP_ONE_IMAGE)); // Image
				
				pages.add(new DCConfigureStepSelectDisk(mDCWizard, // Parent
						model,			// DCOperationModel
						2, // Step Num
						Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE)); // Image
				
				pages.add(new DCOperationSummaryPage(mDCWizard,
						model,
						Utils.FOUR_STEP_WIZARD_STEP_THREE_IMAGE));

				pages.add(new DCOperationActionPage(mDCWizard.getWizard(), // Parent
						model));
				mDCWizard.addPages(pages);

			} else if (rb.equals(dcUnconfigure)) {
				// Unconfigure path: type 1 and only two pages, a summary and the action page,
				// using the two-step image.
				model.setType(1);
				// gather all configured SSDs at this point so that it can be
				// displayed in the next page
				model.configuredSSDs = DataModel
						.getInstance().getConfiguredSSDs();

				mDCWizard.removePages(pages);
				pages.removeAll(pages);
				pages.add(new DCOperationSummaryPage(mDCWizard,
						model,
						Utils.TWO_STEP_WIZARD_STEP_ONE_IMAGE));

				pages.add(new DCOperationActionPage(mDCWizard.getWizard(), // Parent
						model));
				mDCWizard.addPages(pages);

			}
			else if (rb.equals(dcModify)) {
				// only the type is recorded; no pages are added
				model.setType(2);
			}
			System.out.println("DC op type" +  model.getType());
			return true;
		}
		return false;
	}

	/*
	 * Creates a JPanel with a specific format for the radio button
	 */
	private JPanel getRadioButtonSection(JRadioButton rb, String name,
			String description) {
		// Stacks the radio button above its description label; the 22-pixel left border indents
		// the description under the button text.
		JPanel p1 = Utils.getVerticalPanel();

		rb.setBorder(radioButtonPadding5);
		rb.setOpaque(false);
		JLabel label = new JLabel(res.getString(description));
		label.setFont(label.getFont().deriveFont(Font.PLAIN, 12.0f));
		label.setBorder(new EmptyBorder(0, 22, 0, 0));

		p1.add(rb);
		p1.add(label);
		return p1;
	}

}
