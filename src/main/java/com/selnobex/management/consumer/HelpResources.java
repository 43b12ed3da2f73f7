/*
 * Opens the help page for whichever view is in front. get loads the "help" bundle for the default
 * locale on first use and caches it. helpContext holds a bundle key, starts at "main" and is
 * rewritten by Main on each view switch. launch looks up the file name under that key, resolves it
 * against the given directory and opens it. Windows uses a browser URI; other systems use the
 * default application. A missing file, a missing key or any other failure ends in the "nohelp"
 * message dialog.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.model.DataModel;

import java.awt.Desktop;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class HelpResources {
	private static ResourceBundle instance = null;
	/**
	 * Public and mutable; it is read only when launch runs, so the last view switch decides which
	 * page opens.
	 */
	public static String helpContext = "main";
	private HelpResources() {
	}

	/**
	 * These values are keys into the help bundle, not file names; the bundle maps each key to a
	 * file.
	 */
	public static final String MAIN = "main";
	public static final String SUMMARY_HELP = "summary";
	public static final String EVENTS_HELP = "events";
	public static final String OPERATIONS_HELP = "operations";
	public static final String ABOUT_HELP = "about";
	public static final String SETTINGS_HELP = "settings";
	public static final String SUMMARY_DETAILS = "summary.details";
	public static final String SUMMARY_INTERFACE = "summary.interface";
	public static final String SUMMARY_SMART = "summary.smart";
	public static final String SUMMARY_POWER = "summary.power";
	public static final String SUMMARY_SECURITY = "summary.security";
	public static final String SUMMARY_DURACACHE = "summary.duracache";
	public static final String OPERATIONS_MANGESECURITY = "operations.manageSecurity";
	public static final String OPERATIONS_MANAGEDURACACHE = "operations.manageDuracache";
	public static final String OPERATIONS_FWUPDATE = "operations.firmwareUpdate";
	public static final String OPERATIONS_SECUREERASE = "operations.secureErase";
	public static final String OPERATIONS_RUNDIAGNOSTICS = "operations.runDiagnostics";
	public static final String OPERATIONS_CREATESUPPORTLOGS = "operations.createSupportLogs";
	public static final String OPERATIONS_MANAGELOGS = "operations.manageLogs";
	
	public static ResourceBundle get() {
		if (instance == null) {
			// The bundle is loaded only once, so a later change of default locale does not reload
			// it.
			instance = ResourceBundle.getBundle("help", Locale.getDefault());
		}
		return instance;
	}

	public static void launch(String homeDir) {
		try {
			String helpFile = HelpResources.get().getString(helpContext);
			File help = new File(homeDir+File.separatorChar+helpFile);
			// A missing file is thrown into the same catch block, so it shows the same message as
			// any other failure.
			if(!help.exists())
				throw new Exception();
			if(DataModel.getInstance().getOSName().toLowerCase().contains("win")
					|| DataModel.getInstance().getOSVersion().toLowerCase().contains("win"))
				Desktop.getDesktop().browse(help.toURI());
			else
				Desktop.getDesktop().open(help);
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, Resources.get().getString("nohelp"));
		}		
	}
}
