package com.zenvinex.bar.customize.soft.keys;

import android.content.Context;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;

/**
 * The on/off switch of ImageSlideSettingsActivity: stores "image_slide_enable" in the "app" store,
 * where the screen reads it on start, and enables or dims the controls the same way the screen's
 * own setControlsEnabled does (0.8 alpha and the transparent overlay while off).
 */
class SlideToggleListener implements OnToggledListener {
    private final ImageSlideSettingsActivity activity;

    SlideToggleListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(ToggleableView toggleableView, boolean isOn) {
        activity.getSharedPreferences("app", Context.MODE_MULTI_PROCESS).edit().putBoolean("image_slide_enable", isOn).commit();
        View addView = activity.findViewById(R.id.ivAddText);
        View imagesView = activity.findViewById(R.id.rv_images);
        View durationView = activity.findViewById(R.id.sbDur);
        addView.setEnabled(isOn);
        imagesView.setEnabled(isOn);
        durationView.setEnabled(isOn);
        float alpha = isOn ? 1.0f : 0.8f;
        addView.setAlpha(alpha);
        imagesView.setAlpha(alpha);
        durationView.setAlpha(alpha);
        activity.findViewById(R.id.viewTr).setVisibility(isOn ? View.GONE : View.VISIBLE);
    }
}
