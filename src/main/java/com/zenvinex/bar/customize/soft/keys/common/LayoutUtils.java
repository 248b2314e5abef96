package com.zenvinex.bar.customize.soft.keys.common;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Layout helpers for full-screen pages.
 */
public class LayoutUtils {

    /**
     * Lets the page's root layout keep its content clear of the status and navigation bars.
     */
    public static void adjustLayout(View rootLayout) {
        rootLayout.setFitsSystemWindows(true);
        // Insets are dispatched again so the new fitsSystemWindows flag takes effect on a view
        // that is already attached.
        ViewCompat.requestApplyInsets(rootLayout);
    }
}
