/*
 * Wraps the "app" SharedPreferences file in an instance whose getters hand the caller's default
 * straight through and whose setters stage each value with apply(). The key fields are plain
 * strings, so callers pass a field such as textSlideX instead of a literal. Nothing checks that a
 * key passed in is one of these fields.
 */
package com.zenvinex.bar.customize.soft.keys.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the text slide, text list and battery settings in the "app" store, which the
 * settings screens also open directly. Each key field holds its own name in lower_snake_case.
 */
public class PreferenceHelper {
    public final String textSlideOn = "text_slide_on";
    public final String textSlideColor = "text_slide_color";
    public final String textSlideSize = "text_slide_size";
    public final String textSlideSpeed = "text_slide_speed";
    public final String textSlideAnim = "text_slide_anim";
    public final String textSlideX = "text_slide_x";
    public final String textSlideY = "text_slide_y";
    public final String textViewWidth = "text_view_width";
    public final String textViewHeight = "text_view_height";
    public final String textListKey = "text_list_key";
    public final String batteryIndicatorOn = "battery_indicator_on";
    public final String batteryX = "battery_x";
    public final String batteryY = "battery_y";
    public final String indicatorColor = "indicator_color";
    public final String indicatorTextSize = "indicator_text_size";
    public final String barColor = "bar_color";
    public final String barThickness = "bar_thickness";
    public final String barTransparency = "bar_transparency";
    public final String barPosition = "bar_position";

    private SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process has written
        // it since it was last read.
        this.preferences = context.getSharedPreferences("app", Context.MODE_MULTI_PROCESS);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk later. A read right after
        // this call sees the value, but a process killed before the write can lose it.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        // The default comes back only when the key is absent. A key stored under another type,
        // such as a string, makes the platform throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
