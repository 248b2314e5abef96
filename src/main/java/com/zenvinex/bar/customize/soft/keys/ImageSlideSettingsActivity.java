/*
 * Settings screen for an image slideshow: a toggle and a duration seek bar read from the "app"
 * preferences, and a horizontal list of image files from the app-private "NavigationBar"
 * directory. Adding an image runs through a permission check, then a picker started with request
 * code 234, then CropImageActivity1 started with 501. onResume then reloads the file list so new
 * crops appear. The static activity field, set in onCreate, is what the permission helpers and the
 * picker launch use, so they need onCreate to have run.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.angads25.toggle.LabeledSwitch;
import com.zenvinex.bar.customize.soft.keys.adapter.ImageFileAdapter;
import com.zenvinex.bar.customize.soft.keys.activity.CropImageActivity1;
import com.zenvinex.bar.customize.soft.keys.common_classes.ImageIntentFactory;
import com.zenvinex.bar.customize.soft.keys.share.AdPolicy;
import com.zenvinex.bar.customize.soft.keys.util.CropSettings;

import java.io.File;

public class ImageSlideSettingsActivity extends AppCompatActivity {
    /**
     * Static, so it holds the most recently created instance until another one replaces it.
     */
    public static Activity activity;
    public static Boolean showAdOnResume= true;
    ImageView moreAppView,blastView;
    private LabeledSwitch slideToggle;
    private SeekBar durationSeekBar;
    private RecyclerView imagesRecycler;
    private View transparentView;
    /**
     * Separate request codes let onRequestPermissionsResult tell a camera request (34) from a
     * storage request (35).
     */
    final int storagePermissionRequest = 35, cameraPermissionRequest = 34;
    /**
     * Returns false after firing a request; the outcome then arrives in
     * onRequestPermissionsResult, which launches the picker itself when the code is
     * storagePermissionRequest and both permissions are granted.
     */
    final boolean checkStoragePermission(int permissionRequestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        permissionRequestCode);
                return false;
        }
        return true;

    }
    private void loadImageList() {
        // Context.getDir creates the directory when needed, so the early return below is reached
        // only if that creation failed.
        File rootFile = getApplicationContext().getDir("NavigationBar", Context.MODE_PRIVATE);
        if (!rootFile.exists()) {
            Log.e("PathCrops", "no files dir");
            return;
        }
        File[] imageFiles = rootFile.listFiles();

        // With no files the method returns before setAdapter, so the recycler keeps whatever
        // adapter it already had.
        if (imageFiles.length == 0) {
            Log.e("PathCrops", "no files");
            return;
        }
        Log.e("PathCrops", "setting adapter");
        Log.e("PathCrops", "no files: " + imageFiles.length);
        // A fresh adapter over the current file array is built on every resume.
        imagesRecycler.setAdapter(new ImageFileAdapter(imageFiles, this, rootFile));

    }
    private void initViews() {
        durationSeekBar=findViewById(R.id.sbDur);
        slideToggle = findViewById(R.id.image_slide_toggle);
        moreAppView = findViewById(R.id.iv_moreapp);
        blastView = findViewById(R.id.iv_blast);
        imagesRecycler=findViewById(R.id.rv_images);
        transparentView=findViewById(R.id.viewTr);
        // Context.getColor(int) exists only from API 23, so older devices keep the switch's
        // default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            slideToggle.setColorOn(getColor(R.color.switch_color_on));
            slideToggle.setColorOff(getColor(R.color.switch_color_off));
        }
        // One stored flag, default false, sets both the switch and whether the other controls are
        // usable, so the screen opens matching the saved state.
        slideToggle.setOn(getSharedPreferences("app", Context.MODE_MULTI_PROCESS).getBoolean("image_slide_enable",false));
        setControlsEnabled(getSharedPreferences("app", Context.MODE_MULTI_PROCESS).getBoolean("image_slide_enable",false));
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The progress is set while the max is still the default 100; a stored value above 10 is
        // clamped only by the setMax(10) that follows.
        durationSeekBar.setProgress(getSharedPreferences("app", Context.MODE_MULTI_PROCESS).getInt("slide_duration",3));
        durationSeekBar.setMax(10);

        if (com.zenvinex.bar.customize.soft.keys.share.CommonUtils.shouldShowAds(this)) {

            Log.e("BGColorActivity", "onCreate: show " );
            // Hidden until showInterstitialAd sees a loaded ad; the cast requires the background
            // resource to be an animation list.
            moreAppView.setVisibility(View.GONE);
            moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppView.getBackground();
            frameAnimation.start();
            showInterstitialAd();
        }
    }

    final void showInterstitialAd() {
        try {
            if (MainApplication.getInstance().interstitialAd != null) {
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("isLoaded", "if");
                    moreAppView.setVisibility(View.VISIBLE);
                } else {
                    // Not loaded yet: drop the old ad, create a new one and wait for it to load
                    MainApplication.getInstance().interstitialAd.setAdListener((com.google.android.gms.ads.AdListener) null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
                    MainApplication.getInstance().initAds();
                    // If initAds leaves interstitialAd null, the exception is caught below and no
                    // listener is set.
                    MainApplication.getInstance().interstitialAd.setAdListener(new ImageSlideAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Must run after initViews, which assigns slideToggle, durationSeekBar, moreAppView and
     * transparentView; calling it earlier would hit null fields.
     */
    private void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new ImageSlideBackListener(this));

        findViewById(R.id.ivAddText).setOnClickListener(new ImageSlideAddImageListener(this));

        slideToggle.setOnToggledListener(new SlideToggleListener(this));
        durationSeekBar.setOnSeekBarChangeListener(new SlideSeekBarListener(this));

        moreAppView.setOnClickListener(new ImageSlideMoreAppListener(this));

        // transparentView is visible only while setControlsEnabled(false) is in effect, so this
        // listener handles taps made while the controls are disabled.
        transparentView.setOnClickListener(new ImageSlideTransparentListener(this));
    }

    /**
     * Returns false after requesting the camera permission; the outcome is handled in
     * onRequestPermissionsResult under the given code.
     */
    final boolean checkCameraPermission(int permissionRequestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
            return false;
        }
        return true;

    }
    final void showImageSourceDialog() {
        Dialog cGDialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, or Dialog throws.
        cGDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cGDialog.setContentView(R.layout.dlg_camera_gallery);
        cGDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cGDialog.setCancelable(true);
        cGDialog.setCanceledOnTouchOutside(true);
        try {
            // A failure to show is swallowed, and the option listeners below are attached anyway.
            cGDialog.show();
        }
        catch (Exception e){

        }

        (cGDialog.findViewById(R.id.tv_camera)).setOnClickListener(new CameraDialogCameraListener(this, cGDialog));
        (cGDialog.findViewById(R.id.tv_gallery)).setOnClickListener(new CameraDialogGalleryListener(this, cGDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode", "resultCode :" + resultCode);
        // 234 is the picker result: the uri is resolved, stored in CropSettings.imageUri and
        // handed to the crop screen under 501.
        if (resultCode ==RESULT_OK && requestCode == 234) {
            Uri destination = ImageIntentFactory.getResultUri(this, requestCode, resultCode, data);
            // Cleared first so a uri from an earlier pick is not reused when this result resolves
            // to null.
            CropSettings.imageUri = "";
            if (destination != null) {
                CropSettings.imageUri = String.valueOf(destination);
                // commit writes synchronously, so crop_from is already false in storage when
                // CropImageActivity1 starts; the permission path sets it to true just before
                // opening the picker.
                getSharedPreferences("app", Context.MODE_MULTI_PROCESS).edit().putBoolean("crop_from", false).commit();
                Intent intent = new Intent(this, CropImageActivity1.class);
                intent.putExtra("is_from_start",true);
                startActivityForResult(intent, 501);
            }
        } else if (resultCode == RESULT_OK && requestCode == 501) {
            Log.e("contentDescription", "onActivityResult: In 501");
            AdPolicy.activityResultReturned = true;
        } else {
            AdPolicy.activityResultReturned = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slide_settings);
        // Assigned before initViews and setListeners so the static reference is in place before
        // any listener is created.
        activity = this;
        initViews();
        setListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Grant state is re-read with checkSelfPermission rather than from grantResults, so each
        // branch follows what the system reports now.
        if (requestCode == cameraPermissionRequest) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Before the picker opens, pickStarted is set and crop_from is committed as true;
                // onActivityResult later switches crop_from to false.
                CropSettings.pickStarted = true;
                getSharedPreferences("app", Context.MODE_MULTI_PROCESS).edit().putBoolean("crop_from", true).commit();

                Intent intent = ImageIntentFactory.createPickIntent(activity, "");
                activity.startActivityForResult(intent, 234);
            } else {
                // shouldShowRequestPermissionRationale is true after an ordinary denial, so the
                // request is simply repeated. It is false once the user has chosen not to be asked
                // again, which leads to the explanatory dialog instead.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequest);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("Permission required")
                            .setMessage("Camera permission required for getting image")
                            .setNegativeButton("Cancel", new CameraRationaleCancelListener(this))
                            .setPositiveButton("Ok", new CameraRationaleOkListener(this))
                            .create()
                            .show();
                }
            }
        } else if (requestCode == storagePermissionRequest) {
            // Both write and read must now be granted; either one alone falls to the denial
            // branch.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                CropSettings.pickStarted = true;
                getSharedPreferences("app", Context.MODE_MULTI_PROCESS).edit().putBoolean("crop_from", true).commit();
                Intent intent = ImageIntentFactory.createPickIntent(activity, "");
                activity.startActivityForResult(intent, 234);
            } else {
                // Only the write permission decides between re-requesting and the dialog, though
                // both are requested again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            storagePermissionRequest);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("Permission required")
                            .setMessage("Storage permission required for getting image")
                            .setNegativeButton("Cancel", new StorageRationaleCancelListener(this))
                            .setPositiveButton("Ok", new StorageRationaleOkListener(this))
                            .create()
                            .show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so images saved by the crop screen appear once it returns.
        loadImageList();
        if (com.zenvinex.bar.customize.soft.keys.share.CommonUtils.shouldShowAds(this)) {
            if (showAdOnResume){
                showInterstitialAd();
            }
        }
        else
        {
            // moreAppView exists here because initViews runs in onCreate, before the first
            // onResume.
            moreAppView.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling dims the add button, the image list and the seek bar to 0.8 alpha and shows
     * transparentView; enabling restores full alpha and hides it. A stored image_slide_enable of
     * false, as read in initViews, leaves all three at 0.8.
     */
    void setControlsEnabled(Boolean enabled)
    {
        findViewById(R.id.ivAddText).setEnabled(enabled);
        imagesRecycler.setEnabled(enabled);
        durationSeekBar.setEnabled(enabled);
        if (enabled)
        {
            findViewById(R.id.ivAddText).setAlpha(1.0f);
            transparentView.setVisibility(View.GONE);
            imagesRecycler.setAlpha(1.0f);
            durationSeekBar.setAlpha(1.0f);
        }
        else
        {
            findViewById(R.id.ivAddText).setAlpha(0.8f);
            transparentView.setVisibility(View.VISIBLE);
            imagesRecycler.setAlpha(0.8f);
            durationSeekBar.setAlpha(0.8f);

        }
    }

}
