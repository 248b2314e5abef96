package com.isseiaoki.simplecropview.callback;

/**
 * Stand-in for the SimpleCropView library (not served by any registry): told when
 * CropImageView.startLoad has shown the image or failed.
 */
public interface LoadCallback {
    void onSuccess();

    void onError();
}
