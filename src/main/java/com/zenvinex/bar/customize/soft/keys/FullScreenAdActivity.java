package com.zenvinex.bar.customize.soft.keys;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.model.AdModel;

import java.io.File;

/**
 * Full-screen picture of one promoted app, started by SplashHomeActivity over the next screen.
 * The picture is the saved image CommonUtils.fullAdImageFiles at pageIndex or, when no images were
 * saved, the Base64 picture of CommonUtils.fullAdModels at pageIndex. A tap on it opens the app's
 * store link; the close button finishes.
 */
public class FullScreenAdActivity extends AppCompatActivity {
    private ImageView adImage;
    private String appLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the picture covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_ad);
        adImage = findViewById(R.id.iv_full_ad);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both lists are read at the same index, so a page number means the same slot in either.
        int index = CommonUtils.pageIndex;
        // Saved files take precedence: any index inside fullAdImageFiles uses the file, even when
        // fullAdModels also has an entry there.
        if (index < CommonUtils.fullAdImageFiles.size()) {
            // The file is named after the app's package with "_" for ".", as SplashHomeActivity
            // saved it; the link comes from the ad with that package.
            File file = CommonUtils.fullAdImageFiles.get(index);
            Glide.with(this).load(file).into(adImage);
            // For example a package a.b.c saved as a_b_c.jpg gives "a_b_c" here. The replace
            // removes ".jpg" anywhere in the name.
            appLink = findAppLink(file.getName().replace(".jpg", ""));
        } else if (index < CommonUtils.fullAdModels.size()) {
            AdModel ad = CommonUtils.fullAdModels.get(index);
            // The Base64 picture is held in the category field. Bytes that do not decode to an
            // image give a null bitmap, which leaves the view empty.
            byte[] bytes = Base64.decode(ad.getCategory(), Base64.DEFAULT);
            adImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            appLink = ad.getAppLink();
        } else {
            // No picture at this index in either list.
            finish();
            return;
        }

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appLink stays null when no selected ad matches the file name, and then a tap
                // does nothing.
                if (appLink != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
                }
            }
        });
    }

    /**
     * Returns the store link of the ad in CommonUtils.selectedAds whose package, written with "_"
     * for ".", is fileName, or null when there is none.
     */
    private String findAppLink(String fileName) {
        for (AdModel ad : CommonUtils.selectedAds) {
            // Compared in the "_" form because the file name cannot be turned back into the
            // package: an underscore there may stand for either character.
            if (ad.getPackageName().replace(".", "_").equals(fileName)) {
                return ad.getAppLink();
            }
        }
        return null;
    }
}
