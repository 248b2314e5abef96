package com.zenvinex.bar.customize.soft.keys.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static get/save helpers over the app's default SharedPreferences, the same store
 * SharedPreferencesHelper writes. Plain saves use apply(); the Sync variant uses commit().
 */
public class PrefsHelper {

    /**
     * These strings are the stored key names. Renaming one orphans the value already saved under
     * the old name, and reads then return their defaults.
     */
    public static final String bgColorNameKey = "bg_color_name";
    public static final String buttonColorNameKey = "button_color_name";
    public static final String buttonColorPositionKey = "button_color_position";
    public static final String borderColorPositionKey = "border_color_position";
    public static final String topBottomKey = "top_bottom";

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply() updates memory at once and writes to disk later, so a read right after sees the
        // value, but a process kill can lose it.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Writes with commit(), so the value is on disk when this returns.
     */
    public static void saveBooleanSync(Context context, String key, boolean value) {
        // commit() blocks the calling thread on the disk write, so this belongs off the main
        // thread when it can be.
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Returns 0 when the key is not set.
     */
    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    /**
     * Returns "" when the key is not set.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        // defaultValue comes back unchanged for an unset key, so a null default yields null.
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * Returns false when the key is not set.
     */
    public static boolean getBoolean2(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    /**
     * Same as getBoolean2: false when the key is not set.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean2(context, key);
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Tells an unset key from one saved as its default, which the getters above cannot do.
     */
    public static boolean hasKey(Context context, String key) {
        return getPrefs(context).contains(key);
    }
}
