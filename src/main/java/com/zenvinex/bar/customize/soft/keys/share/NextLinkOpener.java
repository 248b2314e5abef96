package com.zenvinex.bar.customize.soft.keys.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;

/**
 * Opens the store link of the promoted app.
 */
public class NextLinkOpener {

    /**
     * Views CommonUtils.nativeAdLink, the "playstore_link" of the ad data. Does nothing while
     * no ad data has set it.
     */
    public static void openNextLink(Activity activity) {
        // Stays null until ad data has set the link, so a tap before then starts nothing instead
        // of passing null to Uri.parse.
        if (CommonUtils.nativeAdLink == null) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtils.nativeAdLink)));
    }
}
