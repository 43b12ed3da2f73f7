/*
 * Shows the second page of a four-step diagnostic wizard, where the user picks a short, extended
 * or selective self-test for the disk chosen earlier and, for the selective test, enters a start
 * and end LBA range. The disk comes from the shared RunDiagnosticOperationModel, and onShow
 * enables only the test types that disk supports. Radio-button clicks and key releases in the two
 * range fields revalidate the input through validateRange and updateNextButtonStatus, which turns
 * the wizard's Next button on or off. onNext writes the chosen type, and for the selective test
 * the parsed range, back into the model for the later pages.
 */
package com.selnobex.management.consumer.ui.wizard.diagnostic;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class RDStepTwoSelectType extends AbstractPage {

    private static final long serialVersionUID = 1L;

    /**
     * Result codes of validateRange; OTHER stands for an empty start or end field, and getError
     * maps both it and SUCCESS to an empty message.
     */
    private static final int SUCCESS = 0;
    private static final int START_INVALID = 1;
    private static final int END_INVALID = 2;
    private static final int INVALID = 3;
    private static final int OTHER = 4;

    private static final EmptyBorder bottom_padding6 = new EmptyBorder(0, 0, 6, 0);
    private static final EmptyBorder radioButtonSpacing = new EmptyBorder(1, 5, 10, 1);

    /**
     * Model shared with the other pages of the wizard; it supplies the selected disk and receives
     * the chosen test type and range in onNext.
     */
    private RunDiagnosticOperationModel model;

    private JPanel contentPanel = null;

    private ButtonGroup typeGroup;
    private Utils.RadioButtonItem shortTest;
    private Utils.RadioButtonItem extendedTest;
    private Utils.RadioButtonItem selectiveTest;

    private JLabel currentLBA;
    private JLabel lBAValueError;

    private JTextField startLBA;
    private JTextField endLBA;

    /**
     * Titled box holding the LBA label, the start and end fields and the error label; it is
     * visible only while the selective test is chosen.
     */
    private JPanel selectiveInputPanelWrapper;

    /**
     * Constructor of the test type selection panel in SMART Test wizard.
     *
     * @param wiz
     *            wizard
     * @param base
     *            common model for each wizard page, used for pass messages
     */
    public RDStepTwoSelectType(Wizard wiz, RunDiagnosticOperationModel base) {
        super(wiz);
        this.model = base;

        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // createUI must run before initHandlers, because the handlers are attached to the
        // components that createUI creates.
        createUI();
        initHandlers();
    }

    private void createUI() {
        /*
         * Create Components
         */
        JPanel imagePanel = new BGImagePanel(Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE);
        imagePanel.setOpaque(false);
        imagePanel.setPreferredSize(new Dimension(680, 55));

        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout(0, 0));
        contentPanel.setOpaque(false);
        contentPanel.setBorder(new EmptyBorder(0, 15, 10, 15));

        JPanel verticalPanel = Utils.getVerticalPanel();
        verticalPanel.setOpaque(false);

        JLabel rdSelectType = new JLabel(res.getString("rdSelectType"));
        rdSelectType.setBounds(0, rdSelectType.getY(), rdSelectType.getWidth(), rdSelectType.getHeight());
        rdSelectType.setFont(rdSelectType.getFont().deriveFont(Font.BOLD, 14));
        rdSelectType.setAlignmentX(LEFT_ALIGNMENT);
        rdSelectType.setBorder(radioButtonSpacing);

        shortTest = new Utils.RadioButtonItem(res.getString("shortTest"), true);
        shortTest.setOpaque(false);
        shortTest.setAlignmentX(LEFT_ALIGNMENT);
        shortTest.setBorder(radioButtonSpacing);

        extendedTest = new Utils.RadioButtonItem(res.getString("extendedTest"), false);
        extendedTest.setOpaque(false);
        extendedTest.setAlignmentX(LEFT_ALIGNMENT);
        extendedTest.setBorder(radioButtonSpacing);

        selectiveTest = new Utils.RadioButtonItem(res.getString("selectiveTest"), false);
        selectiveTest.setOpaque(false);
        selectiveTest.setAlignmentX(LEFT_ALIGNMENT);
        selectiveTest.setBorder(radioButtonSpacing);

        shortTest.setSelected(true);

        // The group makes the three test buttons mutually exclusive, and updateNextButtonStatus
        // reads its selection to decide whether any type is chosen.
        typeGroup = new ButtonGroup();
        typeGroup.add(selectiveTest);
        typeGroup.add(extendedTest);
        typeGroup.add(shortTest);

        selectiveInputPanelWrapper = new JPanel();
        selectiveInputPanelWrapper.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        selectiveInputPanelWrapper.setOpaque(false);
        selectiveInputPanelWrapper.setVisible(false);
        selectiveInputPanelWrapper.setBorder(BorderFactory.createTitledBorder(null, res.getString("lbaRange")));
        selectiveInputPanelWrapper.setAlignmentX(LEFT_ALIGNMENT);

        JPanel selectiveInputPanel = Utils.getVerticalPanel();
        selectiveInputPanel.setAlignmentX(LEFT_ALIGNMENT);
        selectiveInputPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        selectiveInputPanel.setPreferredSize(new Dimension(600, 100));

        currentLBA = new JLabel();
        currentLBA.setFont(currentLBA.getFont().deriveFont(Font.PLAIN, 12));
        currentLBA.setHorizontalAlignment(SwingConstants.LEFT);
        currentLBA.setAlignmentX(LEFT_ALIGNMENT);
        currentLBA.setBorder(bottom_padding6);

        lBAValueError = new JLabel();
        lBAValueError.setVisible(false);
        lBAValueError.setFont(lBAValueError.getFont().deriveFont(Font.PLAIN, 12));
        lBAValueError.setForeground(Utils.COLOR_RESULT_RED);
        lBAValueError.setAlignmentX(LEFT_ALIGNMENT);

        JPanel lbaInput1 = Utils.getHorizontalPanel();
        lbaInput1.setAlignmentX(LEFT_ALIGNMENT);
        JLabel start = new JLabel(res.getString("start"));
        start.setFont(start.getFont().deriveFont(Font.BOLD, 12));
        startLBA = new JTextField();
        startLBA.setMaximumSize(new Dimension(200, 28));

        lbaInput1.add(start);
        lbaInput1.add(Utils.getHorizontalGap(8));
        lbaInput1.add(startLBA);
        lbaInput1.add(Utils.getHorizontalGap(8));

        JPanel lbaInput2 = Utils.getHorizontalPanel();
        JLabel end = new JLabel(res.getString("end"));
        end.setFont(end.getFont().deriveFont(Font.BOLD, 12));
        endLBA = new JTextField();
        endLBA.setMaximumSize(new Dimension(200, 28));
        lbaInput2.add(end);
        lbaInput2.add(Utils.getHorizontalGap(9));
        lbaInput2.add(endLBA);

        JPanel lbaInputPanel = Utils.getHorizontalPanel();
        lbaInputPanel.add(lbaInput1);
        lbaInputPanel.add(Utils.getHorizontalGap(30));
        lbaInputPanel.add(lbaInput2);
        lbaInputPanel.setAlignmentX(LEFT_ALIGNMENT);
        lbaInputPanel.setBorder(bottom_padding6);

        selectiveInputPanel.add(currentLBA);
        selectiveInputPanel.add(lbaInputPanel);
        selectiveInputPanel.add(lBAValueError);

        selectiveInputPanelWrapper.add(selectiveInputPanel);

        /*
         * Make Layout
         */
        verticalPanel.add(rdSelectType);
        verticalPanel.add(shortTest);
        verticalPanel.add(extendedTest);
        verticalPanel.add(selectiveTest);
        verticalPanel.add(selectiveInputPanelWrapper);

        contentPanel.add(verticalPanel);

        // This page uses the vertical BoxLayout set in the constructor, which ignores the
        // BorderLayout constraints, so the image panel is stacked above the content panel in the
        // order they are added.
        this.add(imagePanel, BorderLayout.NORTH);
        this.add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Initialize control event handlers for this page.
     */
    private void initHandlers() {
        ActionListener radioButtonHandler = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click on the selective button resets the range to the whole disk, from 0 to
                // its maximum LBA, and discards any earlier edits; choosing another type only
                // hides the range box.
                if (e.getSource().equals(selectiveTest)) {
                    showSelectiveInputPanel();
                    long l = model.getSelectedDisk().getMaxLBAValue();
                    startLBA.setText("0");
                    endLBA.setText(Long.toString(l));
                    currentLBA.setText(res.getString("currentLBA") + " " + l);
                    lBAValueError.setVisible(false);
                } else {
                    hideSelectiveInputPanel();
                }
                updateNextButtonStatus();
            }
        };
        shortTest.addActionListener(radioButtonHandler);
        extendedTest.addActionListener(radioButtonHandler);
        selectiveTest.addActionListener(radioButtonHandler);

        KeyListener startEndLBAHanlder = new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyReleased(KeyEvent e) {
                // Validation runs on key release, after the field's text already contains the
                // edit, so every keystroke re-checks both fields and the Next button together.
                int check = validateRange();
                updateNextButtonStatus();
                if (check == SUCCESS) {
                    lBAValueError.setVisible(false);
                } else {
                    // For OTHER (an empty field) getError returns an empty string, so the error
                    // label stays visible but shows no text.
                    lBAValueError.setText(getError(check));
                    lBAValueError.setVisible(true);
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {

            }
        };
        startLBA.addKeyListener(startEndLBAHanlder);
        endLBA.addKeyListener(startEndLBAHanlder);
    }

    private String getError(int errorCode) {
        switch (errorCode) {
        case START_INVALID:
            return res.getString("startValueError");
        case END_INVALID:
            return res.getString("endValueError");
        case INVALID:
            return res.getString("invalidValues");
        default:
            return "";
        }
    }

    /**
     * Checks the fields in order and returns at the first failure: start empty gives OTHER, start
     * not a number or outside 0 to maxLBA-1 gives START_INVALID, end empty gives OTHER, end not a
     * number or outside 1 to maxLBA gives END_INVALID, and start not below end gives INVALID. With
     * maxLBA 1000, start 0 and end 1000 gives SUCCESS, start 500 and end 500 gives INVALID, and
     * start 1000 gives START_INVALID.
     */
    private int validateRange() {
        long start = -1;
        long end = -1;
        long maxLBA = model.getSelectedDisk().getMaxLBAValue();
        if (startLBA.getText() != null && !startLBA.getText().equals("")) {
            try {
                start = Long.parseLong(startLBA.getText());
            } catch (NumberFormatException nfe) {
                return START_INVALID;
            }
            if (start >= 0 && start < maxLBA) {
                if (endLBA.getText() != null && !endLBA.getText().equals("")) {
                    try {
                        end = Long.parseLong(endLBA.getText());
                    } catch (NumberFormatException nfe) {
                        return END_INVALID;
                    }
                    if (end <= 0 || end > maxLBA) {
                        return END_INVALID;
                    }
                } else {
                    return OTHER;
                }
                if (start >= end) {
                    return INVALID;
                } else {
                    return SUCCESS;
                }
            } else {
                return START_INVALID;
            }
        } else {
            return OTHER;
        }
    }

    /**
     * Show the selectiveInputPanel.
     */
    private void showSelectiveInputPanel() {
        selectiveInputPanelWrapper.setVisible(true);
    }

    /**
     * Hide the selectiveInputPanel.
     */
    private void hideSelectiveInputPanel() {
        selectiveInputPanelWrapper.setVisible(false);
    }

    @Override
    public boolean showFinish() {
        return false;
    }

    @Override
    public boolean onBack() {
        // Going back resets the range fields and the LBA label to the whole disk, so reaching this
        // page again starts from 0 to the maximum LBA.
        long l = model.getSelectedDisk().getMaxLBAValue();
        startLBA.setText("0");
        endLBA.setText(Long.toString(l));
        currentLBA.setText(res.getString("currentLBA") + " " + l);
        return true;
    }

    @Override
    public boolean onNext() {
        // Nothing is stored unless the base class accepts moving on; if it refuses, this page also
        // returns false.
        if (super.onNext()) {
            JRadioButton selected = Utils.getSelection(typeGroup);
            // store the config infomation

            if (selected.equals(shortTest)) {
                model.setType(RunDiagnosticOperationModel.RD_SHORT_SELF_TEST);
            } else if (selected.equals(extendedTest)) {
                model.setType(RunDiagnosticOperationModel.RD_EXTENDED_SELF_TEST);
            } else if (selected.equals(selectiveTest)) {
                model.setType(RunDiagnosticOperationModel.RD_SELECTIVE_SELF_TEST);
                // The texts are parsed again here; updateNextButtonStatus enables Next for the
                // selective type only when validateRange returned SUCCESS on these same texts.
                model.setStartLBA(Long.parseLong(startLBA.getText()));
                model.setEndLBA(Long.parseLong(endLBA.getText()));
            } else {
                // should never happen
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        DiskInformation disk = model.getSelectedDisk();
        shortTest.setEnabled(disk.isSelfTestSupported);
        extendedTest.setEnabled(disk.isExtendedSelfTestSupported);
        selectiveTest.setEnabled(disk.isSelectiveSelfTextSupported);
        // The selection is cleared and the range box hidden each time the page is shown, because
        // the disk chosen on the previous page may differ and support other test types.
        typeGroup.clearSelection();
        hideSelectiveInputPanel();

        // Preselects the first supported type in the order short, extended, selective. setSelected
        // fires no ActionEvent, so the radio-button handler does not run and the selective branch
        // fills the range fields and shows the box itself. If no type is supported, nothing is
        // selected and Next stays disabled.
        if (disk.isSelfTestSupported) {
            shortTest.setSelected(true);
        } else if (disk.isExtendedSelfTestSupported) {
            extendedTest.setSelected(true);
        } else if (disk.isSelectiveSelfTextSupported) {
            selectiveTest.setSelected(true);
            long l = disk.getMaxLBAValue();
            startLBA.setText("0");
            endLBA.setText(Long.toString(l));
            currentLBA.setText(res.getString("currentLBA") + " " + l);
            showSelectiveInputPanel();
            lBAValueError.setVisible(false);
        }
        updateNextButtonStatus();

        w.setNextText(Resources.get().getString("next"));
    }

    /**
     * Validate input and trun on/off Next button.
     */
    private void updateNextButtonStatus() {
        // Next is enabled only when a type is selected, the model exists, the range is valid if
        // the selective test is chosen, and the disk supports at least one test type.
        boolean nextValid = (typeGroup.getSelection() != null);
        nextValid = nextValid && (model != null);
        nextValid = nextValid && (!selectiveTest.isSelected() || (validateRange() == SUCCESS));
        nextValid = nextValid && validateSMARTTestTypes();

        w.enableNext(nextValid);
    }

    /**
     * @return true if the selected disk supports at least one self-test type
     */
    private boolean validateSMARTTestTypes() {
        // Reads the support flags of the disk currently selected in the model, so a page shown for
        // a disk with no self-test support keeps Next disabled even if a button is somehow
        // selected.
        DiskInformation disk = model.getSelectedDisk();
        return (disk.isSelfTestSupported || disk.isExtendedSelfTestSupported || disk
                .isSelectiveSelfTextSupported);
    }
}
