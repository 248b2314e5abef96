package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.common_classes.ImageIntentFactory;
import com.zenvinex.bar.customize.soft.keys.fragment.PreferenceFragment;

/**
 * Main settings screen: hosts PreferenceFragment under the switch that turns the navigation bar
 * on or off. The preference rows open their screens and dialogs through instance.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and never reset, like GalleryActivity.instance. A restarted MainActivity
     * sets it before the old one is destroyed.
     */
    public static MainActivity instance;
    private SwitchCompat barSwitch;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // MODE_PRIVATE here, while the listeners in the root package open "app" with
        // MODE_MULTI_PROCESS.
        prefs = getSharedPreferences("app", Context.MODE_PRIVATE);

        barSwitch = findViewById(R.id.sw_navigation_bar);
        // The stored state is set before the listener is attached, so restoring it sends nothing.
        barSwitch.setChecked(prefs.getBoolean("switchOn", true));
        barSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sent as "switchOn,true" or "switchOn,false", the way the colour screens send
                // their choice, and written to the "app" file that NavigationBarService reads.
                buttonView.setContentDescription("switchOn," + isChecked);
                buttonView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // Stored after the announcement has gone out.
                prefs.edit().putBoolean("switchOn", isChecked).apply();
            }
        });

        // CheckPermissionService opens this screen with just_enable once the accessibility
        // service is on, and the bar is switched on with it. The switch waits for the window,
        // because a view that is not shown yet drops its announcement.
        if (getIntent().getBooleanExtra("just_enable", false)) {
            barSwitch.post(new Runnable() {
                @Override
                public void run() {
                    // If the switch is already on, setChecked(true) changes nothing and no
                    // announcement is sent.
                    barSwitch.setChecked(true);
                }
            });
        }

        // Replaced on every onCreate, including after a configuration change.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_settings, new PreferenceFragment()).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 234 is the picture from SetWallpaperAtNav's camera choice. CropFragmentFactory loads it
        // from CommonUtils.pickedImage.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            Uri picked = ImageIntentFactory.getResultUri(this, requestCode, resultCode, data);
            if (picked != null) {
                // Stored as the Uri's string form.
                CommonUtils.pickedImage = String.valueOf(picked);
                // Started without is_from_start, so the crop is not kept as a slide.
                startActivity(new Intent(this, CropImageActivity1.class));
            }
        }
    }
}
