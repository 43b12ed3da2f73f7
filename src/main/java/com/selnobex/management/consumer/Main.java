/*
 * Builds and runs the undecorated main window. The constructor logs startup data, refuses to run
 * as a second instance and initializes the data model. It then assembles the header, navigation
 * buttons and content area, and on Windows adds a tray icon. Navigation buttons, tray actions and
 * Alt-key shortcuts all go through doClick into updateViews. There the current FSMView may refuse
 * to leave via onHide; otherwise the matching view replaces the content, the help context is set
 * and onShow runs. An UpdateOps thread polls running operations every five seconds until exit
 * stops it and waits for it.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.model.DataModel;
import com.selnobex.management.consumer.model.Event;
import com.selnobex.management.consumer.model.IDataModel;
import com.selnobex.management.consumer.model.RunningOperation;
import com.selnobex.management.consumer.ui.BGImagePanel;
import com.selnobex.management.consumer.ui.ImageButton;
import com.selnobex.management.consumer.ui.ImageToggleButton;
import com.selnobex.management.consumer.ui.RRColorPanel;
import com.selnobex.management.consumer.ui.RRImagePanel;
import com.selnobex.management.consumer.ui.tables.RunningOperationsModel;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import aldazo.ALDAZOSettings;

public class Main extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * These sizes apply to the frame, both background panels and the summary view's width.
	 */
	private static final int WINDOW_WIDTH = 970;
	private static final int WINDOW_HEIGHT = 606;

	Image bg = null;
	Image logo = null;

	JPanel bgPanel = null;
	JPanel mainPanel = null;
	JPanel contentPanel = null;
	
	/**
	 * Lets the user drag the undecorated window by its background panel.
	 */
	Utils.WindowMoveListener windowMoveListener = null;

	ImageToggleButton summary = null;
	ImageToggleButton events = null;
	ImageToggleButton operations = null;
	ImageToggleButton settings = null;
	ImageToggleButton about = null;

	/**
	 * All five views are created eagerly in createContents; updateViews recreates any that are
	 * null, and a refresh replaces summaryView.
	 */
	private SummaryView summaryView;
	private OperationsView operationsView;
	private EventsView eventsView;
	private SettingsView settingsView;
	private AboutView aboutView;
	private IDataModel data;
	/**
	 * Becomes true only after the icon is actually added to the tray, which guards the balloon
	 * code against a null or absent trayIcon.
	 */
	private boolean trayIconDisplaying = false;
	/**
	 * Must be non-null before the first updateViews call, because that call starts with onHide on
	 * it.
	 */
	private FSMView currentView;
	private ImageButton helpButton;
	/**
	 * Null when the platform has no system tray.
	 */
	final TrayIcon trayIcon = SystemTray.isSupported() ? new TrayIcon(Utils.loadImage("images/trayiconDark.png"), Resources.get().getString("trayicontip")) : null;
	private UpdateOps updateOpsThread;
	private String homeDir;
	private boolean altDown = false;

	/**
	 * FSMLogger.init attaches its file handler to this same logger object, so lines logged here
	 * reach the file once main has run init.
	 */
	private static final Logger LOGGER = FSMLogger.get();

	public Main() {
		
		//F1 opens the help, Alt + letter switches views
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new FSMKeyDispatcher());

        // The fsm.home property wins; otherwise the working directory is used, and this is the
        // base for help files.
        homeDir = System.getProperty("fsm.home");
        if (homeDir == null)
        	homeDir = System.getProperty("user.dir");
        LOGGER.info ("SeaTools SSD application started. Home Directory: "+homeDir);
        // All system properties are joined into one log line, each as ", key: value".
        Properties p = System.getProperties();
		Enumeration keys = p.propertyNames();
		String str=new String();
		while (keys.hasMoreElements()){
			String k = (String)keys.nextElement();
			String v = p.getProperty(k);
			str = str + ", " + k + ": " + v;
		}
        LOGGER.info(str);

        // Saves the current look and feel and switches to the system one, so the startup dialogs
        // look native; the saved one is restored after the data model is set up.
        LookAndFeel l = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		} catch (Exception e) { }

		// A second instance exits with -1 before the data model is touched.
		if(!SingleInstanceLock.isSingleInstance()) {
			LOGGER.info("Another instance of the app is running. Will exit.");
			JOptionPane.showMessageDialog(this, Resources.get().getString("not.single.instance"));
			System.exit(-1);
		}

		data = DataModel.getInstance();
		// A failure here is only logged; startup continues with the library defaults.
		if(!ALDAZOSettings.setParamsToLib()) {
			LOGGER.info("ALDAZO settings could not be set. ALDAZO defaults will be used.");			
		}
		
		// A null model means initialization failed; the app reports it and exits with -1.
		if(data == null) {
			LOGGER.severe("Initialization of ALDAZO failed. This could be due to a 32/64 bit mismatch. Please make sure you are using a 32-bit JRE to run this application.");			
			JOptionPane.showMessageDialog(this, Resources.get().getString("init.failed"), Resources.get().getString("init.failed.title"), JOptionPane.ERROR_MESSAGE);
			System.exit(-1);
		}
		data.setMainClass(this);
		try {
			UIManager.setLookAndFeel( l );
		} catch (Exception e) { }
		
		// There is no native title bar, so the minimize and exit buttons and the move listener
		// take its place. Because of HIDE_ON_CLOSE, only exit ends the process.
		setUndecorated(true);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setIconImage(Utils.loadImage("images/logoDark.png"));
		setTitle(Resources.get().getString("trayicontip"));

		// A rounded background panel with radius 15 is used when the window can be made
		// transparent; otherwise a plain image panel is used.
		if (Utils.quietlyTryToMakeWindowTransparent(this))
			bgPanel = new RRImagePanel("images/wallpaper_top.png", 15);
		else
			bgPanel = new BGImagePanel("images/wallpaper_top.png");

		setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
		bgPanel.setOpaque(false);

		mainPanel = new BGImagePanel("images/wallpaper.png");
		mainPanel.setBackground(Utils.COLOR_PRIMARY_BLACK);

		bgPanel.setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
		mainPanel.setSize(WINDOW_WIDTH, WINDOW_HEIGHT);

		// Must run after mainPanel exists, because it sets that panel's layout and fills it.
		createContents();

		bgPanel.setLayout(new BorderLayout());
		bgPanel.add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(bgPanel);
		
		windowMoveListener = new Utils.WindowMoveListener(bgPanel, this);
		bgPanel.addMouseListener(windowMoveListener);
		bgPanel.addMouseMotionListener(windowMoveListener);

		Utils.centerWindow(this);
		
		// On Windows the tray setup decides how the window is shown; on other systems it is shown
		// directly.
		if (DataModel.getInstance().getOSName().toLowerCase().contains("windows"))
			addToSystemTrayOrShowWindow();
		else
			setVisible(true);
		
		// While the tray icon is live, each change to the event snapshot model pops a balloon for
		// row 0. INFO, WARNING and CRITICAL map to the matching tray types, and any other severity
		// shows as INFO.
		data.getEvtSnapModel().addTableModelListener(new TableModelListener()
				{
					public void tableChanged(TableModelEvent e) {
						if(trayIconDisplaying) {
                            Event event = DataModel.getInstance().getEvtSnapModel().getSelectedRowObject(0);
                            if (event != null) {
                                // severity 1 = error, 2 = info, 3 = warning
                                trayIcon.displayMessage(event.source,
                                                        event.desc,
                                                        event.sev == Event.INFO ? TrayIcon.MessageType.INFO :
                                                        event.sev == Event.WARNING ? TrayIcon.MessageType.WARNING :
                                                        event.sev == Event.CRITICAL ? TrayIcon.MessageType.ERROR : 
                                                        TrayIcon.MessageType.INFO);
                            }
                        }
					}
				});
		// The polling thread starts last, after the model and the UI exist.
		updateOpsThread = new UpdateOps();
		updateOpsThread.start();

	}

	/**
	 * Without tray support the window is simply shown. Otherwise a Show/Exit popup is built, and
	 * both Show and activating the icon restore and show the window on the summary view. If adding
	 * the icon fails, trayIconDisplaying stays false, so no balloons appear; the window is shown
	 * in every case.
	 */
	private void addToSystemTrayOrShowWindow() {

		if (!SystemTray.isSupported()) {
			trayIconDisplaying = false;
			this.setVisible(true);
			return;
		}
		
    	final PopupMenu popup = new PopupMenu();
		final SystemTray tray = SystemTray.getSystemTray();

		MenuItem showItem = new MenuItem(Resources.get().getString("show"));
		MenuItem exitItem = new MenuItem(Resources.get().getString("exit"));

		showItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// NORMAL undoes a minimize. The summary click goes through updateViews, so the
				// current view can still refuse the switch.
				Main.this.setState(Frame.NORMAL);
				summary.doClick();
				Main.this.setVisible(true);					
			}
		});
		
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				processExit();
			}
		});


		popup.add(showItem);
		popup.addSeparator();
		popup.add(exitItem);
		
		trayIcon.setPopupMenu(popup);
        trayIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
    			Main.this.setState(Frame.NORMAL);
    			summary.doClick();
    			Main.this.setVisible(true);					
            }
        });

		try {
			tray.add(trayIcon);
			trayIconDisplaying = true;
		} catch (AWTException e) {
			trayIconDisplaying = false;
		}
		this.setVisible(true);
	}

	/**
	 * Builds the header with logo, title, window buttons and five navigation toggles in one
	 * ButtonGroup, so only one stays selected. Below it sits a rounded content panel with radius
	 * 10. All views are created here, and the summary view is selected last.
	 */
	private void createContents() {
		JLabel titleLabel;
		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setPreferredSize(new Dimension(WINDOW_WIDTH, 114));
		headerPanel.setLayout(new BorderLayout());

		logo = Utils.loadImage("images/logo.png");
		JLabel logoLabel = new JLabel(new ImageIcon(logo));
		logoLabel.setOpaque(false);

		titleLabel = new JLabel(Resources.get().getString("fsmTitle"));

		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.PLAIN, 34f));
		titleLabel.setForeground(Utils.COLOR_TEXT_GREEN);
		
		JPanel titlePanel = new JPanel(new BorderLayout());
		titlePanel.setOpaque(false);
		
		titlePanel.add(logoLabel, BorderLayout.WEST);
		// Leaves a 263-pixel gap between the logo and the title.
		titlePanel.add(Utils.getHorizontalGap(263), BorderLayout.CENTER);
		titlePanel.add(titleLabel, BorderLayout.EAST);
		
		headerPanel.add(titlePanel, BorderLayout.WEST);

		mainPanel.setLayout(new BorderLayout());
		ImageButton exitButton = new ImageButton(new ImageIcon(
				ClassLoader.getSystemResource("images/exit.png")));
		exitButton.setPreferredSize(new Dimension(30, 25));
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				processExit();
			}
		});

		ImageButton minButton = new ImageButton(new ImageIcon(
				ClassLoader.getSystemResource("images/min.png")));
		minButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Main.this.setState(Frame.ICONIFIED);
			}
		});

		JPanel windowControlPanel = new JPanel();
		windowControlPanel.setOpaque(false);
		windowControlPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
		windowControlPanel.add(minButton);
		windowControlPanel.add(exitButton);
		windowControlPanel.add(new JLabel("  "));

		JPanel navPanel = new JPanel();
		ImageIcon activeIcon = new ImageIcon(
				ClassLoader.getSystemResource("images/wizbutton_normal.png"));

		ButtonGroup group = new ButtonGroup();
		summary = new ImageToggleButton();
		// Labels are shown in upper case with the shortcut letter underlined, T for Settings;
		// these letters match the Alt shortcuts in FSMKeyDispatcher.
		summary.setText("<html><u>S</u>ummary</html>".toUpperCase());
		operations = new ImageToggleButton();
		operations.setText("<html><u>O</u>perations</html>".toUpperCase());
		events = new ImageToggleButton();
		events.setText("<html><u>E</u>vents</html>".toUpperCase());
		settings = new ImageToggleButton();
		settings.setText("<html>Se<u>t</u>tings</html>".toUpperCase());
		about = new ImageToggleButton();
		about.setText("<html><u>A</u>bout</html>".toUpperCase());

		group.add(summary);
		group.add(operations);
		group.add(events);
		group.add(settings);
		group.add(about);

		helpButton = new ImageButton(
				new ImageIcon(ClassLoader.getSystemResource("images/help.png")));

		navPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		navPanel.setOpaque(false);
		navPanel.add(summary);
		navPanel.add(operations);
		navPanel.add(events);
		navPanel.add(settings);
		navPanel.add(about);
		navPanel.add(helpButton);

		// All five toggles share this frame as their listener; updateViews tells them apart by
		// event source.
		summary.addActionListener(this);
		events.addActionListener(this);
		operations.addActionListener(this);
		settings.addActionListener(this);
		about.addActionListener(this);

		helpButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				launchHelp();
			}
		});

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setOpaque(false);
		rightPanel.add(windowControlPanel, BorderLayout.NORTH);
		rightPanel.add(navPanel, BorderLayout.SOUTH);

		headerPanel.add(rightPanel, BorderLayout.EAST);

		contentPanel = new RRColorPanel(Utils.COLOR_PRIMARY_BLACK, 10);
		contentPanel.setLayout(new BorderLayout());

		JPanel contentBorderPanel = getTransparentPanel();
		contentBorderPanel.setOpaque(false);
		contentBorderPanel.setLayout(new BorderLayout());
		
		// Four 5 by 5 transparent panels form a 5-pixel margin around the content panel.
		contentBorderPanel.add(getTransparentPanel(5, 5), BorderLayout.NORTH);
		contentBorderPanel.add(getTransparentPanel(5, 5), BorderLayout.WEST);
		contentBorderPanel.add(getTransparentPanel(5, 5), BorderLayout.SOUTH);
		contentBorderPanel.add(getTransparentPanel(5, 5), BorderLayout.EAST);
		contentBorderPanel.add(contentPanel, BorderLayout.CENTER);
		
		mainPanel.add(headerPanel, BorderLayout.NORTH);
		mainPanel.add(contentBorderPanel, BorderLayout.CENTER);

		summaryView = new SummaryView(WINDOW_WIDTH, this);
		operationsView = new OperationsView(this);
		eventsView = new EventsView(this);
		settingsView = new SettingsView();
		aboutView = new AboutView();

		// Set before the click, because updateViews calls currentView.onHide first and would throw
		// on null.
		currentView = summaryView;
		summary.doClick();
	}
	/**
	 * Fixed minimum and preferred size make this an invisible spacer of exactly that size.
	 */
	private Component getTransparentPanel(int width, int height)
	{
		final JPanel p = new JPanel();
		p.setOpaque(false);
		p.setMinimumSize(new Dimension(width, height));
		p.setPreferredSize(new Dimension(width, height));
		return p;
	}
	private JPanel getTransparentPanel()
	{
		final JPanel p = new JPanel();
		p.setOpaque(false);
	
		return p;
	}
	private void launchHelp()
	{
		HelpResources.launch(homeDir);		
	}
	/**
	 * If logger setup fails, the stack trace is printed and the app still starts; log lines then
	 * skip the file.
	 */
	public static void main(String[] args) {
		try {
			UIManager.put("ComboBox.selectionBackground", Utils.COLOR_SECONDARY_LIGHT_GRAY);
			FSMLogger.init();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		new Main();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		updateViews(e);
	}

	/**
	 * A null event is a refresh request: it builds a fresh SummaryView, and if the summary is in
	 * front, swaps it into the content and clicks its back button when visible. It then calls
	 * onShow on currentView without calling onHide first. A real event proceeds only when onHide
	 * returns true. Either way the frame is revalidated and repainted.
	 */
	public void updateViews(ActionEvent e) {
		if(e == null) {
			if(currentView == summaryView) {
				summaryView = new SummaryView(WINDOW_WIDTH, this);
				contentPanel.removeAll();
				contentPanel.add(summaryView, BorderLayout.CENTER);
				if(summaryView.backButton.isVisible())
					summaryView.backButton.doClick();
			}
			else
				summaryView = new SummaryView(WINDOW_WIDTH, this);

			currentView.onShow();
            validate();
            repaint();
            return;
		}
		if(currentView.onHide()) {
			if(e.getSource() == summary) {
				if(summaryView == null)
					summaryView = new SummaryView(WINDOW_WIDTH, this);
				contentPanel.removeAll();
				contentPanel.add(summaryView, BorderLayout.CENTER);
				if(summaryView.backButton.isVisible())
					summaryView.backButton.doClick();
				currentView = summaryView;
				// Keeps F1 and the help button pointing at the page for the view now in front.
				HelpResources.helpContext = HelpResources.SUMMARY_HELP;
			} else if(e.getSource() == events) {
				if(eventsView == null)
					eventsView = new EventsView(this);
				contentPanel.removeAll();
				contentPanel.add(eventsView, BorderLayout.CENTER);
				currentView = eventsView;
				HelpResources.helpContext = HelpResources.EVENTS_HELP;
			} else if(e.getSource() == operations) {
				if(operationsView == null)
					operationsView = new OperationsView(this);
				contentPanel.removeAll();
				contentPanel.add(operationsView, BorderLayout.CENTER);
				currentView = operationsView;
				HelpResources.helpContext = HelpResources.OPERATIONS_HELP;
			} else if(e.getSource() == about) {
				if(aboutView == null)
					aboutView = new AboutView();
				contentPanel.removeAll();
				contentPanel.add(aboutView, BorderLayout.CENTER);
				currentView = aboutView;
				HelpResources.helpContext = HelpResources.ABOUT_HELP;
			} else if(e.getSource() == settings) {
				if(settingsView == null)
					settingsView = new SettingsView();
				contentPanel.removeAll();
				contentPanel.add(settingsView, BorderLayout.CENTER);
				currentView = settingsView;
				HelpResources.helpContext = HelpResources.SETTINGS_HELP;
			}
			// Runs after the new view is already placed in contentPanel.
			currentView.onShow();
		}
		// Needed because contentPanel's children may have changed.
		validate();
		repaint();
	}


	/**
	 * Switches to the system look and feel for the confirm dialog. If operations are running, it
	 * lists each one on a dashed, indented line and asks OK/Cancel; OK, or no running operations,
	 * calls exit, which never returns. The saved look and feel is restored only when the user
	 * cancels.
	 */
	private void processExit()
	{
		LookAndFeel l = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		}
		catch (ClassNotFoundException e) { }
		catch (InstantiationException e) { }
		catch (IllegalAccessException e) { }
		catch (UnsupportedLookAndFeelException e) { }
		
        ArrayList<String> runningOperations = new ArrayList<>();
        // Fills runningOperations with the names of those still in progress.
        if (DataModel.getInstance().isAnyOperationInProgress(runningOperations)) {
                StringBuffer sb = new StringBuffer();
                sb.append(Resources.get().getString ("running.exit"));
                sb.append("\n");
                for (String op : runningOperations) {
                        sb.append("     - " + op + "\n");
                }
                sb.append(Resources.get().getString("really.exit"));

            if (JOptionPane.showConfirmDialog(this, sb.toString(), Resources.get().getString("really.exit.title"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) {
                exit();
            }
         }
        else
        	exit();				
        try {
			UIManager.setLookAndFeel( l );
		} catch (UnsupportedLookAndFeelException e) { }
	}
	/**
	 * Order matters: the window is disposed, the poller is stopped and joined so it no longer
	 * updates operations, and only then is the data model destroyed before the process exits with
	 * 0.
	 */
	private void exit()
	{
		this.dispose();
		updateOpsThread.stopThread();
		DataModel.getInstance().destroy();
		System.exit(0);
	}
	/**
	 * Global dispatcher that sees key presses before the focused component. F1 opens help, and Alt
	 * with S, O, E, T or A clicks the matching view button. It returns false so every key still
	 * reaches its normal target.
	 */
	private class FSMKeyDispatcher implements KeyEventDispatcher {
        @Override
        public boolean dispatchKeyEvent(KeyEvent e) {

        	if(e.getID() == KeyEvent.KEY_PRESSED) {
                if(e.getKeyCode() == KeyEvent.VK_F1) {
                	launchHelp();
                }else if(e.isAltDown()){
                    if(e.getKeyCode() == KeyEvent.VK_S){
                        summary.doClick();
                    }
                    if(e.getKeyCode() == KeyEvent.VK_O){
                        operations.doClick();
                    }
                    if(e.getKeyCode() == KeyEvent.VK_E){
                        events.doClick();
                    }
                    if(e.getKeyCode() == KeyEvent.VK_T){
                        settings.doClick();
                    }
                    if(e.getKeyCode() == KeyEvent.VK_A){
                        about.doClick();
                    }
                }
            }
            return false;
        }
    }

	/**
	 * Flips altDown and switches the five labels between plain text and text with the underlined
	 * shortcut letter.
	 */
	void toggleButtonSetText(){
		if(altDown){
			System.out.println("Altdown No");
			altDown = false;
			summary.setText("<html>Summary</html>");
            operations.setText("<html>Operations</html>");
            events.setText("<html>Events</html>");
            settings.setText("<html>Settings</html>");
            about.setText("<html>About</html>");
		}else{
			System.out.println("Altdown yes");
			altDown = true;
			summary.setText("<html><u>S</u>ummary</html>");
            operations.setText("<html><u>O</u>perations</html>");
            events.setText("<html><u>E</u>vents</html>");
            settings.setText("<html>Se<u>t</u>tings</html>");
            about.setText("<html><u>A</u>bout</html>");
		}
	}

	/**
	 * Each pass reads the row count once, then for each row fetches the operation under the
	 * model's lock and updates it outside the lock if it is not complete. With three rows of which
	 * one is complete, two updateStatus calls run, followed by a five-second sleep.
	 */
	public class UpdateOps extends Thread {
		
		/**
		 * Volatile, so the loop sees the false written by stopThread from another thread.
		 */
		volatile boolean runThread = true;
		public void run() {
			RunningOperationsModel runningOpsModel = DataModel.getInstance().getRunningOperationsModel();
			RunningOperation ro = null;
			while (runThread) {
				int rows = runningOpsModel.getRowCount();
				for (int i = 0; i < rows; i++) {
					synchronized (runningOpsModel) {
						ro = runningOpsModel.getOperation(i);
					}
					if (ro != null && !ro.isComplete()) {
						LOGGER.info ("Updating status for running operation: " + ro);
						ro.updateStatus();
					}
				}
				// An interrupt is only printed; the loop ends only when runThread is false.
				try {
					Thread.sleep (5000);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		/**
		 * Blocks the caller until the current pass and sleep finish, which can take about five
		 * seconds plus the time of any status updates.
		 */
		public void stopThread()
		{
			runThread=false;
			try {
				this.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
