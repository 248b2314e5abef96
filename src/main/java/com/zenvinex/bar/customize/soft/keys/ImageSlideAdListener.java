package com.zenvinex.bar.customize.soft.keys;

/**
 * The ad listener of ImageSlideSettingsActivity: see AdLoadCallback.
 */
class ImageSlideAdListener extends AdLoadCallback {

    ImageSlideAdListener(ImageSlideSettingsActivity activity) {
        // Here the reload runs the screen's showInterstitialAd rather than a loadAd.
        super(activity.moreAppView, activity::showInterstitialAd);
    }
}
