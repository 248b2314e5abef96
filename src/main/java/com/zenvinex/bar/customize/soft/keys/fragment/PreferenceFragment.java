/*
 * Shows the settings from R.xml.preferences, removes the navbar_Effect_Preference entry on devices
 * below Lollipop, and on each resume asks MainApplication to set up ads when no interstitial is
 * ready.
 */
package com.zenvinex.bar.customize.soft.keys.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;

public class PreferenceFragment extends PreferenceFragmentCompat {
    public SharedPreferences sharedPreferences;

    @Override
    public void onResume() {
        super.onResume();
        if(!MainApplication.getInstance().isInterstitialReady()){
            MainApplication.getInstance().initAds();
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            PreferenceScreen root = (PreferenceScreen) findPreference("preferenceScreen");
            // The entry is looked up under the root screen keyed "preferenceScreen", and it is
            // removed only when that lookup finds it.
            if (root.findPreference("navbar_Effect_Preference") != null) {
                root.removePreference(getPreferenceManager().findPreference("navbar_Effect_Preference"));
            }
        }
        // This "app" file is separate from the "AppSharedPref"
        // file used by the crop screen.
        sharedPreferences = getActivity().getSharedPreferences(
                "app", Context.MODE_PRIVATE);
    }
}
