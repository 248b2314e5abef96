package com.zenvinex.bar.customize.soft.keys;

import android.view.View;

/**
 * The back icon of AnimationActivity: closes the screen.
 */
class AnimationBackListener implements View.OnClickListener {
    private final AnimationActivity activity;

    AnimationBackListener(AnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only finishes; nothing on this screen is saved by the back icon.
        activity.finish();
    }
}
