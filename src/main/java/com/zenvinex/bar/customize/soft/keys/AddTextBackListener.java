package com.zenvinex.bar.customize.soft.keys;

import android.view.View;

/**
 * The back icon of AddTextActivity: closes the screen.
 */
class AddTextBackListener implements View.OnClickListener {
    private final AddTextActivity activity;

    AddTextBackListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only finishes; nothing on this screen is saved by the back icon.
        activity.finish();
    }
}
