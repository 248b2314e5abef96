package com.zenvinex.bar.customize.soft.keys;

/**
 * "Ok" of the dialog ImageSlideSettingsActivity shows when the storage permission was denied for
 * good: opens the app's settings page, as CameraRationaleOkListener does.
 */
class StorageRationaleOkListener extends CameraRationaleOkListener {

    StorageRationaleOkListener(ImageSlideSettingsActivity activity) {
        // Adds nothing; the same app settings page is opened for storage.
        super(activity);
    }
}
