/*
 * Shows a three-column grid of the shared album image path list, titled with the album name taken
 * from the launching intent, with a back button and, when ads are enabled, an animated "more app"
 * button tied to the application's single interstitial ad. onCreate reads the extras first, then
 * builds the grid and finds the views, and only then binds the back click, because setupViews is
 * what assigns backView. The more-app button stays hidden until the shared interstitial reports an
 * ad loaded. Tapping it plays a blast animation while the ad shows, and starts a fresh load after
 * the ad closes. Back opens GalleryActivity and finishes this screen.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.adapter.PhotoAdapter;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.NextLinkOpener;

public class AlbumImagesActivity extends AppCompatActivity implements View.OnClickListener {

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * Set in onCreate and never cleared here, so it holds the most recently created instance.
     */
    public static AlbumImagesActivity instance = null;

    private Boolean enabled = true;

    private PhotoAdapter adapter;
    private ImageView backView;
    private ImageView moreAppView, blastView;

    private String albumName = "";
    String extraOne = "";
    String extraTwo = "";

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Static, so it is shared by every instance: true from onResume until onStop or onDestroy sets
     * it false.
     */
    public static boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_albumimages);

        instance = this;

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // setupExtras runs only when CommonUtils.restartAppIfNeeded returns true; otherwise albumName
        // stays "" and both the title and the adapter get an empty album name.
        if (com.zenvinex.bar.customize.soft.keys.common.CommonUtils.restartAppIfNeeded(this)) {
            setupExtras();
        }

        setupViews();
        // Must follow setupViews; before it backView is null and setOnClickListener would throw
        // NullPointerException.
        bindBackClick();

        // Only this call looks up moreAppView and blastView and sets the more-app listener, so
        // with ads off the more-app branch of onClick is never reached.
        if (CommonUtils.shouldShowAds(AlbumImagesActivity.this)) {
            showMoreAppButton();
        }

    }

    private void bindBackClick() {
        backView.setOnClickListener(this);
    }

    private void setupExtras() {
        // A missing extras bundle makes getExtras return null; the exception is caught and
        // albumName stays "". A bundle without the key makes getString return null instead.
        try {
            albumName = getIntent().getExtras().getString("album_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {

        recyclerView = findViewById(R.id.rcv_album_images);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The grid shows CommonUtils.albumImagePaths, a shared list, filtered or labelled by albumName;
        // setupExtras must run before this line so the adapter sees the album name.
        adapter = new PhotoAdapter(this, com.zenvinex.bar.customize.soft.keys.common.CommonUtils.albumImagePaths, albumName);
        recyclerView.setAdapter(adapter);

        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(albumName);

        backView = findViewById(R.id.iv_back);

    }

    public void initShareIntent(View view) {
        NextLinkOpener.openNextLink(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onDestroy() {
        resumed = false;
        super.onDestroy();
    }

    private void showMoreAppButton() {

        moreAppView = findViewById(R.id.iv_more_app);
        blastView = findViewById(R.id.iv_blast);
        // The button starts hidden with its filling animation already running, so it appears
        // animated as soon as loadMoreAppAd makes it visible.
        moreAppView.setVisibility(View.GONE);
        moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable frameAnimation = (AnimationDrawable) moreAppView.getBackground();
        frameAnimation.start();
        moreAppView.setOnClickListener(this);
        loadMoreAppAd();

    }

    private void loadMoreAppAd() {
        // If the shared interstitial already holds an ad, the button is shown at once and no new
        // request is made.
        if (MainApplication.getInstance().interstitialAd.isLoaded()) {
            Log.e("if", "if");
            moreAppView.setVisibility(View.VISIBLE);
        } else {
            // Recreate the interstitial.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            // Both fields are cleared before initAds, and the listener below is set on whatever
            // interstitialAd initAds assigns, so initAds must create a new one.
            MainApplication.getInstance().interstitialAd =null;
            MainApplication.getInstance().adRequest =null;
            MainApplication.getInstance().initAds();
            MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load", "load");
                    moreAppView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("fail", "fail");
                    moreAppView.setVisibility(View.GONE);
                    // Each failure hides the button and calls loadMoreAppAd again, which rebuilds
                    // the ad and request, so loading repeats until one succeeds.
                    loadMoreAppAd();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. GalleryActivity is then started with
        // "start" set to GalleryActivity.fromMain.
        super.onBackPressed();
        final Intent i = new Intent(getApplicationContext(), GalleryActivity.class);
        i.putExtra("start", GalleryActivity.fromMain);
        startActivity(i);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more_app:
                moreAppView.setVisibility(View.GONE);
                blastView.setVisibility(View.VISIBLE);
                AnimationDrawable frameAnimation1 = (AnimationDrawable) blastView.getBackground();
                frameAnimation1.start();

                // The listener is replaced only after showInterstitial reports the ad shown, so it
                // handles this ad's close or failure.
                if (MainApplication.getInstance().showInterstitial()) {
                    MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("ad cloced", "ad closed");
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                            moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
                            AnimationDrawable frameAnimation1 = (AnimationDrawable) moreAppView.getBackground();
                            frameAnimation1.start();
                            loadMoreAppAd();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("fail", "fail");
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("loaded", "loaded");
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // No ad could be shown: both views are hidden and no reload starts from here.
                    Log.e("else", "else");
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
