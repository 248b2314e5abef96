package com.zenvinex.bar.customize.soft.keys.preference;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.ButtonColorActivity;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

/**
 * Row with a swatch of the button colour; a tap opens ButtonColorActivity.
 */
public class Button_Color_Preference extends Preference {
    /**
     * The swatch of the last bound row; ButtonColorActivity recolours it on each pick.
     */
    public static GradientDrawable colorPreview;

    public Button_Color_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This runs on every bind, so colorPreview always points at the drawable of the row bound
     * last.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The standard views are bound first. The swatch view must exist in this preference's
        // layout.
        super.onBindViewHolder(holder);
        // mutate() gives this row its own drawable state, so colouring it leaves the shared
        // swatch resource alone.
        colorPreview = (GradientDrawable) holder.findViewById(R.id.view_color_preview).getBackground().mutate();
        // Until a colour is picked, show the buttons' default colour, white.
        if (PrefsHelper.hasKey(getContext(), PrefsHelper.buttonColorNameKey)) {
            colorPreview.setColor(PrefsHelper.getInt(getContext(), PrefsHelper.buttonColorNameKey));
        } else {
            colorPreview.setColor(Color.WHITE);
        }
    }

    @Override
    protected void onClick() {
        // Because the swatch is static, ButtonColorActivity can recolour it directly while it is
        // open.
        getContext().startActivity(new Intent(getContext(), ButtonColorActivity.class));
    }
}
