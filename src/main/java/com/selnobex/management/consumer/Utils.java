package com.selnobex.management.consumer;

import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.model.HDDInformation;
import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class Utils {
	public static Color COLOR_PRIMARY_GREEN = new Color(110, 190, 73); // #6EBE49
	public static Color COLOR_PRIMARY_BLACK = new Color(0, 0, 0);  //#000000
	public static Color COLOR_PRIMARY_WHITE = new Color(255, 255, 255); // #FFFFFF
	
	public static Color COLOR_SECONDARY_LIGHT_GRAY = new Color(169, 171, 170); // #A9ABAA
	public static Color COLOR_SECONDARY_MEDIUM_GRAY = new Color(101, 101, 104); // #656568
	public static Color COLOR_SECONDARY_DARK_GRAY = new Color(65, 65, 68); // #414144
	public static Color COLOR_SECONDARY_YELLOW = new Color(247, 147, 30); // #F7931E
	public static Color COLOR_SECONDARY_GREEN = new Color(81, 147, 56); // #519338

	public static Color COLOR_RESULT_GREEN = COLOR_PRIMARY_GREEN;
	public static Color COLOR_RESULT_YELLOW = new Color(248, 190, 21);   // #F8BE15
	public static Color COLOR_RESULT_RED = new Color(220, 31, 46);	// #DC1F2E 	

	public static Color COLOR_BUTTON_STATIC_GREEN = COLOR_PRIMARY_GREEN;
	public static Color COLOR_BUTTON_HOVER_GREEN = new Color(95, 167, 64); // #5FA740

	public static Color COLOR_MENU_STATIC_WHITE = COLOR_PRIMARY_WHITE;
	public static Color COLOR_MENU_HOVER_GREEN = COLOR_PRIMARY_GREEN;

	//Color defined for text
	public static Color COLOR_TEXT_WHITE=COLOR_PRIMARY_WHITE;
	public static Color COLOR_TEXT_GRAY=COLOR_SECONDARY_LIGHT_GRAY;
	public static Color COLOR_TEXT_GREEN=COLOR_PRIMARY_GREEN;
	public static Color COLOR_TEXT_BLACK=COLOR_PRIMARY_BLACK;

	// DashBoard Window Color Details
	public static Color TITLE_BG_COLOR = COLOR_PRIMARY_GREEN;
	public static Color TITLE_BORDER_COLOR = COLOR_PRIMARY_GREEN;
	public static Color TITLE_TEXT_COLOR = COLOR_PRIMARY_WHITE;

	public static Color DASHBOARD_TEXT_COLOR_DARK = COLOR_SECONDARY_DARK_GRAY;
	public static Color DASHBOARD_TEXT_COLOR_LIGHT = COLOR_SECONDARY_LIGHT_GRAY;

	public static Color UNDERLINE_COLOR = COLOR_PRIMARY_GREEN;

	public static Color NO_DISK_MSG_COLOR = COLOR_SECONDARY_YELLOW;

	// Grid Delegates
	public static Color DARK_GREEN = COLOR_RESULT_GREEN;
	public static Color DARK_YELLOW = COLOR_RESULT_YELLOW;
	public static Color DARK_RED = COLOR_RESULT_RED;
	public static Color TEMPERATURE_GREEN = COLOR_RESULT_GREEN;
	public static Color TEMPERATURE_RED = COLOR_RESULT_RED;

	// Notifications
	public static Color ERROR_NOTE_TEXT_COLOR = COLOR_RESULT_RED;
	public static Color WARNING_NOTE_TEXT_COLOR = COLOR_RESULT_YELLOW;
	public static Color DURACACHESTATUS_TEXT_COLOR = COLOR_PRIMARY_GREEN;

	public static String IMAGE_SCROLLBAR_THUMB = "images/thumb.png";
	public static String IMAGE_SCROLLBAR_TRACK = "images/track.png";
	public static String TOGGLE_IMAGE_FILE_PATH = "images/rescan.png" ;
	public static String SUCCESSFUL_NOTE_IMAGE_FILE_PATH = "images/succsesfully_note.png";
	public static String INFORMATION_NOTE_IMAGE_FILE_PATH = "images/information_note.png";
	public static String ERROR_NOTE_IMAGE_FILE_PATH = "images/error_note.png";
	public static String CRITICAL_NOTE_IMAGE_FILE_PATH = "images/critical_note.png";
	public static String THREE_STEP_WIZARD_STEP_ONE_IMAGE = "images/three_step_wiz_step_01.png";
	public static String THREE_STEP_WIZARD_STEP_TWO_IMAGE = "images/three_step_wiz_step_02.png";
	public static String THREE_STEP_WIZARD_STEP_THREE_IMAGE = "images/three_step_wiz_step_03.png";
	public static String FOUR_STEP_WIZARD_STEP_ONE_IMAGE = "images/four_step_wiz_step_01.png";
	public static String FOUR_STEP_WIZARD_STEP_TWO_IMAGE = "images/four_step_wiz_step_02.png";
	public static String FOUR_STEP_WIZARD_STEP_THREE_IMAGE = "images/four_step_wiz_step_03.png";
	public static String FOUR_STEP_WIZARD_STEP_FOUR_IMAGE = "images/four_step_wiz_step_04.png";
	public static String FIVE_STEP_WIZARD_STEP_ONE_IMAGE = "images/five_step_wiz_step_01.png";
	public static String FIVE_STEP_WIZARD_STEP_TWO_IMAGE = "images/five_step_wiz_step_02.png";
	public static String FIVE_STEP_WIZARD_STEP_THREE_IMAGE = "images/five_step_wiz_step_03.png";
	public static String FIVE_STEP_WIZARD_STEP_FOUR_IMAGE = "images/five_step_wiz_step_04.png";
	public static String FIVE_STEP_WIZARD_STEP_FIVE_IMAGE = "images/five_step_wiz_step_05.png";

	public static String TWO_STEP_WIZARD_STEP_ONE_IMAGE = "images/two_step_wiz_step_01.png";
	public static String TWO_STEP_WIZARD_STEP_TWO_IMAGE = "images/two_step_wiz_step_02.png";
	
	
	public static long SMARTATTRIBUTE_PowerOnHours	= 9;
	public static long SMARTATTRIBUTE_GigabytesErased = 100;
	public static long SMARTATTRIBUTE_WearRangeDelta = 177;
	public static long SMARTATTRIBUTE_Temperature = 194;
	public static long SMARTATTRIBUTE_HostWrites = 225;
	public static long SMARTATTRIBUTE_AvailableReservedSpace = 232;
	public static long SMARTATTRIBUTE_PowerFailBackupHealth = 235;
	public static long SMARTATTRIBUTE_LifetimeWritesFromHost = 241;
	public static long SMARTATTRIBUTE_LifetimeReadsToHost = 242;
	public static long SMARTATTRIBUTE_NandWrites = 249;

	public static String DATE_FORMAT = "yyyy-MMM-dd";
	public static String UI_FORMAT = "MM-dd-yyyy";

	//this is the format used by libraries to read data from drive
	public static DateFormat ALDAZO_DATE_FORMAT = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");

	//this is the format used to display date in user interface
	public static DateFormat UI_DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a");

	public static final  int APM_LEVEL_MIN_POWER_STANDBY = 0x01;
	public static final  int APM_LEVEL_INTR_POWER_STANDBY = 0x7F;
	public static final  int APM_LEVEL_MIN_POWER_WO_STANDBY = 0x80;
	public static final  int APM_LEVEL_INT_POWER_WO_STANDBY = 0xFD;
	public static final  int APM_LEVEL_MAX_PERFORMANCE = 0xFE;

	public static final  String APM_LEVEL_MIN_POWER_STANDBY_STR = Resources.get().getString("minPowerStandby");
	public static final  String APM_LEVEL_INTR_POWER_STANDBY_STR = Resources.get().getString("interPowerStandby");
	public static final  String APM_LEVEL_MIN_POWER_WO_STANDBY_STR = Resources.get().getString("minPowerWithoutStandby");
	public static final  String APM_LEVEL_INT_POWER_WO_STANDBY_STR = Resources.get().getString("interPowerWithoutStandby");
	public static final  String APM_LEVEL_MAX_PERFORMANCE_STR = Resources.get().getString("maximumPerformance");

	public static final int SSDSTATUS_GOOD = 0;
	public static final int SSDSTATUS_BAD = 1;
	public static final int SSDSTATUS_WARNING = 2;
	public static final int SSDSTATUS_UNKNOWN = 3;
	
	public static final int SELECT_SSD = 0;
	public static final int SELECT_DC_SSD = 1;
	public static final int SELECT_DC_HDD = 2;


	public static Image loadImage(String imgName) {
		ImageIcon icon = loadImageIcon(imgName);
		if( icon != null) {
			return icon.getImage();
		}
		return null;
	}

	public static ImageIcon loadImageIcon(String imgName) {
		URL url = ClassLoader.getSystemResource(imgName);
		if(url != null) {
			return new ImageIcon(url);
		}
		return null;
	}
	
	public static String wrapText(int width, String text) {
		return String.format("<html><div style=\"width:%dpx;text-align:justify\">%s</div><html>", width, text);
	}

	public static String disableText(String text) {
		return String.format("<html><div style=\"color:808080\">%s</div><html>", text);
	}
	
	public static boolean quietlyTryToMakeWindowTransparent(Window window) {
		try 
		{
			Class<?> awtUtility = Class.forName("com.sun.awt.AWTUtilities");
			if(awtUtility == null)
				return false;
			awtUtility.getMethod("setWindowOpaque", Window.class, boolean.class).invoke(awtUtility, window, false);
			return true;
		} catch( Exception e ) {
			return false;
		}
	}
	
	public static void centerWindow(Window window) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int width = window.getSize().width;
		int height = window.getSize().height;
		window.setLocation((screen.width - width) / 2, (screen.height - height) / 2);
	}
	
	public static JRadioButton getSelection(ButtonGroup buttonGroup) {
	    for (Enumeration<AbstractButton> buttons = buttonGroup.getElements(); buttons.hasMoreElements();) {
	         JRadioButton button = (JRadioButton) buttons.nextElement();
	        if (button.getModel() == buttonGroup.getSelection())
	            return button;
	    }
	    return null;
	}

	public static JPanel getHorizontalPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		return panel;
	}

	public static JPanel getVerticalPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		return panel;
	}
	
	public static Component getVerticalGap(int gap){
		return Box.createRigidArea(new Dimension(0,gap));
	}
	
	public static Component getHorizontalGap(int gap){
		return Box.createRigidArea(new Dimension(gap,0));
	}
	
	public static String ynFromBoolean(boolean val) {
		return (val) ? Resources.get().getString("yes") : Resources.get().getString("no");
	}
	
	public static String edFromBoolean(boolean val) {
		return (val) ? Resources.get().getString("enabled") : Resources.get().getString("disabled");
	}
	
	public static boolean edToBoolean(String val) {
		if (val.equalsIgnoreCase(Resources.get().getString("enabled"))) {
			return true;
		}
		else
			if (val.equalsIgnoreCase(Resources.get().getString("disabled"))) {
			return false;
		}
		return false;
	}
	
	public static void showMessage(Component parent, String message, String title, int messageType) {
		// Show the dialog with the system look and feel, then restore the previous one.
		LookAndFeel laf = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel(
				UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		JOptionPane.showMessageDialog(parent, message, title, messageType);
		try {
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
		}
	}
	
	public static void setComboUI(JComboBox combo) {
		combo.setBackground(Utils.COLOR_PRIMARY_WHITE);
		combo.setFont(combo.getFont().deriveFont(11.0f));
		combo.setFont(combo.getFont().deriveFont(Font.PLAIN));
		combo.setForeground(Utils.COLOR_PRIMARY_BLACK);
		combo.setBorder(BorderFactory.createEmptyBorder());
	}
	
	public static Date getValidStartDate(int noOfMonths) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, (noOfMonths * -1));
		return cal.getTime();
	}
	
	public static void setDateLimits(final JDateChooser dateChooser) {
		dateChooser.getCalendarButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				int noOfMonths = Integer.parseInt(Resources.get().getString("backDateMonths"));
				dateChooser.setMinSelectableDate(Utils.getValidStartDate(noOfMonths));
				dateChooser.setMaxSelectableDate(new Date());
			}
		});
	}

	public static String getFilePathSeparator(){
		return System.getProperty("file.separator");
	}
	
	public static String getHomeDirectory() {
		return System.getProperty("user.home");
	}
	
	public static String splitAtZero(String str) {
		return str.split("\u0000", 2)[0];
	}
	
	public static String splitAtZero(byte[] str) {
		return splitAtZero(new String(str));
	}
	
	public static void main(String[] args) {
		String str = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		byte [] array = str.getBytes();
		array[10] = '\0';
		array[20] = '\0';
		String zeroStr = new String(array);
		System.out.println(splitAtZero(str));
		System.out.println(splitAtZero(zeroStr));
	}
	
	public static String getUnit(long attribute, boolean shortFormat) {
		String unit = "";
		if(SMARTATTRIBUTE_Temperature == attribute) {
			if (shortFormat) {
				unit = "\u2103"; 
			} else unit = Resources.get().getString("degree"); 
		} else if ((SMARTATTRIBUTE_LifetimeWritesFromHost == attribute) ||
				(SMARTATTRIBUTE_LifetimeReadsToHost == attribute) ||
				(SMARTATTRIBUTE_HostWrites == attribute) || 
				(SMARTATTRIBUTE_NandWrites == attribute) || 
				(SMARTATTRIBUTE_GigabytesErased == attribute) || 
				(SMARTATTRIBUTE_AvailableReservedSpace == attribute)) {
			unit = Resources.get().getString("gb");
		} else if (SMARTATTRIBUTE_PowerOnHours == attribute) {
			if(shortFormat) {
				unit = Resources.get().getString("hoursShort");
			} else {
				unit = Resources.get().getString("hours");
			}
		} else if (SMARTATTRIBUTE_WearRangeDelta == attribute) {
			if (shortFormat) {
				unit = Resources.get().getString("percentShort");
			} else unit = Resources.get().getString("percent");
		}
		return unit;
	}
	
	public static HashMap<String, Integer> getAPMLevelData() {
		HashMap<String, Integer> APMLevelData = new HashMap<String, Integer>();
		APMLevelData.put(APM_LEVEL_MIN_POWER_STANDBY_STR, APM_LEVEL_MIN_POWER_STANDBY);
		APMLevelData.put(APM_LEVEL_INTR_POWER_STANDBY_STR, APM_LEVEL_INTR_POWER_STANDBY);
		APMLevelData.put(APM_LEVEL_MIN_POWER_WO_STANDBY_STR, APM_LEVEL_MIN_POWER_WO_STANDBY);
		APMLevelData.put(APM_LEVEL_INT_POWER_WO_STANDBY_STR, APM_LEVEL_INT_POWER_WO_STANDBY);
		APMLevelData.put(APM_LEVEL_MAX_PERFORMANCE_STR, APM_LEVEL_MAX_PERFORMANCE);
		return APMLevelData;
	}
	
	public static String APMLevelToStr(int APMLevelNo) {
		if (APMLevelNo == APM_LEVEL_MIN_POWER_STANDBY)
			return APM_LEVEL_MIN_POWER_STANDBY_STR;
		else if (APMLevelNo > APM_LEVEL_MIN_POWER_STANDBY &&
				APMLevelNo < APM_LEVEL_MIN_POWER_WO_STANDBY)
			return APM_LEVEL_INTR_POWER_STANDBY_STR;
		else if (APMLevelNo == APM_LEVEL_MIN_POWER_WO_STANDBY)
			return APM_LEVEL_MIN_POWER_WO_STANDBY_STR;
		else if (APMLevelNo > APM_LEVEL_MIN_POWER_WO_STANDBY && 
				APMLevelNo < APM_LEVEL_MAX_PERFORMANCE)
				return APM_LEVEL_INT_POWER_WO_STANDBY_STR;
		return APM_LEVEL_MAX_PERFORMANCE_STR;
	}

	public static String getCachingModeString(int mode) {
		switch (mode) {
		case 0:
			return Resources.get().getString("writeThru");
		case 1:
			return Resources.get().getString("writeAround");
		case 2:
			return Resources.get().getString("writeBack");
		default:
			return null;
		}
	}
	
	public static ArrayList<DiskInformation> getHDDiskInfoList(List<HDDInformation> list){
		ArrayList<DiskInformation> infoList = new ArrayList<DiskInformation>();
		for(HDDInformation info :list) {
			DiskInformation diskinfo=new DiskInformation();
			diskinfo.deviceId = info.deviceId;
			diskinfo.deviceOSName = info.hddName;
			diskinfo.modelNumber = info.hddName.trim();
			diskinfo.size=info.size;
			diskinfo.configured = (info.configuredState == 0);
			diskinfo.licensed = true;
			infoList.add(diskinfo);
		}
		return infoList;
		
	}
	
	public static class CheckBoxItem extends JPanel {
		private static final long serialVersionUID = 1L;
		public JCheckBox checkBox;
        private ImageIcon selImage = null;
        private ImageIcon normalImage = null;

		public CheckBoxItem(String text, boolean state) {
        	setOpaque(false);
            
        	if (selImage == null)
                selImage = loadImageIcon("images/chekbox_select.png");
    		if (normalImage == null)
                normalImage = loadImageIcon("images/chekbox_normal.png");
            if (checkBox == null)
            	checkBox = new JCheckBox(normalImage);

            checkBox.addItemListener(new ItemListener()
            {
                @Override
				public void itemStateChanged(ItemEvent e)
                {
                    if (e.getStateChange() == ItemEvent.SELECTED)
                        checkBox.setIcon(selImage);
                    else
                        checkBox.setIcon(normalImage);
                }
            });

            checkBox.setText(text);
            checkBox.setOpaque(false);
            checkBox.setSelected(state);
            add(checkBox);
        }
    }
	
	public static class RadioButtonItem extends JRadioButton {
		private static final long serialVersionUID = 1L;
        private ImageIcon selImage = null;
        private ImageIcon normalImage = null;
        private ImageIcon hoverImage = null;

		public RadioButtonItem(String text, Boolean selected) {
        	setOpaque(false);
        	if (selImage == null)
                selImage = loadImageIcon("images/radio_button_selected.png");
    		if (normalImage == null)
                normalImage = loadImageIcon("images/radio_button_normal.png");
    		if (hoverImage == null)
                hoverImage = loadImageIcon("images/radio_button_hover.png");

            setText(text);
            setSelected(selected);
            if (this.isSelected())
                setIcon(selImage);
            else
                setIcon(normalImage);

            this.addItemListener(new ItemListener()
            {
                @Override
				public void itemStateChanged(ItemEvent e)
                {
                    if (e.getStateChange() == ItemEvent.SELECTED)
                        setIcon(selImage);
                    else
                        setIcon(normalImage);
                }
            });

            this.addMouseListener(new MouseListener() {

				@Override
				public void mouseClicked(MouseEvent arg0) {
				}

				@Override
				public void mouseEntered(MouseEvent arg0) {
					if (!isSelected())
		            setIcon(hoverImage);
				}

				@Override
				public void mouseExited(MouseEvent arg0) {
					if (!isSelected())
		            setIcon(normalImage);
				}

				@Override
				public void mousePressed(MouseEvent arg0) {
				}

				@Override
				public void mouseReleased(MouseEvent arg0) {
				}
            });
        }
    }
	
    public static class WindowMoveListener implements MouseListener, MouseMotionListener {
	    JComponent target;
	    Window frame;
	 
	    Point startDrag;
	    Point startLoc;
	 
	    public WindowMoveListener(JComponent target, Window frame) {
	      this.target = target;
	      this.frame = frame;
	    }
	 
	    Point getScreenLocation(MouseEvent e) {
	      Point cursor = e.getPoint();
	      Point target_location = this.target.getLocationOnScreen();
	      return new Point((int) (target_location.getX() + cursor.getX()), (int) (target_location.getY() + cursor.getY()));
	    }
	 
	    @Override
		public void mouseClicked(MouseEvent e) {
	    }
	 
	    @Override
		public void mouseEntered(MouseEvent e) {
	    }
	 
	    @Override
		public void mouseExited(MouseEvent e) {
	    }
	 
	    @Override
		public void mousePressed(MouseEvent e) {
	      startDrag = this.getScreenLocation(e);
	      startLoc = this.frame.getLocation();
	    }
	 
	    @Override
		public void mouseReleased(MouseEvent e) {
	    }
	 
	    @Override
		public void mouseDragged(MouseEvent e) {
	      if (startDrag == null || startLoc == null) {
	        return;
	      }
	 
	      Point current = this.getScreenLocation(e);
	      Point offset = new Point((int) current.getX() - (int) startDrag.getX(), (int) current.getY() - (int) startDrag.getY());
	 
	      Point newLocation = new Point((int) (startLoc.getX() + offset.getX()), (int) (startLoc.getY() + offset.getY()));
	      this.frame.setLocation(newLocation);
	    }
	 
	    @Override
		public void mouseMoved(MouseEvent e) {
	    }
    }
}
