/*
 * Robolectric tests for the more-apps button on settings screens. They check that the button shows
 * the shared interstitial held in MainApplication, that a tap swaps in a fresh ad once the current
 * one closes, and that the button hides when no ad is ready. Other tests check DailyTrigger's
 * fire-on-change rule, check that the ads-removed flag hides both button and banner, and check
 * that the OneSignal opened handler follows a notification's launch URL. Screens and tests share
 * the ad through the interstitialAd field, so the tests read and replace it directly.
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.zenvinex.bar.customize.soft.keys.activity.AddEmojiAtNavigation;
import com.zenvinex.bar.customize.soft.keys.activity.BGColorActivity;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;
import com.zenvinex.bar.customize.soft.keys.util.dimen.DailyTrigger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The more-apps ad button (on BGColorActivity) and the OneSignal opened handler. */
@RunWith(RobolectricTestRunner.class)
public class AdButtonTest {

    /**
     * The test application is the app's MainApplication, whose interstitialAd field the screens
     * read.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @Before
    public void serviceOn() {
        TestHost.enableServiceSetting();
    }

    @Test
    public void buttonAppearsAfterLoadTapShowsAdCloseReloads() {
        ActivityController<BGColorActivity> screen = Robolectric.buildActivity(BGColorActivity.class).create();
        View button = screen.get().findViewById(R.id.iv_moreapp);
        View blast = screen.get().findViewById(R.id.iv_blast);
        // After create() alone the button is still hidden. It only turns visible once the screen
        // has started, resumed and become visible.
        assertEquals(View.GONE, button.getVisibility());
        screen.start().resume().visible();
        assertEquals(View.VISIBLE, button.getVisibility());

        // The reference to the ad in place before the tap lets the test check that showing it
        // consumed it and that a different ad later replaced it.
        InterstitialAd shown = app.interstitialAd;
        button.performClick();
        assertEquals(View.VISIBLE, blast.getVisibility());
        assertFalse(shown.isLoaded());

        // Running the queued main-thread work lets the shown ad close. That hides the blast view,
        // installs a new, loaded InterstitialAd and shows the button again.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, blast.getVisibility());
        assertNotSame(shown, app.interstitialAd);
        assertTrue(app.interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void tapWithNoAdReadyLetsTheNextResumeBringTheButtonBack() {
        ActivityController<AddEmojiAtNavigation> screen = Robolectric.buildActivity(AddEmojiAtNavigation.class).setup();
        ShadowLooper.idleMainLooper();
        View button = screen.get().findViewById(R.id.iv_moreapp);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Another screen has replaced the shared ad with one that is still loading.
        app.interstitialAd = new InterstitialAd(app);
        // With an ad that has not loaded, the tap hides the button instead of showing anything.
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());

        // A pause/resume cycle followed by idling is enough for the screen to show the button
        // again.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void dailyTriggerFiresOnceForEachNewHourOrDay() {
        SharedPreferences prefs = app.getSharedPreferences("daily", Context.MODE_PRIVATE);
        // Trace: the first call with (9, 1) returns false, and the same pair again is false.
        // Changing the second argument to 10 fires once, then repeats false. Changing the third
        // argument to 2 fires once more, then false. A change in either argument fires, and a
        // repeated pair never does.
        assertFalse(DailyTrigger.shouldShow(prefs, 9, 1));
        assertFalse(DailyTrigger.shouldShow(prefs, 9, 1));
        assertTrue(DailyTrigger.shouldShow(prefs, 10, 1));
        assertFalse(DailyTrigger.shouldShow(prefs, 10, 1));
        assertTrue(DailyTrigger.shouldShow(prefs, 10, 2));
        assertFalse(DailyTrigger.shouldShow(prefs, 10, 2));
    }

    @Test
    public void adsOffHidesButtonAndBanner() {
        // The flag is stored before the screen is built, so the screen's setup already sees ads as
        // removed.
        PrefsHelper.saveBoolean(app, "is_ads_removed", true);
        BGColorActivity screen = Robolectric.buildActivity(BGColorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.findViewById(R.id.iv_moreapp).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void openedNotificationFollowsItsLaunchUrl() {
        // The application context is not an activity, so the view intent has to carry
        // FLAG_ACTIVITY_NEW_TASK to start at all.
        app.new NotificationOpenedHandler().notificationOpened(opened("http://127.0.0.1/page"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/page"), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A notification without a launch URL starts no activity.
        app.new NotificationOpenedHandler().notificationOpened(opened(null));
        assertNull(shadowOf(app).getNextStartedActivity());

        // No installed app handles the URL: the app itself opens.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which drives the handler to its Splash_screen branch.
        app.new NotificationOpenedHandler().notificationOpened(opened("http://127.0.0.1/page"));
        assertEquals(Splash_screen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the smallest open result the handler reads, with only payload.launchURL set.
     */
    private static OSNotificationOpenResult opened(String launchUrl) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.launchURL = launchUrl;
        return result;
    }
}
