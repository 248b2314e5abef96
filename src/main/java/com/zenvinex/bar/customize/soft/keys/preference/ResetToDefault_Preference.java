/*
 * A settings row that, once the user confirms in a dialog, resets the navigation bar settings to
 * defaults and restarts the main screen. Binding attaches a click listener to the row's layout; a
 * tap shows an AlertDialog, and only its Reset button runs the reset. The reset writes defaults
 * into the "app" SharedPreferences, clears other preference files, updates PrefsHelper keys and
 * announces several values through accessibility events on the tapped view. It ends by finishing
 * MainActivity.instance and starting a new MainActivity with reset extras.
 */
package com.zenvinex.bar.customize.soft.keys.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;

public class ResetToDefault_Preference extends Preference {

    Context context;
    /**
     * Opened only by the (Context, AttributeSet) constructor, which is the one used when the
     * preference is inflated from XML; the reset handler writes through it, so the row must be
     * created that way.
     */
    SharedPreferences preferences;


    public ResetToDefault_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public ResetToDefault_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ResetToDefault_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSharedPreferences(attrs);
    }

    /**
     * attrs is not read. The name "app" with MODE_PRIVATE makes this the same store that
     * TopBottomPosition_Preference uses.
     */
    private void initSharedPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public ResetToDefault_Preference(Context context) {
        super(context);

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The bound layout must contain a LinearLayout with id R.id.ll_reset, which is the whole
        // clickable area for the reset.
        LinearLayout ll_reset = (LinearLayout) holder.findViewById(R.id.ll_reset);

        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "click");
                // The tapped view is kept in CommonUtils.resetView before the dialog opens.
                CommonUtils.resetView = view;
                // Cancel has a null listener, so it only dismisses the dialog and nothing is
                // written.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to reset all setting parameters to default? This will revert color and etc. to default.");
                builder.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each announced setting follows one pattern: the view's content
                        // description is set to "key,value" and a TYPE_ANNOUNCEMENT event is sent,
                        // so the event carries the new value. For example the background becomes
                        // Color.argb(85, 0, 0, 0), which is black at alpha 85 of 255, about one
                        // third opaque.
                        view.setContentDescription("colorBg," + Color.argb(85, 0, 0, 0));
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        preferences.edit().putInt("colorBg", Color.argb(85, 0, 0, 0)).apply();
                        view.setContentDescription("colorBtn," + Color.WHITE);
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        preferences.edit().putInt("colorBtn", Color.WHITE).apply();
                        view.setContentDescription("isTop," + false);
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        preferences.edit().putBoolean("isTop", false).apply();
                        view.setContentDescription("isIcon," + 0);
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        preferences.edit().putInt("isIcon", 0).apply();
                        // isAutoHide, isVibrate and seekBarProgress are only stored, with no
                        // announcement.
                        preferences.edit().putBoolean("isAutoHide", false).apply();
                        preferences.edit().putBoolean("isVibrate", false).apply();
                        preferences.edit().putInt("seekBarProgress", 0).apply();
                        // sbHeight is only announced here, with 32, and is not written to
                        // preferences.
                        view.setContentDescription("sbHeight," + 32);
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        preferences.edit().putBoolean("isReset", true).apply();
                        preferences.edit().putInt("isPosition", 0).apply();
                        // clear() empties the whole AppSharedPref and Emoji files, not single
                        // keys. The WallPaper announcement between the two clears carries no
                        // value.
                        context.getSharedPreferences("AppSharedPref", Context.MODE_MULTI_PROCESS).edit().clear().apply();
                        view.setContentDescription("WallPaper");
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        context.getSharedPreferences("Emoji", Context.MODE_MULTI_PROCESS).edit().clear().apply();
                        // isEffect is read here, before the lines below save it as false, and
                        // myeffect is cleared only when isEffect is true at this point.
                        if (PrefsHelper.getBoolean2(context, "isEffect")) {
                            context.getSharedPreferences("myeffect", Context.MODE_MULTI_PROCESS).edit().clear().apply();
                        }
                        PrefsHelper.saveBooleanSync(context, "isWall", false);
                        PrefsHelper.saveBooleanSync(context, "isEffect", false);
                        PrefsHelper.saveBooleanSync(context, "isSave", false);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("isReset", true);
                        intent.putExtra("just_enable", false);

                        // The two color keys get resource colors looked up through
                        // MainActivity.instance, while the position keys below are set to 0.
                        PrefsHelper.saveInt(MainActivity.instance, PrefsHelper.bgColorNameKey, MainActivity.instance.getResources().getColor(R.color.color_background));
                        PrefsHelper.saveInt(MainActivity.instance, PrefsHelper.buttonColorNameKey, MainActivity.instance.getResources().getColor(R.color.white));

                        PrefsHelper.saveInt(context, PrefsHelper.borderColorPositionKey, 0);
                        PrefsHelper.saveInt(context, PrefsHelper.buttonColorPositionKey, 0);
                        PrefsHelper.saveInt(context, PrefsHelper.topBottomKey, 0);

                        // The old instance is finished and then asked to start the new one, after
                        // every write above has been issued.
                        MainActivity.instance.finish();
                        MainActivity.instance.startActivity(intent);
                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
        });
    }


}
