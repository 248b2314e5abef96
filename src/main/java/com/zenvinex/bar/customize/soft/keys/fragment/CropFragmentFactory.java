/*
 * Drives a single crop session. The image chosen elsewhere is read from the static
 * CommonUtils.pickedImage and decoded by Glide into the CropImageView. The user then switches crop
 * frames with ten mode buttons, rotates, or presses Done. Done runs startCrop, whose crop callback
 * stores the profile image path and may wait for an interstitial ad to close. It then passes the
 * bitmap to CropImageActivity1 and finishes that activity along with any live GalleryActivity.
 * Loading and saving show a ProgressDialogFragment that hideProgress finds again by the tag
 * "ProgressDialog", and onPause drops the shown image so onResume can reload it from pickedImage.
 */
package com.zenvinex.bar.customize.soft.keys.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.isseiaoki.simplecropview.CropImageView;
import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.CropImageActivity1;
import com.zenvinex.bar.customize.soft.keys.activity.GalleryActivity;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.common.LayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Crop screen. It loads the image at CommonUtils.pickedImage into a CropImageView and lets the user
 * pick a crop mode or rotate. It then saves the result, records its path in shared preferences and
 * returns the bitmap before closing.
 */
public class CropFragmentFactory extends Fragment {
    /**
     * Opened in onCreate, so it is set before cropCallback writes the image path into it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Holds the Done button, assigned just before cropImage runs; cropCallback reads it for the
     * accessibility announcement, so it must be set before a crop is started.
     */
    private View clickedView = null;
    ///////////// Variables //////////
    private List<String> tempList = new ArrayList<>();
    private CropImageView cropImageView;
    public static CropFragmentFactory newInstance() {
        CropFragmentFactory myFragment = new CropFragmentFactory();
        // The argument bundle stays empty; the image to crop comes from CommonUtils.pickedImage
        // instead of arguments.
        myFragment.setArguments(new Bundle());
        Log.e("WhenCalled", "getInstance: 1" );
        return myFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes and onCreate is not repeated, so
        // sharedPreferences and progressDialog carry over while the view and cropImageView are
        // bound again in onViewCreated.
        setRetainInstance(true);
        Log.e("WhenCalled", "getInstance: 2" );
        // This "AppSharedPref" file is separate from the
        // "app" file PreferenceFragment opens, and the crop result is written here under
        // "ImagePath".
        sharedPreferences=  getActivity().getSharedPreferences(
                "AppSharedPref", Context.MODE_MULTI_PROCESS);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("WhenCalled", "getInstance: 3" );
        // Inflated with no parent, so the XML root's layout parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_main_for_crop, null, false);
        // The mode buttons are kept in fields so resetButtonColors and the click handler can
        // recolor them; bindViews later looks up the same ids again to attach the listener.
        fitImageButton = view.findViewById(R.id.buttonFitImage);
        ratio1x1Button = view.findViewById(R.id.button1_1);
        ratio3x4Button = view.findViewById(R.id.button3_4);
        ratio4x3Button = view.findViewById(R.id.button4_3);
        ratio9x16Button = view.findViewById(R.id.button9_16);
        ratio16x9Button = view.findViewById(R.id.button16_9);
        freeButton = view.findViewById(R.id.buttonFree);
        customButton = view.findViewById(R.id.buttonCustom);
        circleButton = view.findViewById(R.id.buttonCircle);
        circleSquareButton = view.findViewById(R.id.buttonShowCircleButCropAsSquare);
        initToolbar(view);
        return view;
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        TextView textView = toolbar.findViewById(R.id.tv_back);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                // overridePendingTransition must follow finish for the left-in, right-out
                // animation to apply to this close.
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("WhenCalled", "getInstance: 4" );
        // bindViews must run first because it assigns cropImageView and rootLayout, which the next
        // lines use.
        bindViews(view);
        LayoutUtils.adjustLayout(rootLayout);
        // A freshly inflated CropImageView has no bitmap, so this load runs on each view creation.
        if (cropImageView.getImageBitmap() == null) {
            if (CommonUtils.pickedImage != null)
            {
                // A new dialog from CommonUtils is made unless one is already showing; it is kept
                // in progressDialog so onResourceReady can dismiss it.
                if (progressDialog==null || progressDialog.isShowing()==false)
                {
                    progressDialog= CommonUtils.showProgressDialog(getActivity());
                }
                Log.e("TAG", "image uri1111:==>" + CommonUtils.pickedImage);
                // Glide decodes for a 300 by 300 target and skips its memory and disk caches, so
                // each call reads the source again; the bitmap arrives later through
                // onResourceReady.
                Glide.with(this).load(CommonUtils.pickedImage)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).override(300, 300)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                cropImageView.setImageBitmap(resource);
                                if(progressDialog !=null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
            else
            {
                // In this branch pickedImage is null, and a dialog is shown only if one already
                // exists and is hidden.
                if (progressDialog!=null && progressDialog.isShowing()==false)
                {
                    progressDialog= CommonUtils.showProgressDialog(getActivity());
                }
                Glide.with(this).load(CommonUtils.pickedImage)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).override(300, 300)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                cropImageView.setImageBitmap(resource);
                                Log.e("CropDebug", "image uri1111:==>" + CommonUtils.pickedImage);
                                if(progressDialog !=null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
        }

        // Starts with an 8:1 custom frame, where the width is eight times the height, until a mode
        // button replaces it; this runs whether or not the image has loaded yet.
        cropImageView.setCustomRatio(8, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes restart the load behind a progress dialog, and loadCallback hides it
        // on success or error; the second code first passes the result intent through the
        // library's ensureUriPermission.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            showProgress();
            cropImageView.startLoad(data.getData(), loadCallback);
        } else if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            showProgress();
            cropImageView.startLoad(com.isseiaoki.simplecropview.util.Utils.ensureUriPermission(getContext(), data), loadCallback);
        }
    }

    /**
     * Every clickable control shares clickListener, which dispatches on the view id.
     */
    private void bindViews(View view) {
        cropImageView = view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        view.findViewById(R.id.button1_1).setOnClickListener(clickListener);
        view.findViewById(R.id.button3_4).setOnClickListener(clickListener);
        view.findViewById(R.id.button4_3).setOnClickListener(clickListener);
        view.findViewById(R.id.button9_16).setOnClickListener(clickListener);
        view.findViewById(R.id.button16_9).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);
        rootLayout = view.findViewById(R.id.layout_root);
    }

