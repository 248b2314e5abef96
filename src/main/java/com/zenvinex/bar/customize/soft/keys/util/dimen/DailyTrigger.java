package com.zenvinex.bar.customize.soft.keys.util.dimen;

import android.content.SharedPreferences;

public class DailyTrigger {
    /**
     * Returns false on the very first call and only records hour and date; later calls return true
     * when the stored hour or the stored date differs from the arguments, and record the new ones.
     */
    public static boolean shouldShow(SharedPreferences prefs, int hour, int date) {
        if (prefs.getBoolean("first_open", true)) {
            prefs.edit().putBoolean("first_open", false).putInt("last_hour", hour).putInt("last_date", date).apply();
        } else {
            int lastHour = prefs.getInt("last_hour", -1);
            if (lastHour == -1 || lastHour != hour) {
                prefs.edit().putInt("last_hour", hour).putInt("last_date", date).apply();
                return true;
            }
            int lastDate = prefs.getInt("last_date", -1);
            if (lastDate == -1 || lastDate != date) {
                prefs.edit().putInt("last_hour", hour).putInt("last_date", date).apply();
                return true;
            }
        }
        return false;
    }
}
