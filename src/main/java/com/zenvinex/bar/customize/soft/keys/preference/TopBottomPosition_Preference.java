/*
 * A settings row with top and bottom radio choices for the navigation bar position. The choice is
 * kept in two stores at once: the integer PrefsHelper.topBottomKey, 1 for top and 0 for bottom,
 * and the boolean isTop in the "app" SharedPreferences. On bind it reads the integer, checks the
 * matching button, rewrites isTop to agree and announces the value. It then attaches four click
 * listeners, one for each radio button and each surrounding layout, and every one of them sets
 * both buttons, writes both stores and announces the new choice.
 */
package com.zenvinex.bar.customize.soft.keys.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

public class TopBottomPosition_Preference extends Preference {
    /**
     * Opened only by the (Context, AttributeSet) constructor, on the same "app" file that the
     * reset row writes. onBindViewHolder and every listener use it, so the row must be created
     * through that constructor.
     */
    SharedPreferences preferences;
    Context context;
    /**
     * These hold the views from the latest bind, and the listeners read the two radio buttons from
     * these fields.
     */
    LinearLayout topLayout, bottomLayout;
    RadioButton topRadioButton, bottomRadioButton;

    public TopBottomPosition_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public TopBottomPosition_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public TopBottomPosition_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSharedPreferences(attrs);
    }

    private void initSharedPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public TopBottomPosition_Preference(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        topLayout = (LinearLayout) holder.findViewById(R.id.llTop);
        bottomLayout = (LinearLayout) holder.findViewById(R.id.llBottom);
        topRadioButton = (RadioButton) holder.findViewById(R.id.rbTop);
        bottomRadioButton = (RadioButton) holder.findViewById(R.id.rbBottom);

        // Any nonzero stored value counts as top, so 1 or any other nonzero number selects the top
        // button; 0, which this code writes for bottom, selects bottom.
        int get_top_bottom_key = PrefsHelper.getInt(MainActivity.instance,PrefsHelper.topBottomKey);
        if (get_top_bottom_key != 0) {
            topRadioButton.setChecked(true);
            bottomRadioButton.setChecked(false);

            // isTop is rewritten on every bind, so after a bind the boolean matches the integer in
            // both branches, and "isTop,true" is announced from the top button.
            preferences.edit().putBoolean("isTop", true).apply();
            topRadioButton.setContentDescription("isTop," + true);
            topRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

        } else {
            topRadioButton.setChecked(false);
            bottomRadioButton.setChecked(true);

            preferences.edit().putBoolean("isTop", false).apply();
            bottomRadioButton.setContentDescription("isTop," + false);
            bottomRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
        // The top button and top layout run the same steps, as do the two bottom handlers: check
        // one button, uncheck the other, save 1 or 0 under topBottomKey, save isTop, then announce
        // "isTop,true" or "isTop,false" from the tapped view.
        topRadioButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                topRadioButton.setChecked(true);
                bottomRadioButton.setChecked(false);
                PrefsHelper.saveInt(MainActivity.instance,PrefsHelper.topBottomKey,1);
                preferences.edit().putBoolean("isTop", true).apply();
                v.setContentDescription("isTop," + true);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
        bottomRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRadioButton.setChecked(false);
                bottomRadioButton.setChecked(true);
                PrefsHelper.saveInt(MainActivity.instance,PrefsHelper.topBottomKey,0);
                preferences.edit().putBoolean("isTop", false).apply();
                v.setContentDescription("isTop," + false);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
        // Tapping the layout around a button gives the same result as tapping the button itself,
        // so the whole row acts as the choice.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRadioButton.setChecked(true);
                bottomRadioButton.setChecked(false);
                PrefsHelper.saveInt(MainActivity.instance,PrefsHelper.topBottomKey,1);

                preferences.edit().putBoolean("isTop", true).apply();
                v.setContentDescription("isTop," + true);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            }
        });

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRadioButton.setChecked(false);
                bottomRadioButton.setChecked(true);
                PrefsHelper.saveInt(MainActivity.instance,PrefsHelper.topBottomKey,0);
                preferences.edit().putBoolean("isTop", false).apply();
                v.setContentDescription("isTop," + false);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
    }


}
