package com.zenvinex.bar.customize.soft.keys;

import android.view.View;

/**
 * The back icon of AddTextActivity: closes the screen.
 */
class BackClickListener2 implements View.OnClickListener {
    private final AddTextActivity activity;

    BackClickListener2(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
