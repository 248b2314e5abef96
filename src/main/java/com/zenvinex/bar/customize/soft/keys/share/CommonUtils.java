package com.zenvinex.bar.customize.soft.keys.share;

import android.content.Context;

/**
 * Shared static ad and selection state; no locks.
 */
public class CommonUtils {
    public static boolean isEmojiSelected;
    /**
     * The last colour picked in BGColorActivity or ButtonColorActivity.
     */
    public static int lastPickedColor;
    /**
     * The position of the effect picked in EffectAdapter.
     */
    public static int selectedIndex;
    public static boolean isEffectSelected;

    /**
     * Ads show unless "is_ads_removed" is stored as true in the default preferences.
     */
    public static boolean shouldShowAds(Context context) {
        // Only a stored true turns ads off. Any other value keeps them on.
        return !PrefsHelper.getBoolean2(context, "is_ads_removed");
    }
}
