package com.zenvinex.bar.customize.soft.keys;

/**
 * The ad listener of AnimationActivity: see AdLoadCallback.
 */
class AnimationAdListener extends AdLoadCallback {

    AnimationAdListener(AnimationActivity activity) {
        // Here the reload runs the screen's showInterstitialAd rather than a loadAd.
        super(activity.moreAppView, activity::showInterstitialAd);
    }
}
