package com.zenvinex.bar.customize.soft.keys;

import android.view.View;
import android.widget.Toast;

/**
 * The see-through view over the controls of ImageSlideSettingsActivity while the slide is off;
 * a tap on it explains why they do not respond.
 */
class ImageSlideTransparentListener implements View.OnClickListener {
    private final ImageSlideSettingsActivity activity;

    ImageSlideTransparentListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Catches taps meant for the dimmed controls, so those taps only raise this short message.
        Toast.makeText(activity, R.string.enable_image_slide_first, Toast.LENGTH_SHORT).show();
    }
}
