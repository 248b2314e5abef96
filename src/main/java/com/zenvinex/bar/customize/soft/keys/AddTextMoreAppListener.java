/*
 * Binds AddTextActivity to the shared more-apps click flow of MoreAppClickListener.
 */
package com.zenvinex.bar.customize.soft.keys;

/**
 * The more-apps button of AddTextActivity: see MoreAppClickListener.
 */
class AddTextMoreAppListener extends MoreAppClickListener {

    AddTextMoreAppListener(AddTextActivity activity) {
        // The views are read now, so the screen must find them before it builds this listener.
        super(activity.moreAppView, activity.blastView, activity::showInterstitialAd);
    }

    @Override
    void setShowAdOnResume(boolean show) {
        AddTextActivity.showAdOnResume = show;
    }
}
