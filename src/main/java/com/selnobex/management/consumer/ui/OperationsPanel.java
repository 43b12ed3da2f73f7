/*
 * Builds the operations dashboard: a header strip with three section titles over a centered
 * background image, and below it three equal columns of OperationItem entries for maintenance,
 * diagnostics and support, and security and cache. Each entry's listener, except drive resize and
 * the disk tool link, first stores a help key in the shared static HelpResources.helpContext and
 * then starts its wizard with the owner window as parent. Which maintenance entries appear depends
 * on a resource flag and on the operating system name. The constructor stores owner and the width
 * before building, since the listeners and the header size read them.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.HelpResources;
import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;
import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.ui.wizard.diagnostic.RunDiagnosticWizard;
import com.selnobex.management.consumer.ui.wizard.driveResize.DriveResizeWizard;
import com.selnobex.management.consumer.ui.wizard.duracache.ManageDCWizard;
import com.selnobex.management.consumer.ui.wizard.exportsupportlogs.ExportSupportLogWizard;
import com.selnobex.management.consumer.ui.wizard.fwupdate.FirmwareUpdateWizard;
import com.selnobex.management.consumer.ui.wizard.manageLogs.ManageLogsWizard;
import com.selnobex.management.consumer.ui.wizard.secureerase.SecureEraseWizard;
import com.selnobex.management.consumer.ui.wizard.security.ManageSecurityWizard;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OperationsPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so every constructor call overwrites it for all instances; each panel reads it only
	 * while building, right after its own constructor set it.
	 */
	private static int WINDOW_WIDTH = 970;
	private static int HDR_HT = 35;

	Image backgroundImage = null;
	Window owner = null;

	public OperationsPanel(Window owner, int windowWidth)
	{
		this.owner = owner;
		// Set before createOperationsDashboard, which sizes the header from it.
		WINDOW_WIDTH = windowWidth;

		setOpaque(false);
		createOperationsDashboard();
	}

	private void createOperationsDashboard()
	{
		// Loaded once and captured as final so the anonymous panel's paint method can draw it.
		final Image image = Utils.loadImage("images/eventNotification.png");

		JPanel operationsPanel = new JPanel()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void paintComponent(Graphics g)
			{
				// If the image failed to load nothing is drawn; super.paintComponent is never
				// called, so no background is filled either.
				if (image != null)
				{
					// Centers the image: for a 970 by 35 header and a 1000 by 41 image, imgX is
					// -15 and imgY is -3, so the overflow is cut evenly on both sides.
					int imgX = (getWidth() - image.getWidth(this)) / 2; // image left corner x coordinate
					int imgY = (getHeight() - image.getHeight(this)) / 2; //  image left corner y coordinate
					g.drawImage(image, imgX, imgY, this);
				}
			}
		};

		operationsPanel.setPreferredSize(new Dimension(WINDOW_WIDTH, HDR_HT));
		operationsPanel.setBorder(BorderFactory.createEmptyBorder(0, 100, 0, 0));

		JLabel maintenanceLabel = new JLabel();
		maintenanceLabel.setText(Resources.get().getString("maintenance"));
		maintenanceLabel.setForeground(Utils.COLOR_TEXT_WHITE);
		maintenanceLabel.setFont(getFont().deriveFont(Font.BOLD, 14f));

		JLabel diagnosticAndSupportLabel = new JLabel();
		diagnosticAndSupportLabel.setText(Resources.get().getString("diagnosticAndSupport"));
		diagnosticAndSupportLabel.setForeground(Utils.COLOR_TEXT_WHITE);
		diagnosticAndSupportLabel.setFont(getFont().deriveFont(Font.BOLD, 14f));

		// A no-argument GridLayout has one row and a column per component, so the three titles get
		// equal widths to match the three columns below.
		operationsPanel.setLayout(new GridLayout());
		operationsPanel.add(maintenanceLabel);
		operationsPanel.add(diagnosticAndSupportLabel);

		JLabel securityAndCacheLabel = new JLabel();
		securityAndCacheLabel.setText(Resources.get().getString("securityAndCache"));
		securityAndCacheLabel.setForeground(Utils.COLOR_TEXT_WHITE);
		securityAndCacheLabel.setFont(getFont().deriveFont(Font.BOLD, 14f));
		operationsPanel.add(securityAndCacheLabel);

		JPanel center = new JPanel(new GridLayout());

		center.setBackground(Utils.COLOR_PRIMARY_WHITE);

		// Five fixed rows give every entry a fifth of the column height, so a column with three
		// entries leaves two empty cells at the bottom and its entries line up with the other
		// columns.
		JPanel panel1 = new JPanel(new GridLayout(5, 1));
		panel1.setOpaque(false);

		JPanel panel2 = new JPanel(new GridLayout(5, 1));
		panel2.setOpaque(false);

		JPanel panel3 = new JPanel(new GridLayout(5, 1));
		panel3.setOpaque(false);

		OperationItem firmwareUpdate = new OperationItem(
				Resources.get().getString("firmwareUpdateLabel"), "images/firmware_update.png",
				"images/firmware_update.png",
				Resources.get().getString("firmwareUpdateDescription"), new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// helpContext is a single static value, so it holds the key of whichever
						// entry was clicked last.
						HelpResources.helpContext = "operations.firmwareUpdate";
						new FirmwareUpdateWizard(owner).start();
					}
				});

		OperationItem secureErase = new OperationItem(
				Resources.get().getString("secureEraseLabel"), "images/secure_erase.png",
				"images/secure_erase.png", Resources.get().getString("secureEraseDescription"),
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						HelpResources.helpContext = "operations.secureErase";
						new SecureEraseWizard(owner).start();
					}
				});
		// Matches both Windows 8 and 8.1, since each version string contains "Windows 8"; either
		// the version or the name may carry it.
		if (DataModel.getInstance().getOSVersion().contains("Windows 8")
				|| DataModel.getInstance().getOSName().contains("Windows 8"))
		{
			secureErase.setEnabled(false);
			secureErase.setToolTip("Secure Erase operation is not supported on Windows 8 and Windows 8.1");
		}

		OperationItem driveResize = new OperationItem(Resources.get().getString("driveResize"),
				"images/reset_to_factory_settngs.png", "images/reset_to_factory_settngs.png",
				Resources.get().getString("driveResizeDescription"), new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						new DriveResizeWizard(owner).start();
					}
				});

		OperationItem diskWizard = new OperationItem(Resources.get().getString("diskWizard"),
				"images/DiscWizard.png", "images/DiscWizard.png",
				Resources.get().getString("discWizardDescription"), new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// Prefers the platform browser through Desktop; failures are only printed
						// to the error stream, with nothing shown to the user.
						if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
						{
							try
							{
								Desktop.getDesktop().browse(new URI("http://www.downloads.example/support/downloads/discwizard"));
							}
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
							catch (URISyntaxException e1)
							{
								e1.printStackTrace();
							}
						}
						else
						{
							Runtime runtime = Runtime.getRuntime();
							String url="http://www.downloads.example/support/downloads/discwizard";
							// Runtime.exec(String) splits the command on whitespace, so this works
							// only while the path and the address contain no spaces.
							String ubuntuCommandToOpenUrl = "/usr/bin/firefox -new-window "+url;
							try
							{
								runtime.exec(ubuntuCommandToOpenUrl);
							}
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
						}
					}
				});
		panel1.add(firmwareUpdate);
		// Drive resize is listed only when the enableDriveResizeFeature resource reads "true" in
		// any letter case.
		if(Resources.get().getString("enableDriveResizeFeature").equalsIgnoreCase("true"))
			panel1.add(driveResize);
		// Secure erase is listed only when os.name contains "nux", as in "Linux".
		if(System.getProperty("os.name").toLowerCase().indexOf("nux") >= 0)
			panel1.add(secureErase);
		panel1.add(diskWizard);

		OperationItem runDiagnostics = new OperationItem(
				Resources.get().getString("runDiagnosticsLabel"), "images/run_diagnostic.png",
				"images/run_diagnostic.png",
				Resources.get().getString("runDiagnosticsDescription"), new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						HelpResources.helpContext = "operations.runDiagnostics";
						new RunDiagnosticWizard(owner).start();
					}
				});

		OperationItem exportSupportLogs = new OperationItem(
				Resources.get().getString("exportSupportLogsLabel"),
				"images/export_support_logs.png", "images/export_support_logs.png",
				Resources.get().getString("exportSupportLogsDescription"), new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						HelpResources.helpContext = "operations.createSupportLogs";
						new ExportSupportLogWizard(owner).start();
					}
				});

		OperationItem manageLogs = new OperationItem(
				Resources.get().getString("manageLogsLabel"), "images/manage_logs.png",
				"images/manage_logs.png", Resources.get().getString("manageLogsDescription"),
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						HelpResources.helpContext = "operations.manageLogs";
						new ManageLogsWizard(owner).start();
					}
				});

		panel3.add(runDiagnostics);
		panel3.add(exportSupportLogs);
		panel3.add(manageLogs);

		OperationItem manageSecurity = new OperationItem(
				Resources.get().getString("manageSecurityWizardTitle"), "images/secure_erase.png",
				"images/secure_erase.png", Resources.get().getString("manageSecurityDesc"),
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						HelpResources.helpContext = HelpResources.OPERATIONS_MANGESECURITY;
						new ManageSecurityWizard(owner).start();
					}
				});

		OperationItem manageDuraCache = new OperationItem(
				Resources.get().getString("manageDCLabel"), "images/settings-icon.png",
				"images/settings-icon.png", Resources.get().getString("manageDCDescription"),
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						HelpResources.helpContext = HelpResources.OPERATIONS_MANAGEDURACACHE;
						new ManageDCWizard(owner).start();
					}
				});

		panel2.add(manageSecurity);
		panel2.add(manageDuraCache);

		// Adding panel3 second makes diagnostics the middle column, matching the order of the
		// header titles above.
		center.add(panel1);
		center.add(panel3);
		center.add(panel2);

		// The header sits on top at its 35 pixel preferred height, and the columns fill the rest.
		this.setLayout(new BorderLayout());
		add(operationsPanel, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
	}
}
