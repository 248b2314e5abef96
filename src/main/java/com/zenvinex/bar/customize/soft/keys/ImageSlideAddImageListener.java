package com.zenvinex.bar.customize.soft.keys;

import android.view.View;

/**
 * The add icon of ImageSlideSettingsActivity: asks whether the new picture comes from the camera
 * or the gallery.
 */
class ImageSlideAddImageListener implements View.OnClickListener {
    private final ImageSlideSettingsActivity activity;

    ImageSlideAddImageListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only opens the choice; permission checks happen in the camera and gallery listeners of
        // the dialog.
        activity.showImageSourceDialog();
    }
}
