package com.zenvinex.bar.customize.soft.keys;

/**
 * "Cancel" of the dialog ImageSlideSettingsActivity shows when the storage permission was denied
 * for good: closes the dialog, as CameraRationaleCancelListener does.
 */
class StorageRationaleCancelListener extends CameraRationaleCancelListener {

    StorageRationaleCancelListener(ImageSlideSettingsActivity activity) {
        // Adds nothing; the dialog only closes, and storage stays denied.
        super(activity);
    }
}
