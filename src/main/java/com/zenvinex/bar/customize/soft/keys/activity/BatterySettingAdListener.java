package com.zenvinex.bar.customize.soft.keys.activity;

/**
 * The ad listener of BatterySettingActivity: see the root package's AdLoadCallback.
 */
class BatterySettingAdListener extends com.zenvinex.bar.customize.soft.keys.AdLoadCallback {

    BatterySettingAdListener(BatterySettingActivity activity) {
        // Uses moreAppImage and loadAd, as TextSlideShowActivity's listener does.
        super(activity.moreAppImage, activity::loadAd);
    }
}
