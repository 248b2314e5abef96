/*
 * Only lays out the effects list; choosing an effect is handled wholly by EffectAdapter, which
 * receives this activity.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.adapter.EffectAdapter;

/**
 * The navigation bar effects, opened from Navbar_Effect_Preference. EffectAdapter stores the
 * tapped effect and announces "Effect".
 */
public class NavBarEffectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_bar_effect);
        RecyclerView effectList = findViewById(R.id.rv_effects);
        // A RecyclerView lays out no items without a layout manager; this one stacks the effects
        // vertically.
        effectList.setLayoutManager(new LinearLayoutManager(this));
        effectList.setAdapter(new EffectAdapter(this));
    }
}
