/*
 * A category header that, on every bind, shows its title in normal case at the R.dimen._8sdp size
 * and in the app's primary color.
 */
package com.zenvinex.bar.customize.soft.keys.preference;

import android.content.Context;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenvinex.bar.customize.soft.keys.R;

public class SettingsPreference extends PreferenceCategory {
    /**
     * Kept by every constructor, since onBindViewHolder reads both the dimension and the color
     * through it.
     */
    Context context;
    public SettingsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;

    }

    public SettingsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    public SettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

    }

    public SettingsPreference(Context context) {
        super(context);

        this.context=context;

    }

    /**
     * final, so subclasses cannot change the styling; android.R.id.title is the title view the
     * category layout supplies.
     */
    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView textView = (TextView)holder.findViewById(android.R.id.title);
        textView.setAllCaps(false);
        // getDimension returns a pixel value, so COMPLEX_UNIT_PX applies it as is without scaling
        // it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getApplicationContext().getResources().getDimension(R.dimen._8sdp));
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }
}
