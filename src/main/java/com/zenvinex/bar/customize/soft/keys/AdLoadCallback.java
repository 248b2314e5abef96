package com.zenvinex.bar.customize.soft.keys;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the interstitial that TextSlideShowActivity.loadAd has just rebuilt: a loaded ad shows
 * the more-apps button; a failed load hides it and rebuilds the ad again at once.
 */
class AdLoadCallback extends AdListener {
    private final TextSlideShowActivity activity;

    AdLoadCallback(TextSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        activity.moreAppImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        activity.moreAppImage.setVisibility(View.GONE);
        activity.loadAd();
    }
}
