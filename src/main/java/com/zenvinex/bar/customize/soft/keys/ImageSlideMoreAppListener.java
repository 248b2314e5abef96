/*
 * Binds ImageSlideSettingsActivity to the shared more-apps click flow of MoreAppClickListener.
 */
package com.zenvinex.bar.customize.soft.keys;

/**
 * The more-apps button of ImageSlideSettingsActivity: see MoreAppClickListener.
 */
class ImageSlideMoreAppListener extends MoreAppClickListener {

    ImageSlideMoreAppListener(ImageSlideSettingsActivity activity) {
        super(activity.moreAppView, activity.blastView, activity::showInterstitialAd);
    }

    @Override
    void setShowAdOnResume(boolean show) {
        // A static field, so the value outlives this listener and is shared by every instance of
        // the screen.
        ImageSlideSettingsActivity.showAdOnResume = show;
    }
}
