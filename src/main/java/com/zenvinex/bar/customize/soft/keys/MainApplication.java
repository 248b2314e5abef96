/*
 * Sets up app-wide services when the process starts: a StrictMode VM policy, push-notification
 * handling through OneSignal, and one shared interstitial ad that is created and starts loading at
 * once. The instance is kept in a static field, so activities reach it through getInstance and
 * call showInterstitial or isInterstitialReady, both of which first ask CommonUtils.shouldShowAds.
 * A single InterstitialAd is reused, so after it closes Splash_screen drops it and calls initAds
 * to build a new one. Opening a notification views its launch URL, and if no app can handle that
 * URL the splash screen opens instead.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class MainApplication extends Application {

    /**
     * Public and shared across activities; initAds replaces it, and Splash_screen sets it to null
     * just before calling initAds again.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    /**
     * Set in onCreate; getInstance returns null before that has run.
     */
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // A builder with no detect calls gives a policy that reports nothing, and it replaces any
        // VM policy set earlier in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Stored before the SDK and ad setup, so activities can rely on getInstance being non-null
        // once the app is created.
        instance = this;

        // Opened notifications go to NotificationOpenedHandler, and the device is unsubscribed
        // while the user has notifications turned off.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Starts loading the first interstitial at launch, so it may be ready by the time the
        // splash screen tries to show it.
        initAds();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, because classes in secondary dex files must be loadable
        // before any code uses them.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Each call replaces both fields with new objects, so any AdListener set on the old ad is lost
     * and callers must set a new one. Exceptions are printed and swallowed, which can leave
     * interstitialAd null or set but with no load started.
     */
    public void initAds() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            // Requests from the listed test devices receive test ads instead of live ones.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                    .addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16")
                    .addTestDevice("646FBA6DCE0A2D59552E7E72610DE593")
                    .addTestDevice("51DA1E0EF04EE367C6F04190042028AC")
                    .addTestDevice("F9701196F3115D65D5AFA961BDCE26EE")
                    .addTestDevice("24207F7AD46CDE6E7219B42334AE6EDB")
                    .addTestDevice("41A4DBA35ECB78358ABC886C0C5D0017")
                    .addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA")
                    .addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA")
                    .addTestDevice("0E901AE32DC6DB6273A994FD95B74A13")
                    .addTestDevice("3CD8B8C3A90C3B73ACE516A474C3AA12")
                    .addTestDevice("899DF097D7732C98C8DF21EAB4B7AA00")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("E5C66857DC9A61C466D570475B2E8A23")
                    .addTestDevice("399E196F9A4DF7D3C04C6B894470453E")
                    .addTestDevice("AC17DF86093EDE2F327F3061ED385AEF")
                    .addTestDevice("8681FBA75C1D70011FED35F833588AAA")
                    .addTestDevice("CC513D717232BE74899329F91B1F1541")
                    .addTestDevice("517048997101BE4535828AC2360582C2")
                    .addTestDevice("8B3A16A31B8D393817AD36D20B3EE170")
                    .addTestDevice("7F71B1FD0F4E62205C456A052746EC5B")
                    .addTestDevice("F73FBEC01993C68054007761F556A05E")
                    .addTestDevice("8EE122A5A8EB9A70F47F153CE079ADAC")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("DDC422D88ACF61BD81E9295F24402181")
                    .addTestDevice("BDEC20C671F1A76B2352587D9F38CAF3")
                    .addTestDevice("B2E8D467CDD9CBCB0F862CB512449C20")
                    .addTestDevice("8774ABF700E1CCE52A0582C21459EB35")
                    .addTestDevice("C48EA46B470B17C1F344B07BED318179")
                    .addTestDevice("1532571651D5010A546A41E500B34E16")
                    .addTestDevice("557715FD6DCC0A657495268D670050E3")
                    .addTestDevice("BE141496BC4055E2E7FB626069B35953")
                    .addTestDevice("56A97CB92682EF8B74475A240BF15B5D")
                    .addTestDevice("0D64F106CC9EEB85995C6A7A7C44466A")
                    .addTestDevice("8A1F6A0558ABACC63F3CE21F0C2BAA35")
                    .build();
            // Loading is asynchronous, and isLoaded becomes true only once it completes.
            interstitialAd.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when ads are allowed, the ad has finished loading and show() did not
     * throw. On false, callers navigate on at once instead of waiting for onAdClosed.
     */
    public boolean showInterstitial() {
        boolean isShow = false;
        if (CommonUtils.shouldShowAds(getApplicationContext())) {
            try {
                // A null interstitialAd throws here and is caught, so the result stays false.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    isShow = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isShow;
    }

    /**
     * Gives false only when ads are allowed and the ad exists but has not finished loading;
     * Splash_screen.onResume calls initAds in that case.
     */
    public boolean isInterstitialReady() {
        // Reported as ready when ads are not to be shown or the check fails
        boolean isReady = true;
        if (CommonUtils.shouldShowAds(getApplicationContext())) {
            try {
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    return isReady;
                }
                isReady = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isReady;
    }

    /**
     * Null until the Application's onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Non-static inner class, so it can start activities through the enclosing Application
     * context.
     */
    public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            Log.e("smallIcon", "---->" + result.notification.payload.smallIcon);

            // Follow the launch URL received with the notification
            String launchUrl = result.notification.payload.launchURL;
            Log.e("launchURL", "0------->" + launchUrl);
            // A notification without a launch URL does nothing when opened.
            if (launchUrl != null) {
                Log.d("", "Launch URL: " + launchUrl);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(launchUrl));
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an
                    // Application context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles the URL: open this app instead.
                    Intent intent = new Intent(MainApplication.this, Splash_screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        }
    }
}
