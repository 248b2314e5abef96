package com.zenvinex.bar.customize.soft.keys;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the interstitial that ImageSlideSettingsActivity.showInterstitialAd has just rebuilt:
 * a loaded ad shows the more-apps button; a failed load hides it and rebuilds the ad again at once.
 */
class ImageSlideAdListener extends AdListener {
    private final ImageSlideSettingsActivity activity;

    ImageSlideAdListener(ImageSlideSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        activity.moreAppView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        activity.moreAppView.setVisibility(View.GONE);
        activity.showInterstitialAd();
    }
}
