package com.zenvinex.bar.customize.soft.keys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "Ok" of the dialog ImageSlideSettingsActivity shows when the storage permission was denied for
 * good: the system no longer asks, so this opens the app's settings page, where it can be granted.
 */
class StorageRationaleOkListener implements DialogInterface.OnClickListener {
    private final ImageSlideSettingsActivity activity;

    StorageRationaleOkListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
