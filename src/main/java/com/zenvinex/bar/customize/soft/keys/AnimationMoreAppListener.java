/*
 * Binds AnimationActivity to the shared more-apps click flow; showInterstitialAd runs after the ad
 * closes.
 */
package com.zenvinex.bar.customize.soft.keys;

/**
 * The more-apps button of AnimationActivity: see MoreAppClickListener.
 */
class AnimationMoreAppListener extends MoreAppClickListener {

    AnimationMoreAppListener(AnimationActivity activity) {
        // The views are captured once, here, so they must already be found when the listener is
        // built.
        super(activity.moreAppView, activity.blastView, activity::showInterstitialAd);
    }

    @Override
    void setShowAdOnResume(boolean show) {
        AnimationActivity.showAdOnResume = show;
    }
}
