package com.zenvinex.bar.customize.soft.keys.activity;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Listener that BatterySettingActivity attaches to a freshly built interstitial: the more-apps
 * button appears once the ad has loaded, and a failed load hides it and starts another load.
 */
class AdLoadCallback extends AdListener {

    private final BatterySettingActivity activity;

    AdLoadCallback(BatterySettingActivity activity) {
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
        // Same retry as the other screens: every failure rebuilds the ad and tries again.
        activity.loadAd();
    }
}
