/*
 * Converts dp to pixels by scaling with densityDpi over the 160-dpi baseline, so 10 dp at 480 dpi
 * gives 30 px.
 */
package com.zenvinex.bar.customize.soft.keys.util.dimen;

import android.content.Context;
import android.util.DisplayMetrics;

public class DpUtil {
    public static float dpToPx(float dpValue, Context context) {
        return ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT) * dpValue;
    }
}
