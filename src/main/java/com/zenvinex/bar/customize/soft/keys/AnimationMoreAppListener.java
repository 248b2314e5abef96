package com.zenvinex.bar.customize.soft.keys;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The more-apps button of AnimationActivity: plays the blast animation and shows the loaded
 * interstitial. While the ad is up, showAdOnResume is false, so onResume does not reload it;
 * closing the ad sets it back and loads the next one.
 */
class AnimationMoreAppListener implements View.OnClickListener {
    private final AnimationActivity activity;

    AnimationMoreAppListener(AnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnimationActivity.showAdOnResume = false;
        activity.moreAppView.setVisibility(View.GONE);
        activity.blastView.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation = (AnimationDrawable) activity.blastView.getBackground();
        frameAnimation.start();

        if (MainApplication.getInstance().showInterstitial()) {
            MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad closed", "ad closed");
                    activity.blastView.setVisibility(View.GONE);
                    activity.moreAppView.setVisibility(View.GONE);
                    AnimationActivity.showAdOnResume = true;
                    activity.showInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    activity.blastView.setVisibility(View.GONE);
                    activity.moreAppView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("loaded", "loaded");
                    AnimationActivity.showAdOnResume = false;
                    activity.blastView.setVisibility(View.GONE);
                    activity.moreAppView.setVisibility(View.GONE);
                }
            });
        } else {
            Log.e("else", "else");
            activity.blastView.setVisibility(View.GONE);
            activity.moreAppView.setVisibility(View.GONE);
        }
    }
}
