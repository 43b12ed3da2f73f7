package com.selnobex.management.consumer.ui.wizard;

import com.selnobex.management.consumer.HelpResources;
import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.ui.FSMDialog;
import com.selnobex.management.consumer.ui.JButtonLSI;

import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * class to initialize wizard and various buttons in wizard
 * 
 */
public class WizardDialog extends FSMDialog {
    private static final long serialVersionUID = 1L;
    JButton cancel;
    JButton back;
    JButton next;
    JButton finish;
    JButton hide;
    Wizard wiz;

    Utils.WindowMoveListener mml;

    /**
     * Constructor to call init
     * 
     * @param owner
     */
    public WizardDialog(Window owner) {
        super(owner, 1);
        init();
    }

    /**
     * Initialize the dialog
     */
    private void init() {
        initButtons();

        // All three exit paths do the same thing: set the help topic back to "operations", hide
        // the dialog, then dispose it. Each one returns the help to the top-level topic after the
        // wizard pages have changed it.
        wiz = new Wizard(getContentPanel(), cancel, back, next, finish, hide, new Wizard.IFinishListener() {

            @Override
            public void wizardFinished() {
                HelpResources.helpContext = "operations";
                close();
                dispose();

            }

            @Override
            public void wizardCancelled() {
                HelpResources.helpContext = "operations";
                close();
                dispose();

            }

            @Override
            public void wizardHide() {
                HelpResources.helpContext = "operations";
                close();
                dispose();

            }
        });
    }

    public Wizard getWizard() {
        return wiz;
    }

    public void addPage(IWizPage page) {
        wiz.addPage(page);
    }

    public void addPages(ArrayList<IWizPage> pages) {
        wiz.addPages(pages);
    }

    public void removePages(ArrayList<IWizPage> pages) {
        wiz.removePages(pages);
    }

    /**
     * The wizard is started before setVisible, so its start-up runs before the dialog is
     * displayed.
     */
    public void start() {
        wiz.start();
        setVisible(true);
    }

    private void close() {
        this.setVisible(false);
    }

    /**
     * This must run before the Wizard is built in init(). The Wizard constructor is handed these
     * button fields, and they would still be null otherwise.
     */
    private void initButtons() {
        cancel = JButtonLSI.getDarkButton(Resources.get().getString("cancel"), null);
        back = JButtonLSI.getDarkButton(Resources.get().getString("back"), null);
        next = JButtonLSI.getDarkButton(Resources.get().getString("next"), null);
        finish = JButtonLSI.getDarkButton(Resources.get().getString("finish"), null);
        hide = JButtonLSI.getDarkButton(Resources.get().getString("hideButton"), null);

        // The buttons are right-aligned and added in this order, so Finish sits at the far right
        // and Hide at the far left of the group.
        JPanel panel = getButtonPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        panel.add(hide);
        panel.add(cancel);
        panel.add(back);
        panel.add(next);
        panel.add(finish);
    }

}
