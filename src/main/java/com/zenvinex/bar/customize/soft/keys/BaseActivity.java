/*
 * Base activity that holds at most one blocking progress dialog. showProgressDialog creates and
 * shows it only when none is held, and dismissProgressDialog closes and forgets it. onDestroy
 * closes a still-visible one so its window does not outlive the activity.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.app.Activity;
import android.app.ProgressDialog;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public void showProgressDialog(Activity context, String message) {
        try {
            // While a dialog is held, later calls are ignored, message included; a dialog created
            // while the activity is finishing is never shown but stays in the field.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                if (!context.isFinishing())
                {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
