/*
 * A category header that restyles its title text on each bind, turning off all caps and applying a
 * resource text size and the primary color.
 */
package com.zenvinex.bar.customize.soft.keys.preference;

import android.content.Context;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenvinex.bar.customize.soft.keys.R;

public class PositionPreference extends PreferenceCategory {
    /**
     * Set by every constructor and used to look up the dimension and color resources.
     */
    Context context;

    public PositionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
    }

    public PositionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    public PositionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

    }

    public PositionPreference(Context context) {
        super(context);
        this.context=context;

    }

    /**
     * Unlike the other headers in this package, this override is not final, so a subclass may
     * change or extend the styling.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView textView = (TextView)holder.findViewById(android.R.id.title);
        textView.setAllCaps(false);
        // getDimension hands back a value already in pixels, which is why the unit passed is
        // COMPLEX_UNIT_PX rather than SP or DP.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getApplicationContext().getResources().getDimension(R.dimen._8sdp));
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));

    }
}
