package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Stand-in for the SimpleCropView library (not served by any registry): told the uri the cropped
 * image was written to by CropImageView.startCrop, or that writing failed.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