    private boolean isViewActive;
    private LinearLayout rootLayout;


    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    ((CropImageActivity1)getActivity()).onBackPressed();
                    break;
                case R.id.buttonDone:
                    // Clears the album paths shared through CommonUtils and records the pressed
                    // view for cropCallback, then starts the crop.
                    CommonUtils.albumImagePaths.clear();
                    clickedView = v;
                    cropImage();
                    break;
                case R.id.buttonFitImage:
                    // Each mode case clears all ten highlights, colors its own button with
                    // colorPrimary and then changes the frame, so exactly one mode button stays
                    // highlighted; the rotate cases leave the highlight alone.
                    resetButtonColors();
                    fitImageButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    resetButtonColors();
                    ratio1x1Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    resetButtonColors();
                    ratio3x4Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    resetButtonColors();
                    ratio4x3Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    resetButtonColors();
                    ratio9x16Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    resetButtonColors();
                    ratio16x9Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    resetButtonColors();
                    freeButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonCustom:
                    resetButtonColors();
                    customButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // A fixed 7:5 frame; for example, a crop 700 pixels wide is 500 pixels tall.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    resetButtonColors();
                    circleButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetButtonColors();
                    circleSquareButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.buttonRotateLeft:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                default:
                    break;
            }
        }
    };
    ///// Utility Methods /////
    public void cropImage() {
        // startCrop writes to getOutputUri; cropCallback receives the bitmap, and saveCallback
        // reports the file save and hides the dialog.
        showProgress();
        cropImageView.startCrop(getOutputUri(), cropCallback, saveCallback);
    }
    public void showProgress() {
        // Each call adds a new dialog fragment under the tag that hideProgress looks up;
        // commitAllowingStateLoss lets this run even after the activity has saved its state.
        ProgressDialogFragment f = ProgressDialogFragment.newInstance();
        getFragmentManager().beginTransaction().add(f, "ProgressDialog").commitAllowingStateLoss();
    }
    public void hideProgress() {
        // Returns quietly when isAdded() is false or getFragmentManager() gives null, so a callback arriving late does
        // nothing. If no dialog with the tag exists, nothing happens either.
        if (!isAdded()) { return; }
        FragmentManager mgr = getFragmentManager();
        if (mgr == null) { return; }
        ProgressDialogFragment f = (ProgressDialogFragment) mgr.findFragmentByTag("ProgressDialog");
        if(f != null) { getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }
    public Uri getOutputUri() {
        // Every crop targets the same cache file named "cropped".
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }
    ///// Button Actions /////
    public Button fitImageButton;
    public Button ratio1x1Button;
    public Button ratio3x4Button;
    public Button ratio4x3Button;
    public Button ratio9x16Button;
    public Button ratio16x9Button;
    public Button freeButton;
    public Button customButton;
    public Button circleButton;
    public Button circleSquareButton;
    /**
     * Sets all ten mode buttons back to windowBackground so that the caller can then highlight
     * exactly one.
     */
    private void resetButtonColors() {
        fitImageButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio1x1Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio3x4Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio4x3Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio9x16Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio16x9Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        freeButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        customButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        circleButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        circleSquareButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));
    }
    ///// Image Loading / Saving Callbacks /////
    private final com.isseiaoki.simplecropview.callback.LoadCallback loadCallback = new com.isseiaoki.simplecropview.callback.LoadCallback() {
        // Both outcomes only close the progress dialog.
        @Override public void onSuccess() {
            hideProgress();
        }
        @Override public void onError() {
            hideProgress();
        }
    };
    private final com.isseiaoki.simplecropview.callback.CropCallback cropCallback = new com.isseiaoki.simplecropview.callback.CropCallback() {
        @Override
        public void onSuccess(final Bitmap cropped) {
            // The stored value is the returned path with "/profile.jpeg" appended; for example,
            // "/data/x" becomes "/data/x/profile.jpeg".
            String path= CommonUtils.saveProfileImage(cropped);
            Log.e("CropFile", "onSuccess: "+path );
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString("ImagePath",path+"/profile.jpeg");
            editor.apply();
            // Makes the Done button announce "WallPaper" through accessibility.
            clickedView.setContentDescription("WallPaper");
            clickedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // When an interstitial is shown, finishing waits for onAdClosed; that handler also
            // clears the listener, the ad and the request fields, and calls initAds to start a new
            // ad setup.
            if (MainApplication.getInstance().showInterstitial()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MainApplication.getInstance().interstitialAd.setAdListener(null);
                        MainApplication.getInstance().interstitialAd = null;
                        MainApplication.getInstance().adRequest = null;
                        MainApplication.getInstance().initAds();
                        finishWithCroppedBitmap(cropped);
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
            } else {
                // With no ad shown, the screen finishes at once.
                finishWithCroppedBitmap(cropped);
                Log.e("NotShow", "onSuccess: MainApplication");
            }
        }
        @Override public void onError() { }
    };
    private final com.isseiaoki.simplecropview.callback.SaveCallback saveCallback = new com.isseiaoki.simplecropview.callback.SaveCallback() {
        // Either outcome of writing the output file closes the progress dialog.
        @Override public void onSuccess(Uri outputUri) {
            hideProgress();
        }
        @Override public void onError() {
            hideProgress();
        }
    };
    private final int minSdk = 23;
    private ProgressDialog progressDialog;
    private void finishWithCroppedBitmap(Bitmap cropped) {
        // The gallery screen is closed through its static instance first. The cast then requires
        // the host to be CropImageActivity1, which receives the bitmap before it is finished.
        if (GalleryActivity.instance != null) {
            GalleryActivity.instance.finish();
        }
        ((CropImageActivity1) getActivity()).returnCroppedBitmap(cropped);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts ad setup whenever the application instance exists and no interstitial is ready.
        if(MainApplication.getInstance() != null  && !MainApplication.getInstance().isInterstitialReady()){
            MainApplication.getInstance().initAds();
        }
        // Reloads after onPause has cleared the image; unlike the load in onViewCreated, this one
        // shows no progress dialog.
        if(cropImageView.getImageBitmap() == null && CommonUtils.pickedImage != null){
            Glide.with(CropFragmentFactory.this).load(CommonUtils.pickedImage)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).override(300, 300)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            cropImageView.setImageBitmap(resource);
                        }
                    });
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clears the shown image while paused; onResume reloads it from pickedImage whenever the
        // view then reports no bitmap.
        cropImageView.setImageDrawable(null);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewActive = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // These calls only request finalization and collection; the VM decides whether they
        // actually run.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
