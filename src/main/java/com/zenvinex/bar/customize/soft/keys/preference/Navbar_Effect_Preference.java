/*
 * A settings row that opens NavBarEffectActivity when its layout is tapped. The preference
 * framework calls onBindViewHolder whenever the row is bound, and that call finds the clickable
 * layout in the row's view and attaches the listener. The launch goes through the static
 * MainActivity.instance, not through the preference's own context, so that activity must exist at
 * tap time.
 */
package com.zenvinex.bar.customize.soft.keys.preference;

import android.content.Context;
import android.content.Intent;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.activity.NavBarEffectActivity;

public class Navbar_Effect_Preference extends PreferenceCategory {
    private LinearLayout navigationEffectLayout;
private Context context;
    public Navbar_Effect_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
    }

    public Navbar_Effect_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Navbar_Effect_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Navbar_Effect_Preference(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The bound layout must contain R.id.linearLayout_navigation_effect as a LinearLayout,
        // because the cast and the listener below use it directly.
        navigationEffectLayout = (LinearLayout) holder.findViewById(R.id.linearLayout_navigation_effect);

        navigationEffectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.instance is both the intent's package context and the activity that
                // starts the screen, so it must be set when the tap happens.
                Intent intent = new Intent(MainActivity.instance, NavBarEffectActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        });

    }
}
