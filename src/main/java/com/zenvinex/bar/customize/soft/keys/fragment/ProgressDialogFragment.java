/*
 * Provides a blocking progress spinner. The dialog has no title, a transparent background and an
 * accent-tinted progress bar, and it ignores outside touches and the back and search keys. It
 * therefore goes away only when the host removes the fragment, as CropFragmentFactory.hideProgress
 * does.
 */
package com.zenvinex.bar.customize.soft.keys.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.zenvinex.bar.customize.soft.keys.R;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "d";

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View v = inflater.inflate(R.layout.fragment_progress_dialog, null, false);
        ProgressBar prgress = v.findViewById(R.id.progress);
        // SRC_IN keeps the spinner's shape and replaces its color with colorAccent.
        prgress.getIndeterminateDrawable().setColorFilter(
                getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        return v;
    }

    @Override public Dialog onCreateDialog(Bundle b) {
        Dialog d = super.onCreateDialog(b);
        // requestFeature has to run before the dialog's content is set, and DialogFragment sets
        // that content after onCreateDialog returns.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Returning true consumes back and search; all other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        return d;
    }
}
