package com.zenvinex.bar.customize.soft.keys;

/**
 * The ad listener of AddTextActivity: see AdLoadCallback.
 */
class AddTextAdListener extends AdLoadCallback {

    AddTextAdListener(AddTextActivity activity) {
        // Here the reload runs the screen's showInterstitialAd rather than a loadAd.
        super(activity.moreAppView, activity::showInterstitialAd);
    }
}
