/*
 * Shows two instruction images and a button that opens the system accessibility settings.
 * CheckPermissionService is started while the view is being built. The images come from drawable
 * resources through Glide, and the button tries the accessibility settings screen before falling
 * back to the general settings screen.
 */
package com.zenvinex.bar.customize.soft.keys.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvinex.bar.customize.soft.keys.service.CheckPermissionService;

public class EnableAccessibilityFragment extends Fragment {

    Button goToSettingsButton;

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View rootView = layoutinflater.inflate(com.zenvinex.bar.customize.soft.keys.R.layout.fragment_enable_accessibility, viewgroup, false);
        ImageView imageView1 = rootView.findViewById(com.zenvinex.bar.customize.soft.keys.R.id.ivStep1);
        ImageView imageView2 = rootView.findViewById(com.zenvinex.bar.customize.soft.keys.R.id.ivStep2);
        Glide.with(getActivity()).load(Integer.valueOf(com.zenvinex.bar.customize.soft.keys.R.drawable.instruction_1)).into(imageView1);
        Glide.with(getActivity()).load(Integer.valueOf(com.zenvinex.bar.customize.soft.keys.R.drawable.instruction_2)).into(imageView2);
        goToSettingsButton = rootView.findViewById(com.zenvinex.bar.customize.soft.keys.R.id.btnGoToSettings);
        // This runs on every onCreateView, so the service is started again each time the
        // fragment's view is recreated.
        getActivity().startService(new Intent(getActivity(), CheckPermissionService.class));
        goToSettingsButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // An exception from starting the accessibility screen, such as no activity
                // handling that action, sends control to the fallback below.
                try {
                    Intent settingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    // Adding the same flag twice has no further effect.
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settingsIntent);
                } catch (Exception e) {
                    // Fall back to the general settings screen
                    Intent settingsIntent = new Intent("android.settings.SETTINGS");
                    // The fallback start is not inside a try, so an exception here leaves the
                    // click handler.
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settingsIntent);
                }
            }
        });
        return rootView;
    }
}
