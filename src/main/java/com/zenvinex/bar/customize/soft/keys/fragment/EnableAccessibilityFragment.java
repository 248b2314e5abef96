package com.zenvinex.bar.customize.soft.keys.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.zenvinex.bar.customize.soft.keys.service.CheckPermissionService;

/**
 * Fragment that shows two instruction images and a button opening the accessibility settings; it
 * also starts CheckPermissionService as soon as its view is built.
 */
public class EnableAccessibilityFragment extends i {

    Button goToSettingsButton;

    @Override
    public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View rootView = layoutinflater.inflate(com.zenvinex.bar.customize.soft.keys.R.layout.fragment_enable_accessibility, viewgroup, false);
        ImageView imageView1 = (ImageView)rootView.findViewById(com.zenvinex.bar.customize.soft.keys.R.id.ivStep1);
        ImageView imageView2 = (ImageView)rootView.findViewById(com.zenvinex.bar.customize.soft.keys.R.id.ivStep2);
        g_2.a(m()).a(Integer.valueOf(com.zenvinex.bar.customize.soft.keys.R.drawable.instruction_1)).a(imageView1);
        g_2.a(m()).a(Integer.valueOf(com.zenvinex.bar.customize.soft.keys.R.drawable.instruction_2)).a(imageView2);
        goToSettingsButton = (Button)rootView.findViewById(com.zenvinex.bar.customize.soft.keys.R.id.btnGoToSettings);
        // The service is started on every view creation, not only when the button is pressed.
        m().startService(new Intent(m(), CheckPermissionService.class));
        goToSettingsButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                try {
                    // If the accessibility settings screen cannot be started, the catch below
                    // opens the general settings screen instead.
                    Intent settingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK; adding the same flag twice has
                    // no further effect.
                    settingsIntent.addFlags(0x10000000);
                    settingsIntent.addFlags(0x10000000);
                    a(settingsIntent);
                } catch (Exception e) {
                    // Fall back to the general settings screen
                    Intent settingsIntent = new Intent("android.settings.SETTINGS");
                    settingsIntent.addFlags(0x10000000);
                    settingsIntent.addFlags(0x10000000);
                    a(settingsIntent);
                }
            }
        });
        return rootView;
    }
}
