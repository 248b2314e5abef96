/*
 * A settings row that opens the AddEmojiAtNavigation screen when its layout is tapped. The
 * listener is attached in onBindViewHolder each time the row is bound, and the screen is started
 * through the static MainActivity.instance. The class keeps no fields, so none of its constructors
 * store the context.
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
import com.zenvinex.bar.customize.soft.keys.activity.AddEmojiAtNavigation;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;

public class Set_Emoji_in_navigationbar_prefrence extends PreferenceCategory {
    public Set_Emoji_in_navigationbar_prefrence(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Set_Emoji_in_navigationbar_prefrence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Set_Emoji_in_navigationbar_prefrence(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Set_Emoji_in_navigationbar_prefrence(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The bound layout must provide R.id.linearLayout_navigation_emoji as a LinearLayout, or
        // the listener cannot be attached.
        LinearLayout linearLayout_navigation_emoji = (LinearLayout) holder.findViewById(R.id.linearLayout_navigation_emoji);

        linearLayout_navigation_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.instance is both the intent's context and the launcher, so it must
                // be set when the tap happens.
                Intent intent = new Intent(MainActivity.instance, AddEmojiAtNavigation.class);
                MainActivity.instance.startActivity(intent);
            }
        });
    }
}
