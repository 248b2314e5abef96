package com.zenvinex.bar.customize.soft.keys;

import android.content.Context;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;

/**
 * The on/off switch of ImageSlideSettingsActivity: stores "image_slide_enable" in the "app" store,
 * where the screen reads it on start, and enables or dims the controls through the screen's own
 * setControlsEnabled.
 */
class SlideToggleListener implements OnToggledListener {
    private final ImageSlideSettingsActivity activity;

    SlideToggleListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(ToggleableView toggleableView, boolean isOn) {
        // commit is written before the controls change, so the stored state already matches what
        // the screen shows.
        activity.getSharedPreferences("app", Context.MODE_MULTI_PROCESS).edit().putBoolean("image_slide_enable", isOn).commit();
        // The screen's own method enables or dims its controls; this listener only passes isOn.
        activity.setControlsEnabled(isOn);
    }
}
