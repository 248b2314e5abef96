package com.zenvinex.bar.customize.soft.keys.preference;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.BGColorActivity;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

/**
 * Row with a swatch of the bar background colour; a tap opens BGColorActivity.
 */
public class Background_Color_Preference extends Preference {
    /**
     * The swatch of the last bound row; BGColorActivity recolours it on each pick.
     */
    public static GradientDrawable colorPreview;

    public Background_Color_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This runs on every bind, so colorPreview always points at the most recently bound row's
     * drawable.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The super call binds the standard views first. The swatch view must be part of this
        // preference's layout.
        super.onBindViewHolder(holder);
        // mutate() gives this row its own drawable state, so colouring it leaves the shared
        // swatch resource alone.
        colorPreview = (GradientDrawable) holder.findViewById(R.id.view_color_preview).getBackground().mutate();
        // Until a colour is picked, show the bar's default background: black at alpha 85.
        if (PrefsHelper.hasKey(getContext(), PrefsHelper.bgColorNameKey)) {
            colorPreview.setColor(PrefsHelper.getInt(getContext(), PrefsHelper.bgColorNameKey));
        } else {
            colorPreview.setColor(Color.argb(85, 0, 0, 0));
        }
    }

    @Override
    protected void onClick() {
        // colorPreview is static so the opened activity can recolour the swatch without holding a
        // reference to the row.
        getContext().startActivity(new Intent(getContext(), BGColorActivity.class));
    }
}
