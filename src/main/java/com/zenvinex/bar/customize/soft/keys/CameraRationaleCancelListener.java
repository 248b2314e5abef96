package com.zenvinex.bar.customize.soft.keys;

import android.content.DialogInterface;

/**
 * "Cancel" of the dialog ImageSlideSettingsActivity shows when the camera permission was denied
 * for good: closes the dialog, leaving the permission denied.
 */
class CameraRationaleCancelListener implements DialogInterface.OnClickListener {
    CameraRationaleCancelListener(ImageSlideSettingsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses; no new request is made, so the permission stays denied.
        dialog.dismiss();
    }
}
