/*
 * Provides shared UI resources: a lazily loaded localized string bundle and disk icons derived
 * from DiskInformation. getSSDCombinedStatus folds the library's health codes into four status
 * values, iconFromOverallState builds and caches one overlay icon per status, and getDiskTypeIcon
 * picks a product image by device type.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.model.DiskInformation;
import com.selnobex.management.consumer.ui.OverlayIcon;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import aldazo.AldazoLibrary;

/**
 * Contains the resources used in FSM
 */
public class Resources {
    /**
     * Loaded on the first get() call with the default locale at that moment; later locale changes
     * do not reload it.
     */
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

    /**
     * Two health codes map to good, two to bad and one to warning; any other code, including
     * unlisted values, yields SSDSTATUS_UNKNOWN.
     */
    public static int getSSDCombinedStatus(DiskInformation di){
        switch(di.overallHealthStatus){
            case AldazoLibrary.SF_PD_OVERALL_HEALTH_T.SF_PD_OVERALL_HEALTH_GOOD: case AldazoLibrary.SF_PD_OVERALL_HEALTH_T.SF_PD_OVERALL_HEALTH_GOOD_BASED_ON_ATTRIBUTE_CHECK:
                return Utils.SSDSTATUS_GOOD;
            case AldazoLibrary.SF_PD_OVERALL_HEALTH_T.SF_PD_OVERALL_HEALTH_FAILURE_EXPECTED_SOON: case AldazoLibrary.SF_PD_OVERALL_HEALTH_T.SF_PD_OVERALL_HEALTH_BAD_BASED_ON_ATTRIBUTE_CHECK:
                return Utils.SSDSTATUS_BAD;
            case AldazoLibrary.SF_PD_OVERALL_HEALTH_T.SF_PD_OVERALL_HEALTH_WARNING_BASED_ON_ATTRIBUTE_CHECK:
                return Utils.SSDSTATUS_WARNING;
            default:
                return Utils.SSDSTATUS_UNKNOWN; 
        }
    }

    public static ImageIcon iconFromOverallState(DiskInformation di) {
        int status = getSSDCombinedStatus(di);

        // Every disk with the same combined status receives the same shared icon instance, and
        // images are loaded only on the first request for that status.
        OverlayIcon oi = statusVsIconsMap.get(status);
        if(null != oi)
            return oi;

        // The status image is layered over the common base SSD image.
        oi = new OverlayIcon(Utils.loadImageIcon("images/base_ssd.png"));

        switch(status){
            case Utils.SSDSTATUS_GOOD:
                oi.add(Utils.loadImageIcon("images/status_good.png"));
                break;

            case Utils.SSDSTATUS_BAD:
                oi.add(Utils.loadImageIcon("images/status_bad.png"));
                break;

            case Utils.SSDSTATUS_WARNING:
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
        // The generic image is the fallback and is replaced only for the two recognised device
        // types; these images are looked up through the system class loader rather than
        // Utils.loadImageIcon.
        ImageIcon icon = new ImageIcon(ClassLoader.getSystemResource("images/SSD_Generic.png"));
        if(di.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_ALBANY){
            // BarraCuda
            icon = new ImageIcon(ClassLoader.getSystemResource("images/SSD_BarraCuda.png"));
        }else if(di.deviceType == AldazoLibrary.SF_PD_DEVICE_TYPE_T.SF_DEV_DEVICE_TYPE_TITAN){
            // Nytro
            icon = new ImageIcon(ClassLoader.getSystemResource("images/SSD_Nytro.png"));
        }
        return icon;
    }

}
