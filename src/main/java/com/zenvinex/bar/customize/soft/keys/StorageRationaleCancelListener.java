package com.zenvinex.bar.customize.soft.keys;

import android.content.DialogInterface;

/**
 * "Cancel" of the dialog ImageSlideSettingsActivity shows when the storage permission was denied
 * for good: closes the dialog, leaving the permission denied.
 */
class StorageRationaleCancelListener implements DialogInterface.OnClickListener {
    StorageRationaleCancelListener(ImageSlideSettingsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
