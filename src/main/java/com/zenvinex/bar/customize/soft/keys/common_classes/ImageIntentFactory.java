package com.zenvinex.bar.customize.soft.keys.common_classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds the camera-or-gallery pick intent and reads the picked image back from its result.
 */
public class ImageIntentFactory {

    /**
     * A chooser over the gallery (any image) that also offers the camera.
     */
    public static Intent createPickIntent(Context context, String title) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        Intent chooser = Intent.createChooser(galleryIntent, title);
        // The camera is offered as an extra choice. Its result comes back as a bitmap, which
        // getResultUri handles.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        return chooser;
    }

    /**
     * The Uri of the picked image, or null. A gallery pick hands back its Uri; the camera hands
     * back a bitmap under "data", which is saved as "picked.jpg" in the cache directory.
     */
    public static Uri getResultUri(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        // A gallery pick carries its Uri, which is returned as it is.
        if (data.getData() != null) {
            return data.getData();
        }
        Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return null;
        }
        // Every camera pick overwrites this one file, so a later pick replaces what an earlier Uri
        // points to.
        File file = new File(context.getCacheDir(), "picked.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG scale.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e("ImageIntentFactory", "getResultUri: " + e.getMessage());
            return null;
        }
        return Uri.fromFile(file);
    }
}
