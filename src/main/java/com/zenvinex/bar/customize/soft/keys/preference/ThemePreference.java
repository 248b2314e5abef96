/*
 * A category header whose title is restyled on bind to normal case, a resource text size and the
 * primary color.
 */
package com.zenvinex.bar.customize.soft.keys.preference;

import android.content.Context;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenvinex.bar.customize.soft.keys.R;

public class ThemePreference extends PreferenceCategory {
    /**
     * Assigned in all four constructors and read in onBindViewHolder for resources.
     */
    Context context;
    public ThemePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
    }

    public ThemePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    public ThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

    }

    public ThemePreference(Context context) {
        super(context);
        this.context=context;

    }

    /**
     * final prevents subclasses from overriding the styling. The layout must keep a TextView with
     * id android.R.id.title.
     */
    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView textView = (TextView)holder.findViewById(android.R.id.title);
        textView.setAllCaps(false);
        // Pixel units are used because getDimension has already converted the resource to pixels
        // for the screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getApplicationContext().getResources().getDimension(R.dimen._8sdp));
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }
}
