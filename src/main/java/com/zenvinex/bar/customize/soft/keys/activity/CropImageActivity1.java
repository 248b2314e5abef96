package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.fragment.CropFragmentFactory;
import com.zenvinex.bar.customize.soft.keys.util.CropSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen hosting CropFragmentFactory, which loads the picture at CommonUtils.pickedImage and
 * hands the crop back through returnCroppedBitmap before it finishes this activity.
 */
public class CropImageActivity1 extends AppCompatActivity {

    /**
     * True when ImageSlideSettingsActivity started this screen; only then is the crop kept as a
     * slide.
     */
    private boolean fromSlideSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // A caller that leaves out is_from_start gets false, so its crop is not written to the
        // folder.
        fromSlideSettings = getIntent().getBooleanExtra("is_from_start", false);
        // ImageSlideSettingsActivity leaves its picture in CropSettings.imageUri; the other callers
        // have already set pickedImage.
        if (fromSlideSettings) {
            CommonUtils.pickedImage = CropSettings.imageUri;
        }
        // The fragment retains itself, so after a configuration change the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_crop, CropFragmentFactory.newInstance()).commit();
        }
    }

    /**
     * Called by CropFragmentFactory with the cropped picture, just before it finishes this
     * activity. A crop for the image slide is written as a new PNG into the private
     * "NavigationBar" folder that ImageSlideSettingsActivity lists.
     */
    public void returnCroppedBitmap(Bitmap cropped) {
        if (fromSlideSettings) {
            File folder = getApplicationContext().getDir("NavigationBar", Context.MODE_PRIVATE);
            // The milliseconds in the name keep crops made one after another from overwriting each
            // other.
            File file = new File(folder, "crop_" + System.currentTimeMillis() + ".png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                // A failed write is only logged; RESULT_OK is still set below.
                Log.e("CropImageActivity1", "returnCroppedBitmap: " + e.getMessage());
            }
        }
        // Set for every caller, whether or not a file was written.
        setResult(RESULT_OK);
    }
}
