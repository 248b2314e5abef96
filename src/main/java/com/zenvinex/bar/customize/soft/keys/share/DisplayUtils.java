package com.zenvinex.bar.customize.soft.keys.share;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen density helpers.
 */
public class DisplayUtils {

    /**
     * Names the density bucket of the screen: "LDPI", "MDPI", "HDPI", "XHDPI", "XXHDPI" or
     * "XXXHDPI". A density between two buckets counts as the higher one.
     */
    public static String getDensityName() {
        // Resources.getSystem() gives the metrics of the whole screen, without any app's
        // configuration override.
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // For example, 400 dpi lies between XHIGH (320) and XXHIGH (480), so it reports XXHDPI.
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            return "LDPI";
        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "MDPI";
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return "HDPI";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "XHDPI";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "XXHDPI";
        }
        return "XXXHDPI";
    }
}
