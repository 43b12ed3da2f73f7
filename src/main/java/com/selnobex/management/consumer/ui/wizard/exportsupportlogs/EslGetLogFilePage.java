/*
 * Second page of the export-support-logs wizard. It lets the user pick a destination directory
 * and, for disks of type SF_DEV_DEVICE_TYPE_ALBANY, a .bin burner file, then writes the chosen
 * paths and log options into the shared EslOperationModel. createContents builds the whole panel
 * tree and wires two Browse buttons to JFileChooser dialogs. onShow empties the panel and rebuilds
 * it each time the page appears, so the burner row follows the disk the model currently holds. The
 * fields logDirectoryPath and burnerFile outlive those rebuilds and refill the disabled text
 * fields, while updateNextButtonState and the Browse handlers drive the Next button through
 * w.enableNext.
 */
package com.selnobex.management.consumer.ui.wizard.exportsupportlogs;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.JButtonLSI;
import com.selnobex.management.consumer.ui.wizard.AbstractPage;
import com.selnobex.management.consumer.ui.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jfree.ui.ExtensionFileFilter;

import aldazo.AldazoLibrary;

public class EslGetLogFilePage extends AbstractPage
{   
    private static final long serialVersionUID = 1L;
    
    /**
     * Shared with the other wizard pages; this page reads the selected disk from it and writes
     * paths and log options into it in onNext.
     */
    private final EslOperationModel model;

    /**
     * Last directory picked through Browse; while empty, the directory field shows the user's home
     * directory instead.
     */
    private String logDirectoryPath = "";
    /**
     * Absolute path of the last burner file picked; it is put back into burnerFileName on every
     * rebuild, so updateNextButtonState still sees it when the page is shown again.
     */
    private String burnerFile = "";
    /**
     * Most recent chooser result, overwritten by both Browse handlers and reset to the home
     * directory during createContents.
     */
    private File file;
    private File fileBurner;
    /**
     * Root of the page's UI; each createContents call replaces it with a fresh panel.
     */
    private JPanel contentPanel = null;
    private JTextField filePath;
    private JTextField burnerFileName;
    private int WINDOW_WIDTH = 670;

