package com.zenvinex.bar.customize.soft.keys;

import android.content.Context;
import android.widget.SeekBar;

/**
 * The slide duration bar of ImageSlideSettingsActivity. As on the other screens, the value is
 * taken only when the user lets go, and a progress of 0 is raised to 1; it is stored as
 * "slide_duration" in the "app" store, where the screen reads it on start.
 */
class SlideSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ImageSlideSettingsActivity activity;

    SlideSeekBarListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A duration of 0 is never stored: released at 0, the bar moves to 1 and 1 is saved.
        if (seekBar.getProgress() == 0) {
            seekBar.setProgress(1);
        }
        // apply writes in the background; the value is read when the screen starts.
        activity.getSharedPreferences("app", Context.MODE_MULTI_PROCESS).edit().putInt("slide_duration", seekBar.getProgress()).apply();
    }
}
