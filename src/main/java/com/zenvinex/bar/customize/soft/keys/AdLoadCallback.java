package com.zenvinex.bar.customize.soft.keys;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to an interstitial a screen has just rebuilt: a loaded ad shows the screen's more-apps
 * button; a failed load hides it and rebuilds the ad again at once.
 */
public class AdLoadCallback extends AdListener {
    private final View moreAppView;
    private final Runnable reloadAd;

    /**
     * Reloads through the activity's own loadAd and shows or hides its moreAppImage.
     */
    AdLoadCallback(TextSlideShowActivity activity) {
        this(activity.moreAppImage, activity::loadAd);
    }

    public AdLoadCallback(View moreAppView, Runnable reloadAd) {
        this.moreAppView = moreAppView;
        this.reloadAd = reloadAd;
    }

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
        // Hidden while no ad is ready, so a tap cannot reach an empty ad.
        moreAppView.setVisibility(View.GONE);
        // Each failure starts a new load straight away through reloadAd.
        reloadAd.run();
    }
}
