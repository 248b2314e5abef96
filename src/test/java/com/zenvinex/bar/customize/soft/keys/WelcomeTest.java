/*
 * Checks how the welcome and main screens follow the accessibility service's state under
 * Robolectric. Whether NavigationBarService counts as on comes from the secure setting that
 * TestHost.enableServiceSetting writes. Without it WelcomeActivity shows
 * EnableAccessibilityFragment and starts CheckPermissionService, which stops itself and opens
 * MainActivity once the setting appears; with it WelcomeActivity finishes and opens MainActivity.
 * Announcements reach the service only through TestHost.deliver, which passes on the
 * TYPE_ANNOUNCEMENT events sent so far and returns their texts, such as "switchOn,false".
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvinex.bar.customize.soft.keys.activity.HowToUseActivity;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.activity.WelcomeActivity;
import com.zenvinex.bar.customize.soft.keys.fragment.EnableAccessibilityFragment;
import com.zenvinex.bar.customize.soft.keys.fragment.PreferenceFragment;
import com.zenvinex.bar.customize.soft.keys.service.CheckPermissionService;
import com.zenvinex.bar.customize.soft.keys.service.NavigationBarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void serviceOffShowsFragmentWhoseButtonOpensAccessibilitySettings() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.fl_welcome) instanceof EnableAccessibilityFragment);
        welcome.findViewById(R.id.btnGoToSettings).performClick();
        // By default Robolectric records any started intent without checking that an activity
        // handles it.
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(welcome).getNextStartedActivity().getAction());

        // Where the accessibility settings cannot be opened, the general settings are.
        shadowOf(welcome.getApplication()).checkActivities(true);
        // Only the general settings intent gets a handler; with activity checks on, the
        // accessibility settings intent now has none.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        shadowOf(welcome.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.SETTINGS"), settings);
        welcome.findViewById(R.id.btnGoToSettings).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(welcome).getNextStartedActivity().getAction());
    }

    @Test
    public void turningServiceOnBringsMainActivityBackAndStops() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With the setting off, building WelcomeActivity starts the checker service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckPermissionService.class.getName(), started.getComponent().getClassName());
        ServiceController<CheckPermissionService> checker = Robolectric.buildService(CheckPermissionService.class, started).create().startCommand(0, 1);
        // Two seconds of device time without the setting must not open anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        TestHost.enableServiceSetting();
        // Half a second of device time after the setting appears is enough for the checker to stop
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(checker.get()).isStoppedBySelf());
        // The user had switched the bar off before; just_enable switches it on and announces it.
        TestHost.app().getSharedPreferences("app", 0).edit().putBoolean("switchOn", false).apply();
        // Turned on before MainActivity is built, so the announcement it makes on start is
        // recorded.
        TestHost.enableAccessibility();
        // The activity the checker started carries the just_enable extra checked below.
        MainActivity main = TestHost.<MainActivity>startNext(TestHost.app()).get();
        assertTrue(main.getIntent().getBooleanExtra("just_enable", false));
        ShadowLooper.idleMainLooper();
        NavigationBarService service = TestHost.connectService();
        // A single-element list: exactly one announcement was sent, the switch turned back on.
        assertEquals(Collections.singletonList("switchOn,true"), TestHost.deliver(service));
    }

    @Test
    public void serviceOnOpensMainActivityWithPreferenceRows() throws Exception {
        TestHost.enableServiceSetting();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With the setting on, the welcome screen finishes at once and starts MainActivity.
        assertTrue(welcome.isFinishing());
        MainActivity main = TestHost.<MainActivity>startNext(welcome).get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) main.getSupportFragmentManager().findFragmentById(R.id.fl_settings);
        assertTrue(settings instanceof PreferenceFragment);
        RecyclerView rows = settings.getListView();
        ShadowLooper.idleMainLooper();
        // Thirteen preference rows, so the last has index 12.
        assertEquals(13, rows.getAdapter().getItemCount());
        assertNotNull(rows.findViewById(R.id.linearLayout_navigation_wallpaper));
        // RecyclerView creates views only for rows in view, so the reset row is found only after
        // scrolling to it.
        rows.scrollToPosition(12);
        ShadowLooper.idleMainLooper();
        assertNotNull(rows.findViewById(R.id.ll_reset));
    }

    @Test
    public void switchAnnouncementHidesAndShowsBar() {
        TestHost.enableServiceSetting();
        NavigationBarService service = TestHost.connectService();
        // The bar is taken once; the same view is checked after each click.
        View bar = TestHost.bar(service);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.enableAccessibility();
        View barSwitch = main.findViewById(R.id.sw_navigation_bar);

        barSwitch.performClick();
        // deliver clears the sent events, so each list holds only that click's announcement.
        assertEquals(Arrays.asList("switchOn,false"), TestHost.deliver(service));
        assertEquals(View.GONE, bar.getVisibility());
        // The inner layout is not shown because its parent bar is gone.
        assertFalse(bar.findViewById(R.id.llMain).isShown());

        barSwitch.performClick();
        assertEquals(Arrays.asList("switchOn,true"), TestHost.deliver(service));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void activationCheckSendsBackToLauncherWhenServiceOff() {
        HowToUseActivity screen = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        // With the setting off, this screen sends the user back to Splash_screen with CLEAR_TOP on
        // start.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Splash_screen.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
