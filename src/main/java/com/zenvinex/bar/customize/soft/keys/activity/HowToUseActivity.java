/*
 * Shows a how-to screen that opens with an intro layout on the first visit and with the main
 * layout afterwards, using the "ActivityPREF" key as a seen-once marker. Two images are loaded
 * into it with Glide. When ads are allowed, a more-app button becomes visible once the shared
 * interstitial is loaded, and tapping it shows the ad. The static reloadAdOnResume flag keeps
 * onResume from rebuilding the ad object while that ad is up. onResume also starts the app's
 * launch activity whenever ActivationChecker reports the app is not activated.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.checker.ActivationChecker;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.DisplayUtils;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

public class HowToUseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances and outlives this activity. The ad button clears
     * it, onAdClosed sets it again, and onResume calls loadAd only while it is true.
     */
    public static Boolean reloadAdOnResume = true;
    private ImageView moreAppButton,backButton,blastButton;
    private RelativeLayout introLayout,mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_how_to_use);
        ImageView ivShow = findViewById(R.id.ivShow);
        backButton = findViewById(R.id.iv_back);
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        introLayout = findViewById(R.id.introRelative);
        mainLayout = findViewById(R.id.mainRelative);
        Log.e("DeviceResolution","onCreate: "+ DisplayUtils.getDensityName());
        // Runs before the listeners are attached; tapping the intro layout later performs the same
        // swap to the main layout.
        showIntroOrMain();
        if(CommonUtils.shouldShowAds(this)){
            // The button stays hidden until loadAd finds or receives a loaded interstitial.
            moreAppButton.setVisibility(View.GONE);
            moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable starAnim = (AnimationDrawable) moreAppButton.getBackground();
            starAnim.start();
            loadAd();
        }
        moreAppButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        Glide.with(HowToUseActivity.this)
                .load(R.drawable.img1)

                .into((ImageView) findViewById(R.id.ivHide));
        Glide.with(HowToUseActivity.this)
                .load(R.drawable.img2)

                .into(ivShow);
    }

    @Override
    public void onClick(View v) {

       // Views are matched by reference against the fields found in onCreate, not by id.
       if(v == backButton){
            finish();
        }else if(v == moreAppButton){
            // Cleared first so that an onResume while the interstitial is showing skips loadAd.
            // Otherwise loadAd could drop the ad object if isLoaded returns false.
            reloadAdOnResume = false;
            moreAppButton.setVisibility(View.GONE);
            blastButton.setVisibility(View.VISIBLE);
            AnimationDrawable starAnim1= (AnimationDrawable) blastButton.getBackground();
            starAnim1.start();
            if(MainApplication.getInstance().showInterstitial()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.e("ad cloced","ad closed");
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
                        // Set back to true before loadAd, so later resumes may reload again.
                        reloadAdOnResume = true;
                        loadAd();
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
                        // Kept false after a load reported to this listener, so onResume will not
                        // call loadAd until the ad is closed.
                        reloadAdOnResume = false;
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
                    }
                });
            } else {
                // With no ad shown, both views are hidden and reloadAdOnResume stays false, so
                // resumes no longer call loadAd.
                Log.e("else","else");
                blastButton.setVisibility(View.GONE);
                moreAppButton.setVisibility(View.GONE);
            }
        }else if(v == introLayout){
            introLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reuses a loaded shared interstitial or rebuilds it. When interstitialAd is null, nothing
     * happens and the button keeps its current visibility. Any exception is printed and swallowed.
     */
    private void loadAd() {
        try {
            if(MainApplication.getInstance().interstitialAd != null) {
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if","if");
                    moreAppButton.setVisibility(View.VISIBLE);
                } else {
                    // An ad that is not loaded is dropped. initAds must assign a new
                    // interstitialAd; if it does not, the setAdListener call below throws into the
                    // catch and no listener is attached.
                    MainApplication.getInstance().interstitialAd.setAdListener(null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
                    MainApplication.getInstance().initAds();
                    MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("load", "load");
                            moreAppButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("fail", "fail");
                            moreAppButton.setVisibility(View.GONE);
                            // A failed load calls loadAd again right away, which discards this
                            // object and requests a new one.
                            loadAd();
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When not activated, the launch intent is started with CLEAR_TOP. This activity is not
        // finished here, and the ad branch is skipped for this resume.
        if (!ActivationChecker.isActivated(this)) {
            PackageManager manager = getBaseContext().getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (CommonUtils.shouldShowAds(this)) {
                if (reloadAdOnResume) {
                    loadAd();
                }
            } else {
                // With ads off, the button is hidden on every resume, which covers a change in
                // shouldShowAds since onCreate.
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }

    private void showIntroOrMain() {
        // Only the presence of the key is checked, not its stored value. The first visit saves
        // true under it, so the intro appears once.
        if (PrefsHelper.hasKey(HowToUseActivity.this, "ActivityPREF")) {
            introLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            introLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            PrefsHelper.saveBooleanSync(HowToUseActivity.this, "ActivityPREF", true);
        }
    }
}
