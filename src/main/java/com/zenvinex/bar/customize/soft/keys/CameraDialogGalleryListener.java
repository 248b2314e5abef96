package com.zenvinex.bar.customize.soft.keys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinex.bar.customize.soft.keys.common_classes.ImageIntentFactory;
import com.zenvinex.bar.customize.soft.keys.util.CropSettings;

/**
 * The gallery choice of ImageSlideSettingsActivity's picture dialog. The dialog closes first; with
 * storage access granted the pick starts at once (request 234), otherwise storage is asked for with
 * the screen's storage request code and onRequestPermissionsResult starts it.
 */
class CameraDialogGalleryListener implements View.OnClickListener {
    private final ImageSlideSettingsActivity activity;
    private final Dialog dialog;

    CameraDialogGalleryListener(ImageSlideSettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closed before the check, so the dialog is gone whether or not storage is asked for.
        dialog.cancel();
        if (activity.checkStoragePermission(activity.storagePermissionRequest)) {
            CropSettings.pickStarted = true;
            // commit rather than apply, so crop_from is on disk before the picker opens and the
            // result comes back.
            activity.getSharedPreferences("app", Context.MODE_MULTI_PROCESS).edit().putBoolean("crop_from", true).commit();
            Intent intent = ImageIntentFactory.createPickIntent(activity, "");
            // 234 is the request code the result of this pick must carry.
            activity.startActivityForResult(intent, 234);
        }
    }
}