    public EslGetLogFilePage(Wizard wizard, EslOperationModel model) {
        super(wizard);
        this.model = model;
        
        setOpaque(false);

        this.setLayout(new BorderLayout(0, 0));

        createContents();
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showFinish() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.selnobex.management.consumer.ui.wizard.AbstractPage#onShow()
     */
    @Override
    public void onShow()
    {
        super.onShow();
        
        // Rebuilding re-reads the disk chosen on the earlier page, so switching to a disk of
        // another type drops the burner row.
        contentPanel.removeAll();
        contentPanel.repaint();
        createContents();
        
        // Must run after createContents, because it reads the newly created burnerFileName field.
        this.updateNextButtonState();
    }
        
    /**
     * Builds the page from top to bottom: step image, directory label, then a panel with the
     * directory row and, for SF_DEV_DEVICE_TYPE_ALBANY disks only, the burner label and row. Each
     * call creates new components and choosers, so the listeners always refer to the current
     * fields.
     */
    private void createContents() {

        JLabel label = null;

        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout(0, 0));
        contentPanel.setOpaque(false);

        JPanel imagePanel = new BGImagePanel(
                                 Utils.FOUR_STEP_WIZARD_STEP_TWO_IMAGE);
        imagePanel.setLayout(new BorderLayout(0, 0));
        imagePanel.setOpaque(false);
        imagePanel.setPreferredSize(new Dimension(680, 55));
        
        JPanel bodyPanel = new JPanel();
        
        bodyPanel.setOpaque(false);
        bodyPanel.setLayout(new BorderLayout());

        JPanel labelPanel = new JPanel();
        labelPanel.setOpaque(false);
        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 0));
        label = new JLabel();
        label.setText(Resources.get().getString("supportLogFileDirectoryLabel"));
        label.setFont(label.getFont().deriveFont(Font.BOLD, 14));
        labelPanel.add(label);
        
        JPanel labelPanelBurner = new JPanel();
        labelPanelBurner.setOpaque(false);
        labelPanelBurner.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 0));
        JLabel labelBurner = new JLabel();
        labelBurner.setText(Resources.get().getString("burnerBinaryFile"));
        // Derives its font from the directory label, so both headings share the same bold 14-point
        // style.
        labelBurner.setFont(label.getFont().deriveFont(Font.BOLD, 14));
        labelPanelBurner.add(labelBurner);
        
        JButtonLSI buttonBrowse = JButtonLSI.getDarkButton(
                                      Resources.get().getString(
                                          "firmwareUpdateBrowseButtonCaption"), 
                                          null);
        
        JButtonLSI buttonBrowseBurner = JButtonLSI.getDarkButton(
                                      Resources.get().getString(
                                          "firmwareUpdateBrowseButtonCaption"), 
                                          null);
        
        // Hidden frame used only as the parent of the directory dialog; it is disposed after every
        // dialog closes, whatever the result.
        final JFrame dirFrame = new JFrame();
        LookAndFeel laf = UIManager.getLookAndFeel();
        try {
            // The system look and feel is installed only while the JFileChooser is constructed, so
            // the dialog looks native, and the previous look and feel is restored right after for
            // the rest of the application. If either switch throws, the exception is swallowed and
            // the chooser keeps whatever look and feel was active.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }

        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The home directory is the default destination until a directory is picked.
        final String userDir = System.getProperty("user.home");
        
        file = new File(userDir);
        
        try {
            UIManager.setLookAndFeel(laf);
        } catch (UnsupportedLookAndFeelException e) {
            
        }

        filePath = new JTextField();
        // Disabled so the path can change only through the Browse dialog; the disabled text colour
        // keeps it legible.
        filePath.setEnabled(false);
        filePath.setDisabledTextColor(Utils.COLOR_SECONDARY_MEDIUM_GRAY);
        filePath.setFont(filePath.getFont().deriveFont(Font.PLAIN, 13));
        // Example: after a pick of /data/logs on an earlier showing, logDirectoryPath holds that
        // path and it is shown instead of the home directory.
        filePath.setText(logDirectoryPath.length() == 0 ? userDir : logDirectoryPath);
        filePath.setPreferredSize(new Dimension(320, 30));
        filePath.addMouseListener(new MouseListener() {
            public void mouseReleased(MouseEvent arg0) {
            }
            
            public void mousePressed(MouseEvent arg0) {
            }
            
            public void mouseExited(MouseEvent arg0) {
            }
            
            public void mouseEntered(MouseEvent arg0) {
                // The tooltip is refreshed on every hover, so it always carries the full current
                // path, which may be wider than the 320-pixel field.
                filePath.setToolTipText(filePath.getText());
            }
            
            public void mouseClicked(MouseEvent arg0) {
            }
        });
        
        buttonBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                fileChooser.putClientProperty(
                     "FileChooser.readOnly", Boolean.TRUE);
                
                // Cancel or close leaves file, logDirectoryPath and the text field untouched.
                if (fileChooser.showOpenDialog(dirFrame) == JFileChooser.APPROVE_OPTION) {
                    file = fileChooser.getSelectedFile();
                    fileChooser.setCurrentDirectory(file);
                    
                    // Next is disabled first; it stays off if the selection does not exist and is
                    // re-enabled below only for an existing directory.
                    w.enableNext(false);
                    
                    if (file != null && file.exists()) {
                        logDirectoryPath = file.getAbsolutePath();
                        
                        if (logDirectoryPath != null) {
                            // Re-applies the device rule, so for SF_DEV_DEVICE_TYPE_ALBANY disks
                            // Next stays off until a burner file has been chosen.
                            updateNextButtonState();
                            
                            filePath.setText(logDirectoryPath);
                        }
                    } else {
                        Utils.showMessage(fileChooser,
                                          Resources.get().getString(
                                              "directoryNotFoundMessage"),
                                          Resources.get().getString(
                                              "directoryNotFound"),
                                              JOptionPane.WARNING_MESSAGE);
                    }
                }
                dirFrame.dispose();
            }
        });
        
        // The same system look-and-feel swap as for the directory chooser, applied while the
        // burner file chooser is constructed.
        final JFrame dirFrameBurner = new JFrame();
        LookAndFeel lafBurner = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        final JFileChooser fileChooserBurner = new JFileChooser();
        fileChooserBurner.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooserBurner.setMultiSelectionEnabled(false);
          
       
        // Only files ending in .bin are offered, and with the accept-all filter removed the user
        // cannot switch to a view of every file.
        ExtensionFileFilter binExtensionFileFilter =
                new ExtensionFileFilter(".bin", ".bin");

        fileChooserBurner.setFileFilter(binExtensionFileFilter);
        fileChooserBurner.addChoosableFileFilter(binExtensionFileFilter);
        fileChooserBurner.setAcceptAllFileFilterUsed(false);

        file = new File(userDir);
        
        try {
            UIManager.setLookAndFeel(lafBurner);
        } catch (UnsupportedLookAndFeelException e) {
            
        }

        burnerFileName = new JTextField();
        burnerFileName.setEnabled(false);
        burnerFileName.setDisabledTextColor(Utils.COLOR_SECONDARY_MEDIUM_GRAY);
        burnerFileName.setFont(burnerFileName.getFont().deriveFont(Font.PLAIN, 13));
        burnerFileName.setPreferredSize(new Dimension(320, 30));
        burnerFileName.setText(burnerFile);
        burnerFileName.addMouseListener(new MouseListener() {
            public void mouseReleased(MouseEvent arg0) {
            }
            
            public void mousePressed(MouseEvent arg0) {
            }
            
            public void mouseExited(MouseEvent arg0) {
            }
            
            public void mouseEntered(MouseEvent arg0)
            {
                burnerFileName.setToolTipText(burnerFileName.getText());
            }
            
            public void mouseClicked(MouseEvent arg0) {
            }
        });
        
        buttonBrowseBurner.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                fileChooserBurner.putClientProperty(
                    "FileChooser.readOnly", Boolean.TRUE);
               
               if (fileChooserBurner.showOpenDialog(dirFrameBurner) == JFileChooser.APPROVE_OPTION) {
             
                    file = fileChooserBurner.getSelectedFile();
                    fileChooserBurner.setSelectedFile(file);
                    
                    w.enableNext(false);
                    
                    if (file != null && file.exists()) {
                        burnerFile = file.getAbsolutePath();
                        
                        if (burnerFile != null) {
                            // Enables Next directly: this row exists only for
                            // SF_DEV_DEVICE_TYPE_ALBANY disks, and with a burner file now set,
                            // updateNextButtonState would give the same result.
                            w.enableNext(true);
                            
                            burnerFileName.setText(burnerFile);
                        }
                    } else {
                        Utils.showMessage(fileChooser,
                                          Resources.get().getString(
                                              "directoryNotFoundMessage"),
                                          Resources.get().getString(
                                              "directoryNotFound"),
                                              JOptionPane.WARNING_MESSAGE);
                    }
                }
                dirFrameBurner.dispose();
            }
        });
        
        JPanel filePathPanel = Utils.getVerticalPanel();
        
        JPanel browseBoxpanel = new JPanel();
        browseBoxpanel.setOpaque(false);
        browseBoxpanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));
        browseBoxpanel.add(filePath);
        browseBoxpanel.add(buttonBrowse);
        
        JPanel browseBoxpanelBurner = new JPanel();
        browseBoxpanelBurner.setOpaque(false);
        browseBoxpanelBurner.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));
        browseBoxpanelBurner.add(burnerFileName);
        browseBoxpanelBurner.add(buttonBrowseBurner);
        
        DiskInformation selectedDisk = model.getSelectedDisk();
        
        filePathPanel.add(browseBoxpanel, BorderLayout.NORTH);
        
        // The burner label and row are added only when the model holds a disk of type
        // SF_DEV_DEVICE_TYPE_ALBANY; with no disk selected they are left out.
        if (selectedDisk != null && selectedDisk.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY) {
            filePathPanel.add(labelPanelBurner, BorderLayout.CENTER);
            filePathPanel.add(browseBoxpanelBurner, BorderLayout.SOUTH);
        }
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
        buttonPanel.setOpaque(false);
        
        bodyPanel.add(labelPanel, BorderLayout.NORTH);
        bodyPanel.add(filePathPanel, BorderLayout.CENTER);
        bodyPanel.add(buttonPanel, BorderLayout.SOUTH);
   
        contentPanel.add(imagePanel, BorderLayout.NORTH);
        contentPanel.add(bodyPanel, BorderLayout.CENTER);

        this.add(contentPanel, BorderLayout.NORTH);
    }

    /**
     * Next is enabled unless the selected disk is of type SF_DEV_DEVICE_TYPE_ALBANY and the burner
     * field is still empty. The directory needs no check, because its field always holds a path.
     */
    protected void updateNextButtonState()
    {
        DiskInformation selectedDisk = model.getSelectedDisk();
        
        if (selectedDisk != null && selectedDisk.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY) { 
            // if burner binary file name length is 0 disable next button
            if (burnerFileName.getText().length() == 0) {
                w.enableNext(false);
            } else {
                w.enableNext(true);
            }
        } else {
            w.enableNext(true);
        }

        
    }

    /**
     * Sets Next directly to the given value, bypassing the device-type rule above.
     */
    protected void updateNextButtonState(boolean b)
    {
        w.enableNext(b);
    }

    @Override
    public boolean enableNext() {
        return true;
    }

    @Override
    public boolean onNext()
    {
        // Nothing is written to the model unless the base class accepts the step; otherwise false
        // is returned.
        if (super.onNext())
        {           
            // Create model data from selections on this page.
            long systemTime = System.currentTimeMillis();
            
            // Set default attribute values.
            model.setDumpFilePath("");
            // Both extra values are cleared first, so an earlier pass with an
            // SF_DEV_DEVICE_TYPE_ALBANY disk leaves no stale dump path or burner file once another
            // disk is chosen.
            model.setBurnerFile("");
            
            DiskInformation selectedDisk = model.getSelectedDisk();
            
            if (selectedDisk != null && selectedDisk.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY) {
                // Both file names come from one timestamp, so they share a suffix: directory
                // /data/logs and systemTime 12345 give /data/logs/DriveLog_12345.bin and
                // /data/logs/DumpLog_12345.bin.
                model.setFilePath(filePath.getText() + File.separator 
                                  + "DriveLog_" + systemTime + ".bin");
                model.setDumpFilePath(filePath.getText() + File.separator 
                                      + "DumpLog_" + systemTime + ".bin");
                model.setBurnerFile(burnerFileName.getText());
            } else {

                // Other disks get the bare directory as filePath and binary output, with only the
                // panic data and event log sections switched on.
                model.setFilePath(filePath.getText());
                
                model.setType(EslOperationModel.ESL_OUTPUT_TYPE_BINARY);
                model.setIdentifyData(false);
                model.setDiagIdentity(false);
                model.setDiagInfo(false);
                model.setSmartAttributeLog(false);
                model.setPanicData(true);
                model.setEventLog(true);
                model.setCduData(false);
                model.setMfgDefectList(false);
                model.setGrownDefectList(false);
                model.setDriveFormatSetting(false);
            }
            
            return true;
        }

        return false;
    }
}
