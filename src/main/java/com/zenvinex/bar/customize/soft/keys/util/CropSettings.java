package com.zenvinex.bar.customize.soft.keys.util;

/**
 * Static state of the image slide pick-and-crop flow.
 */
public class CropSettings {
    /**
     * The picked image as a Uri string, for the crop screen; "" when none.
     */
    public static String imageUri = "";
    /**
     * Set when ImageSlideSettingsActivity starts a pick.
     */
    public static boolean pickStarted;
}
