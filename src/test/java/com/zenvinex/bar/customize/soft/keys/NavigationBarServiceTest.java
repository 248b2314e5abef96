/*
 * Robolectric tests of the overlay bar drawn by NavigationBarService. They drive taps, long
 * presses and swipes at real screen coordinates on the bar window, and they send "key,value"
 * announcements from a view in the app's own package. Checks cover the global actions performed,
 * the bar's visibility and height, its style, and what lands in the "app" store. Each test first
 * connects the service through TestHost and idles so the window is laid out. Announced style is
 * stored as typed values and restored by a newly connected service, while events from other
 * packages change nothing.
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinex.bar.customize.soft.keys.activity.ListOfApplication;
import com.zenvinex.bar.customize.soft.keys.service.NavigationBarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The bar of NavigationBarService: touches on its views and the announcements from the screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationBarServiceTest {

    private final Context app = TestHost.app();
    /**
     * The same "app" file the service reads and writes. Tests preset keys with commit() so the
     * values are on disk before the service connects.
     */
    private final SharedPreferences store = app.getSharedPreferences("app", Context.MODE_PRIVATE);

    /** Connects the service; the system lays the new overlay window out before it can be touched. */
    private static NavigationBarService connect() {
        NavigationBarService service = TestHost.connectService();
        // Idling runs the overlay window's layout, without which views have no size or screen
        // position to aim at.
        ShadowLooper.idleMainLooper();
        return service;
    }

    private static View view(NavigationBarService service, int id) {
        return TestHost.bar(service).findViewById(id);
    }

    private static void touch(View bar, long down, int action, float x, float y) {
        // Every event of one gesture carries the same down time, while the event time is the
        // current uptime. The event is recycled once dispatched, since the pool owns it.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Puts a finger down in the middle of {@code target}; returns the down time. */
    private static long press(View bar, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        // Example: a target at screen (100, 1500) that is 60 by 32 pixels is pressed at (130,
        // 1516).
        touch(bar, down, MotionEvent.ACTION_DOWN, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        return down;
    }

    private static void release(View bar, View target, long down) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        touch(bar, down, MotionEvent.ACTION_UP, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        // Releasing at the same point with the same down time closes the gesture, and idling runs
        // the click handlers it posts.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View bar, View target) {
        release(bar, target, press(bar, target));
        // An extra 300 ms lets any delayed work from the tap settle before the next gesture.
        idle(300);
    }

    /** A quick vertical fling over the bar's left end (no button there), then the slide settles. */
    private static void swipe(View bar, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        // x = 10 keeps the fling on the bar's left end. The 10 ms gaps make it quick, and the
        // final second lets the slide finish.
        touch(bar, down, MotionEvent.ACTION_DOWN, 10, fromY);
        idle(10);
        touch(bar, down, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2);
        idle(10);
        touch(bar, down, MotionEvent.ACTION_UP, 10, toY);
        idle(1000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A settings screen's view announces "key,value" as its content description; the host delivers it. */
    private void announce(NavigationBarService service, View sender, String text) {
        // The key and value travel in the content description. TestHost.deliver hands the sent
        // events to the service, and idling applies them.
        sender.setContentDescription(text);
        sender.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        TestHost.deliver(service);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapsPerformBackHomeRecentAndVibrate() {
        // Vibration is switched on in the store before connecting, so the service starts with it.
        store.edit().putBoolean("isVibrate", true).commit();
        NavigationBarService service = connect();
        View bar = view(service, R.id.llMain);

        tap(bar, view(service, R.id.vBack));
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // One back tap vibrates for 100 ms.
        assertEquals(100, vibrator.getMilliseconds());
        tap(bar, view(service, R.id.vHome));
        tap(bar, view(service, R.id.vRecent));

        // The codes 1, 2 and 3 are GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME and
        // GLOBAL_ACTION_RECENTS, in tap order.
        assertEquals(Arrays.asList(1, 2, 3), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void longPressOnHomeOpensTheAppListWhichLaunchesTheTappedApp() throws Exception {
        // Registers a launcher activity labelled "Notes", so the app list has a row to find and
        // tap.
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(notes).nonLocalizedLabel = "Notes";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(notes, launcher);
        NavigationBarService service = connect();
        View bar = view(service, R.id.llMain);
        View home = view(service, R.id.vHome);

        // A plain tap on home first, recorded as global action 2.
        tap(bar, home);
        View end = view(service, R.id.emoji1); // no button at the bar's left end
        // Holding for 600 ms away from home must start no activity.
        long down = press(bar, end);
        idle(600);
        release(bar, end, down);
        assertNull("a long press away from home opens nothing", shadowOf((Application) app).getNextStartedActivity());
        idle(1000); // that touch hid the bar: a tap on the strip brings it back
        tap(bar, bar);

        down = press(bar, home);
        idle(600);
        release(bar, home, down);
        // The action list still holds only the earlier home tap, so the long press added no
        // action.
        assertEquals("a long press is no home tap", Arrays.asList(2), shadowOf(service).getGlobalActionsPerformed());

        // TestHost builds the activity the long press started, which is the app list.
        ActivityController<ListOfApplication> list = TestHost.startNext(service);
        ShadowLooper.idleMainLooper();
        ListView apps = list.get().findViewById(R.id.lv_apps);
        View row = null;
        // The loop takes the row whose name reads "Notes"; if no row matches, row stays null and
        // the click below throws.
        for (int i = 0; i < apps.getChildCount(); i++) {
            if ("Notes".equals(((TextView) apps.getChildAt(i).findViewById(R.id.text_name)).getText().toString())) {
                row = apps.getChildAt(i);
            }
        }
        row.findViewById(R.id.iv_app_icon).performClick();

        // The tapped icon launches the app's component and closes the list.
        assertEquals(notes, shadowOf(list.get().getApplication()).getNextStartedActivity().getComponent());
        assertTrue(list.get().isFinishing());
    }

    @Test
    public void swipesHideAndShowTheBarAndAutoHideHidesItAfterThreeSeconds() {
        // Auto-hide is stored before connecting, so the timer runs from the start.
        store.edit().putBoolean("isAutoHide", true).commit();
        NavigationBarService service = connect();
        View bar = view(service, R.id.llMain);
        View home = view(service, R.id.vHome);

        // Swiping down from y 2 to y 30 hides the buttons and shrinks the bar to a 6-pixel strip.
        // A tap on that strip brings back the full 32-pixel bar.
        swipe(bar, 2, 30);
        assertFalse(home.isShown());
        assertEquals(6, bar.getLayoutParams().height);
        tap(bar, bar);
        assertTrue(home.isShown());
        assertEquals(32, bar.getLayoutParams().height);

        swipe(bar, 2, 30);
        assertFalse(home.isShown());
        // Swiping up from y 30 to y 2 shows the buttons again.
        swipe(bar, 30, 2);
        assertTrue(home.isShown());

        idle(1900); // with the second the swipe waits: 2.9 s since the last touch
        assertTrue(home.isShown());
        // Another 500 ms reaches 3.4 s since the last touch, past the three-second limit, so
        // auto-hide fires.
        idle(500);
        assertFalse(home.isShown());
    }

    @Test
    public void announcementsRestyleTheBarAndAreStored() {
        // With accessibility on, sendAccessibilityEvent really sends the announcement.
        TestHost.enableAccessibility();
        // A plain activity hosts the sender view, so its events carry the app's own package name.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View sender = new View(screen);
        screen.setContentView(sender);
        NavigationBarService service = connect();

        announce(service, sender, "isIcon,3");
        assertEquals(R.drawable.ic_white_a11, shadowOf(((ImageView) view(service, R.id.vHome)).getDrawable()).getCreatedFromResId());
        // -65536 is 0xFFFF0000 as a signed int, which is opaque red.
        announce(service, sender, "colorBg,-65536");
        assertEquals(0xFFFF0000, ((ColorDrawable) view(service, R.id.llMain).getBackground()).getColor());
        announce(service, sender, "colorBtn,-2130771968"); // 0x80FF0000: half transparent icons
        // An alpha byte of 0x80 is 128, so icon alpha is 128/255, about 0.502.
        assertEquals(128 / 255f, view(service, R.id.vRecent).getAlpha(), 0.001f);
        announce(service, sender, "isTop,true");
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) TestHost.bar(service).getLayoutParams()).gravity);
        announce(service, sender, "isPosition,2"); // home first
        ViewGroup buttons = (ViewGroup) view(service, R.id.rl_home).getParent();
        // Index 1 in the button row is where the home button's container must sit for position 2.
        assertEquals(1, buttons.indexOfChild(view(service, R.id.rl_home)));
        announce(service, sender, "sbHeight,48");
        assertEquals(48, view(service, R.id.llMain).getHeight());
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        tap(view(service, R.id.llMain), view(service, R.id.vBack));
        // No vibration has been announced yet, so a back tap vibrates for 0 ms.
        assertEquals(0, vibrator.getMilliseconds());
        announce(service, sender, "isVibrate,true");
        tap(view(service, R.id.llMain), view(service, R.id.vBack));
        assertEquals(100, vibrator.getMilliseconds());
        announce(service, sender, "switchOn,false");
        // switchOn false hides the whole bar, and switchOn true brings the buttons back.
        assertFalse(view(service, R.id.llMain).isShown());
        announce(service, sender, "switchOn,true");
        assertTrue(view(service, R.id.vHome).isShown());
        announce(service, sender, "isAutoHide,true");
        // 3.5 s covers the three-second auto-hide. Once auto-hide is off, the same wait leaves the
        // bar shown.
        idle(3500);
        assertFalse(view(service, R.id.vHome).isShown());
        announce(service, sender, "isAutoHide,false");
        idle(3500);
        assertTrue(view(service, R.id.vHome).isShown());

        // Each announced key is stored once with a typed value, int or boolean, not the announced
        // string. Repeated keys keep their last value, and no other key is in the store.
        Map<String, Object> stored = new HashMap<>();
        stored.put("isIcon", 3);
        stored.put("colorBg", 0xFFFF0000);
        stored.put("colorBtn", 0x80FF0000);
        stored.put("isTop", true);
        stored.put("isPosition", 2);
        stored.put("sbHeight", 48);
        stored.put("isVibrate", true);
        stored.put("switchOn", true);
        stored.put("isAutoHide", false);
        assertEquals(stored, store.getAll());

        // A second connect builds a new service that reads its style from the store.
        NavigationBarService restarted = connect(); // the stored style comes back with the service
        assertEquals(R.drawable.ic_white_a11, shadowOf(((ImageView) view(restarted, R.id.vHome)).getDrawable()).getCreatedFromResId());
        assertEquals(0xFFFF0000, ((ColorDrawable) view(restarted, R.id.llMain).getBackground()).getColor());
        assertEquals(128 / 255f, view(restarted, R.id.vRecent).getAlpha(), 0.001f);
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) TestHost.bar(restarted).getLayoutParams()).gravity);
        assertEquals(1, ((ViewGroup) view(restarted, R.id.rl_home).getParent()).indexOfChild(view(restarted, R.id.rl_home)));
        assertEquals(48, view(restarted, R.id.llMain).getHeight());
    }

    @Test
    public void eventsOfOtherPackagesChangeNothing() {
        NavigationBarService service = connect();
        View bar = TestHost.bar(service);
        // An announcement from a foreign package, given straight to onAccessibilityEvent.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.setPackageName("com.example.notes");
        event.setContentDescription("colorBg,-65536");
        service.onAccessibilityEvent(event);

        // The same bar object proves the bar was not rebuilt, and the empty store proves nothing
        // was written.
        assertSame(bar, TestHost.bar(service));
        assertTrue(store.getAll().isEmpty());
    }
}
