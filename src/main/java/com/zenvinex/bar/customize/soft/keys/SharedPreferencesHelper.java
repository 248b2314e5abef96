/*
 * Wraps the app's default SharedPreferences and writes boolean values. A null key is rejected with
 * NullPointerException before any edit starts.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {

    private String defaultValue = "";
    private SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setBoolean(String key, boolean value) {
        requireKey(key);
        // apply() updates memory at once and writes to disk in the background, so a failed write
        // is not reported.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void requireKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }
}
