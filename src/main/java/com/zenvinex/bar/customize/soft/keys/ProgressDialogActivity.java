/*
 * Base activity that holds at most one blocking progress dialog. showProgress creates and shows a
 * dialog only if none exists, dismissProgress hides it and clears the field so the next call
 * builds a fresh one, and onDestroy dismisses any dialog still showing.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

public class ProgressDialogActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public void showProgress(Activity activity, String message) {
        try {
            // While a dialog exists, further calls do nothing, including any change of message.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                if (!activity.isFinishing())
                    progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

}
