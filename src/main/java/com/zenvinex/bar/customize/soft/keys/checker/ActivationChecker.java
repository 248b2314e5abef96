package com.zenvinex.bar.customize.soft.keys.checker;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenvinex.bar.customize.soft.keys.service.NavigationBarService;

/**
 * Tells whether the user has switched on the navigation bar accessibility service.
 */
public class ActivationChecker {

    /**
     * True when NavigationBarService is among the enabled accessibility services in
     * Settings.Secure; the setting is a ':'-separated list of flattened component names.
     */
    public static boolean isActivated(Context context) {
        String enabledServices = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The value is null when the setting is unset. That counts as not activated.
        if (enabledServices == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, NavigationBarService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabledServices);
        for (String name : splitter) {
            // Entries are compared as ComponentName values, so the short ".Class" and full class
            // forms both match. An entry that cannot be parsed gives null and never matches.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
