package com.selnobex.management.consumer;

import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.OverlayIcon;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Contains the resources used in FSM
 */
public class Resources {
    private static ResourceBundle instance = null;
    private static HashMap<Integer, OverlayIcon> statusVsIconsMap = new HashMap<Integer, OverlayIcon>();

    private Resources(){
    }

    /**
     * Get the singleton instance of the resource bundle
     * @return resources
     */
    public static ResourceBundle get(){
        if(instance == null)
            instance = ResourceBundle.getBundle("fsm", Locale.getDefault());
        return instance;
    }

    public static int getSSDCombinedStatus(DiskInformation di){
        switch(di.overallHealthStatus){
            case 1: case 3:
                return 0;
            case 2: case 4:
                return 1;
            case 5:
                return 2;
            default:
                return 3; 
        }
    }

    public static ImageIcon iconFromOverallState(DiskInformation di) {
        int status = getSSDCombinedStatus(di);

        OverlayIcon oi = statusVsIconsMap.get(status);
        if(null != oi)
            return oi;

        oi = new OverlayIcon(Utils.loadImageIcon("images/base_ssd.png"));

        switch(status){
            case 0:
                oi.add(Utils.loadImageIcon("images/status_good.png"));
                break;

            case 1:
                oi.add(Utils.loadImageIcon("images/status_bad.png"));
                break;

            case 2:
                oi.add(Utils.loadImageIcon("images/status_warning.png"));
                break;
                
            default:
                oi.add(Utils.loadImageIcon("images/status_unknown.png"));
                break;
        }

        statusVsIconsMap.put(status, oi);
        return oi;
    }

    public static ImageIcon getDiskTypeIcon(DiskInformation di){
        ImageIcon icon = new ImageIcon(ClassLoader.getSystemResource("images/SSD_Generic.png"));
        if(di.deviceType == 4){
            // BarraCuda
            icon = new ImageIcon(ClassLoader.getSystemResource("images/SSD_BarraCuda.png"));
        }else if(di.deviceType == 2){
            // Nytro
            icon = new ImageIcon(ClassLoader.getSystemResource("images/SSD_Nytro.png"));
        }
        return icon;
    }

}
