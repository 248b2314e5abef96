/*
 * Closes ImageSlideSettingsActivity when its back icon is tapped.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.view.View;

/**
 * The back icon of ImageSlideSettingsActivity: closes the screen.
 */
class ImageSlideBackListener implements View.OnClickListener {
    private final ImageSlideSettingsActivity activity;

    ImageSlideBackListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing is saved here; the toggle and duration bar store their values as they change.
        activity.finish();
    }
}
