package com.zenvinex.bar.customize.soft.keys;

/**
 * The more-apps button of AddTextActivity: see MoreAppClickListener.
 */
class MoreAppClickListener2 extends MoreAppClickListener {

    MoreAppClickListener2(AddTextActivity activity) {
        super(activity.moreAppView, activity.blastView, activity::showInterstitialAd);
    }

    @Override
    void setShowAdOnResume(boolean show) {
        AddTextActivity.showAdOnResume = show;
    }
}
