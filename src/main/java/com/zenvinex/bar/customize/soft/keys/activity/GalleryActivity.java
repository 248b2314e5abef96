/*
 * Hosts a single PhotoFragment in a frame container and decides where closing leads, using the
 * "start" intent extra copied into the static fromMain flag. onCreate first records the screen
 * size into shared static fields. Then, only when restartAppIfNeeded returns true, it binds views
 * and shows the fragment. If ads are allowed, it also sets up an animated more-app button that
 * becomes visible once the application-wide interstitial is loaded. Tapping that button shows the
 * interstitial and, after it closes, starts loading the next one.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.fragment.PhotoFragment;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.NextLinkOpener;

public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = GalleryActivity.class.getSimpleName();
    /**
     * Set in bindViews and returned by getInstance. It is static and onDestroy does not reset it,
     * so it keeps the last activity that reached bindViews.
     */
    public static GalleryActivity instance;
    private FrameLayout fragmentContainer;
    private ImageView closeButton;
    /**
     * Static, so all instances share it. readIntentAndShowFragment overwrites it from the "start"
     * extra, and onCloseFace and onBackPressed branch on it.
     */
    public static Boolean fromMain = true;
    private Activity activity;
    private FirebaseAnalytics analytics;
    private ImageView moreAppButton,blastButton;
    private Boolean active = true;
    String notePrimary = "";
    String noteSecondary = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        activity = this;
        analytics = FirebaseAnalytics.getInstance(activity);

        storeScreenSize();

        // Everything below runs only when restartAppIfNeeded returns true. On false the layout is
        // set but no views are bound, no fragment is added, and closeButton, moreAppButton and
        // blastButton stay null.
        if (com.zenvinex.bar.customize.soft.keys.common.CommonUtils.restartAppIfNeeded(this)) {
            placeholder();
            bindViews();

            readIntentAndShowFragment();
            // The more-app button and interstitial loading are set up only while shouldShowAds
            // allows ads. Otherwise the button keeps whatever visibility the layout gives it and
            // has no click listener.
            if (CommonUtils.shouldShowAds(activity)) {
                initMoreApp();
            }
        }
    }

    private void initMoreApp() {
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        // The button starts hidden; only the loaded paths of loadInterstitialAd make it visible.
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
        // The cast holds only while animation_list_filling is an animation-list drawable. The
        // animation is started now, so it is already running when the button is later shown.
        AnimationDrawable starAnim = (AnimationDrawable) moreAppButton.getBackground();
        starAnim.start();
        moreAppButton.setOnClickListener(this);
        loadInterstitialAd();
    }

    /**
     * Stores the display width in pixels in galleryScreenWidth and the height in galleryScreenHeight. On a
     * 1080x1920 display a reader of those fields gets 1080 and 1920.
     */
    private void storeScreenSize() {
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        com.zenvinex.bar.customize.soft.keys.common.CommonUtils.galleryScreenWidth = size.x;
        com.zenvinex.bar.customize.soft.keys.common.CommonUtils.galleryScreenHeight = size.y;
    }
    /**
     * Takes a View, the form used for layout onClick handlers, and only hands this activity to
     * NextLinkOpener.openNextLink.
     */
    public void initShareIntent(View view) {
        NextLinkOpener.openNextLink(this);

    }


    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);

        fragmentContainer = findViewById(R.id.simpleFrameLayout);

        instance = this;
    }

    private void readIntentAndShowFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // getBooleanExtra falls back to true when the extra is absent, so a launch without
            // "start" reopens MainActivity on close.
            fromMain = intent.getBooleanExtra("start", true);
        }

        // replace in showFragment swaps out any fragment the container already holds, including
        // one restored from savedInstanceState, so each onCreate ends with a fresh PhotoFragment.
        showFragment(PhotoFragment.newInstance());
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.simpleFrameLayout, fragment);
        // open transition
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit only schedules the transaction; the fragment is attached when the main thread
        // runs it, not before this method returns.
        fragmentTransaction.commit();
    }

    /**
     * Reopens MainActivity with CLEAR_TOP only when this screen was opened from it. Unlike
     * onBackPressed, albumImagePaths is left untouched.
     */
    public void onCloseFace(View view) {
        if (fromMain) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task instead
            // of stacking a second copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    private void placeholder() {
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Reuses the application-wide interstitial when interstitialAd.isLoaded() returns true. Otherwise the
     * old object gets a null listener and is dropped along with adRequest. initAds then builds a
     * new one, which must exist before the listener is attached or the call throws.
     */
    private void loadInterstitialAd() {

        if (MainApplication.getInstance().interstitialAd.isLoaded()){
            Log.e("if","if");
            moreAppButton.setVisibility(View.VISIBLE);
        } else {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().initAds();
            MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load","load");
                    moreAppButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    moreAppButton.setVisibility(View.GONE);
                    // A failed load calls loadInterstitialAd again. Because the ad is not loaded,
                    // that call discards this object and builds another, so failures keep retrying
                    // immediately.
                    loadInterstitialAd();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both calls only request a collection; the runtime may skip it.
        System.gc();
        Runtime.getRuntime().gc();
    }


    public static GalleryActivity getInstance(){

        return instance;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, but the MainActivity start below still
        // goes through. albumImagePaths is cleared on both paths.
        super.onBackPressed();
        if (fromMain) {

        Intent intent = new Intent(this, com.zenvinex.bar.customize.soft.keys.activity.MainActivity.class);
            com.zenvinex.bar.customize.soft.keys.common.CommonUtils.albumImagePaths.clear();
        startActivity(intent);
       finish();
    } else {
            com.zenvinex.bar.customize.soft.keys.common.CommonUtils.albumImagePaths.clear();
        finish();
    }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Only the more-app button reaches this case; initMoreApp is the only place that gives
            // a view this listener.
            case R.id.iv_more_app:

                // Swaps the more-app button for the animated blast view while the interstitial is
                // being shown.
                moreAppButton.setVisibility(View.GONE);
                blastButton.setVisibility(View.VISIBLE);
                AnimationDrawable starAnim1= (AnimationDrawable) blastButton.getBackground();

                starAnim1.start();

                // showInterstitial's result picks the branch. On true, this new listener replaces
                // the one set in loadInterstitialAd, so that listener's retry on failure no longer
                // applies to this ad object.
                if(MainApplication.getInstance().showInterstitial()) {
                    MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Once the ad is dismissed, both views are hidden and the filling
                            // animation is restarted on a freshly set background.
                            // loadInterstitialAd then fetches the next ad and shows the button
                            // again when it loads.
                            super.onAdClosed();
                            Log.e("ad cloced","ad closed");
                            blastButton.setVisibility(View.GONE);
                            moreAppButton.setVisibility(View.GONE);
                            moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
                            AnimationDrawable starAnim = (AnimationDrawable) moreAppButton.getBackground();
                            starAnim.start();
                            loadInterstitialAd();

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("fail","fail");
                            blastButton.setVisibility(View.GONE);
                            moreAppButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("loaded","loaded");
                            blastButton.setVisibility(View.GONE);
                            moreAppButton.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // When nothing was shown, both views are hidden and no new load is started.
                    // The button stays gone until the next onCreate runs initMoreApp.
                    Log.e("else","else");
                    blastButton.setVisibility(View.GONE);
                    moreAppButton.setVisibility(View.GONE);
                }
                break;

        }
    }
}
