package com.zenvinex.bar.customize.soft.keys.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.checker.ActivationChecker;

/**
 * Started while the enable-accessibility screen is shown. It checks every half second whether the
 * user has switched NavigationBarService on; once on, it brings MainActivity back with
 * just_enable=true and stops itself.
 */
public class CheckPermissionService extends Service {
    private static final long CHECK_INTERVAL_MS = 500;
    /**
     * The Handler uses the looper of the thread that creates the service, the main thread, so
     * every check runs there.
     */
    private final Handler handler = new Handler();

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (ActivationChecker.isActivated(CheckPermissionService.this)) {
                Intent intent = new Intent(CheckPermissionService.this, MainActivity.class);
                intent.putExtra("just_enable", true);
                // NEW_TASK is required to start an activity from a service. CLEAR_TOP brings an
                // existing MainActivity forward instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                stopSelf();
            } else {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start restarts the one polling loop rather than adding another.
        handler.removeCallbacks(checkRunnable);
        handler.post(checkRunnable);
        // Not sticky, so polling does not restart if the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending check ends the loop. Otherwise the runnable would keep polling
        // after the service is destroyed.
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
