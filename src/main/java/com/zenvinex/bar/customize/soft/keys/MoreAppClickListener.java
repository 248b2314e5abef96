/*
 * Runs the more-apps tap shared by several screens: hides the button, plays the blast frames,
 * then, when MainApplication.showInterstitial() returns true, puts a listener on the application's
 * interstitial. That listener hides the views on every outcome, and once the ad closes it restores
 * the screen's flag and runs the screen's Runnable for the next ad.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The more-apps button of a screen: plays the blast animation and shows the loaded interstitial.
 * While the ad is up, the screen's showAdOnResume is false, so onResume does not reload it;
 * closing the ad sets it back and loads the next one.
 */
abstract class MoreAppClickListener implements View.OnClickListener {
    private final View moreAppView;
    private final View blastView;
    private final Runnable showInterstitialAd;

    MoreAppClickListener(View moreAppView, View blastView, Runnable showInterstitialAd) {
        this.moreAppView = moreAppView;
        this.blastView = blastView;
        this.showInterstitialAd = showInterstitialAd;
    }

    /** Sets the screen's static showAdOnResume. */
    abstract void setShowAdOnResume(boolean show);

    @Override
    public void onClick(View view) {
        setShowAdOnResume(false);
        // No branch of this class makes the button visible again.
        moreAppView.setVisibility(View.GONE);
        blastView.setVisibility(View.VISIBLE);
        // The cast needs the blast view's background to be a frame animation; any other drawable
        // throws a ClassCastException and ends the click.
        AnimationDrawable frameAnimation = (AnimationDrawable) blastView.getBackground();
        frameAnimation.start();

        if (MainApplication.getInstance().showInterstitial()) {
            // Replaces whatever listener the shared ad had, such as a screen's AdLoadCallback, so
            // its callbacks stop while this one is set.
            MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad closed", "ad closed");
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);
                    // The flag comes back before the Runnable runs, so the screen's onResume may
                    // reload ads again.
                    setShowAdOnResume(true);
                    showInterstitialAd.run();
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
                    // A load reported to this listener clears the flag again.
                    setShowAdOnResume(false);
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);
                }
            });
        } else {
            // No ad is shown, so the views are hidden at once and the blast frames disappear.
            Log.e("else", "else");
            blastView.setVisibility(View.GONE);
            moreAppView.setVisibility(View.GONE);
        }
    }
}
