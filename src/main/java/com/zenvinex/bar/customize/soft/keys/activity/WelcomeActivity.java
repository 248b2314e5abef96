package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.checker.ActivationChecker;
import com.zenvinex.bar.customize.soft.keys.fragment.EnableAccessibilityFragment;

/**
 * Screen after the splash: goes on to MainActivity when NavigationBarService is on, otherwise
 * shows EnableAccessibilityFragment, which leads the user to the accessibility settings.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the service is already on, this screen is skipped. MainActivity starts and finish()
        // removes this activity, so Back does not return here.
        if (ActivationChecker.isActivated(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_welcome, new EnableAccessibilityFragment()).commit();
    }
}
