/*
 * Keeps four process-wide polling and logging settings in public static fields, which other code
 * reads and assigns directly. A static initializer loads them once, when the class is first used,
 * from a properties file under the user's home directory; any value it cannot read keeps its
 * declared default. Callers change the fields and then call writeSettings, which saves all four
 * and, only after a successful write, hands them to the native library through setParamsToLib.
 * getString formats the current values for display.
 */
package aldazo;

import com.selnobex.management.consumer.model.LibInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ALDAZOSettings {
    /**
     * These keys are shared by the loader and writeSettings, so renaming one loses the values
     * already saved under the old key.
     */
    private static final String SMART_POLL_PROPERTY = "fsm.smartpoll.freq" ;
    private static final String EVENT_POLL_PROPERTY = "fsm.eventpoll.freq" ;
    private static final String LOG_DATA_PROPERTY = "fsm.logData" ;
    private static final String IGNORE_DEVICE_PROPERTY = "fsm.ignoreDevice" ;
    public static int smartPollingFrequencyInMin=30;
    public static int eventPollingFrequencyInSec=5;
    public static boolean ignoreDeviceInPowerSaveMode = false;
    public static boolean logData = true;
    /**
     * This path is relative; getSettingsFile resolves it against the user.home system property.
     */
    private static final String SETTINGS_FILE = "SeaToolsSSD" + File.separatorChar + ".fsm_settings" ;
    
    static {
        File settingsFile = getSettingsFile() ;
        // Until writeSettings first creates the file, every field keeps its declared default.
        if (settingsFile.exists()) {
            Properties settings = new Properties() ;
            try {
                FileInputStream in = new FileInputStream(settingsFile) ;
                settings.load(in) ;
                in.close() ;
                // The current default is passed as the fallback, so a missing key keeps it. A
                // non-numeric value throws, which leaves this field and every later one at its
                // default, while fields already parsed keep their file values.
                smartPollingFrequencyInMin=Integer.parseInt(settings.getProperty(SMART_POLL_PROPERTY, "" + smartPollingFrequencyInMin)) ;
                eventPollingFrequencyInSec=Integer.parseInt(settings.getProperty(EVENT_POLL_PROPERTY, "" + eventPollingFrequencyInSec)) ;
                // A missing boolean key yields false here rather than the field's default, because
                // Boolean.parseBoolean(null) returns false.
                logData = Boolean.parseBoolean(settings.getProperty(LOG_DATA_PROPERTY));
                ignoreDeviceInPowerSaveMode = Boolean.parseBoolean(settings.getProperty(IGNORE_DEVICE_PROPERTY));
            } catch (FileNotFoundException e) {
                e.printStackTrace() ;
            } catch (IOException e) {
                e.printStackTrace() ;
            } catch (NumberFormatException e) {
                e.printStackTrace() ;
            }
            
        }
    }
    
    public static File getSettingsFile() {
        return new File(System.getProperty("user.home") + File.separator + SETTINGS_FILE) ;
    }
    
    public static void writeSettings(){
        File settingsFile = getSettingsFile() ;
        try {
            // Opening the stream truncates any existing file, so every key is rewritten from the
            // current field values.
            FileOutputStream out = new FileOutputStream(settingsFile) ;
            Properties p = new Properties() ;
            p.setProperty(SMART_POLL_PROPERTY, "" + smartPollingFrequencyInMin) ;
            p.setProperty(EVENT_POLL_PROPERTY, "" + eventPollingFrequencyInSec) ;
            p.setProperty(LOG_DATA_PROPERTY, "" + logData) ;
            p.setProperty(IGNORE_DEVICE_PROPERTY, "" + ignoreDeviceInPowerSaveMode) ;
            try {
                p.store(out, "SeaTools SSD Settings") ;
                out.flush() ;
            } finally {
                out.close() ;
            }
            // This line is reached only if storing succeeded; after an IOException the values are
            // not passed to the library.
            setParamsToLib();
        } catch (IOException e) {
            e.printStackTrace() ;
        }
    }

    /**Set above settings to lib. It is called automatically when settings are saved.*/
    public static boolean setParamsToLib() {
        return LibInterface.getInstance().setALDAZOParams(logData, ignoreDeviceInPowerSaveMode,  
                smartPollingFrequencyInMin, eventPollingFrequencyInSec);
    }

    public static String getString() {
        StringBuffer sb=new StringBuffer();
        sb.append("ALDAZO Settings\n");
        sb.append("======================================================================\n");
        // A frequency of zero is shown as disabled. For example, 0 prints "disabled" and 30 prints
        // "30 minutes.".
        sb.append("SMART Polling frequency         : "+(smartPollingFrequencyInMin==0?"disabled\n":
                (smartPollingFrequencyInMin+" minutes.\n")));
        sb.append("Event Polling frequency         : "+(eventPollingFrequencyInSec==0?"disabled\n":
                (eventPollingFrequencyInSec+" seconds.\n")));
        sb.append("Log Data                        : "+logData+"\n");
        sb.append("Ignore device in power save mode: "+ignoreDeviceInPowerSaveMode+"\n");
        sb.append("======================================================================\n");
        return sb.toString();
    }
}
