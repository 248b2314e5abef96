package com.zenvinex.bar.customize.soft.keys.share;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Small dialog helper.
 */
public class AppUtils {

    /**
     * Shows a message with one OK button that closes it.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {
        // With a null listener, OK still dismisses the dialog. The activity must still be showing
        // when this is called.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
