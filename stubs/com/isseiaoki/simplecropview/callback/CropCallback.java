package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for the SimpleCropView library (not served by any registry): receives the cropped
 * bitmap from CropImageView.startCrop, or is told it failed.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}
