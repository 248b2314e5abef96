package com.zenvinex.bar.customize.soft.keys.share;

/**
 * Shared ad-screen flags and the battery bar key.
 */
public class AdPolicy {
    /**
     * Set by ImageSlideSettingsActivity whenever a started activity hands back a result.
     */
    public static boolean activityResultReturned;
    /**
     * Key of the battery bar on/off flag in the "new_pref" store.
     */
    public static final String barIndicatorKey = "bar_indicator";
}
