/*
 * Robolectric tests that drive MainActivity's settings rows and the screens they open. Each test
 * collects the announcements those screens send, hands them to a connected NavigationBarService
 * through TestHost.deliver, and checks the bar's views and the stores. start() must run before any
 * helper that reads main, service or the list. Setup enables the service setting and
 * accessibility, so the screens' events are actually sent. The class-wide qualifiers give every
 * test a 360dp by 1600dp screen.
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvinex.bar.customize.soft.keys.activity.IconActivity;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.preference.Background_Color_Preference;
import com.zenvinex.bar.customize.soft.keys.service.NavigationBarService;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Colours, icons, position, reset, emoji and effects: from the settings screens to the bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsTest {

    /**
     * Set by start(). Null until then, so helpers used earlier throw.
     */
    private NavigationBarService service;
    private MainActivity main;

    @Before
    public void setUp() {
        TestHost.enableServiceSetting();
        TestHost.enableAccessibility();
    }

    /** The service connects with what the "app" store holds; MainActivity shows the settings. */
    private void start() {
        // The service connects before MainActivity, so it reads the store as the test preset it.
        service = TestHost.connectService();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void coloursReachTheBar() throws Exception {
        start();
        rowTitled(R.string.pref_bg_color_title).performClick();
        // TestHost builds the screen the row click started, here the background colour list.
        Activity bg = TestHost.startNext(main).get();
        String[] colors = bg.getResources().getStringArray(R.array.al_color);
        pick(bg, 2);
        rowTitled(R.string.pref_button_color_title).performClick();
        pick(TestHost.startNext(main).get(), 4);
        // The palette entries are colour strings. Parsing them gives the ints the bar and stores
        // must hold.
        int red = Color.parseColor(colors[2]);
        int purple = Color.parseColor(colors[4]);

        // The button colour is announced as "colorBtn," followed by the int, and delivering also
        // applies the background announcement.
        assertTrue(deliver().contains("colorBtn," + purple));
        assertEquals(red, ((ColorDrawable) bar(R.id.llMain).getBackground()).getColor());
        // The button colour reaches the icons as a MULTIPLY colour filter, not as a replaced
        // drawable.
        assertEquals(new PorterDuffColorFilter(purple, PorterDuff.Mode.MULTIPLY), ((ImageView) bar(R.id.vHome)).getColorFilter());
        assertEquals(red, Background_Color_Preference.colorPreview.getColor().getDefaultColor());
        // The background colour is also kept as an int under bgColorNameKey and shown by the
        // settings preview.
        assertEquals(red, PrefsHelper.getInt(main, PrefsHelper.bgColorNameKey));
    }

    @Test
    public void topMovesTheBar() {
        start();
        // The Top row announces "isTop,true" and stores the boolean in the "app" store.
        list().findViewById(R.id.llTop).performClick();
        assertTrue(deliver().contains("isTop,true"));
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) TestHost.bar(service).getLayoutParams()).gravity);
        assertTrue(appStore().getBoolean("isTop", false));
    }

    @Test
    public void iconSetReachesTheBar() {
        start();
        IconActivity icons = Robolectric.buildActivity(IconActivity.class).setup().get();
        ViewGroup rows = icons.findViewById(R.id.llButtonView);
        // Choosing the row at index 3 gives the back button ic_white_a10. The chosen row turns
        // color_background and the first row stays white.
        rows.getChildAt(3).performClick();
        deliver();
        assertEquals(R.drawable.ic_white_a10, shadowOf(((ImageView) bar(R.id.vBack)).getDrawable()).getCreatedFromResId());
        assertEquals(icons.getResources().getColor(R.color.color_background), ((ColorDrawable) rows.getChildAt(3).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void removeAdsPurchaseStaysUnpaid() {
        start();
        IconActivity icons = Robolectric.buildActivity(IconActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View removeAds = icons.findViewById(R.id.iv_remove_Ads);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        // Confirming the dialog does not complete a purchase. Ads stay on, and both the remove-ads
        // button and the banner stay visible.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(CommonUtils.shouldShowAds(icons));
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertEquals(View.VISIBLE, icons.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void resetRestoresTheDefaults() throws Exception {
        // A non-default style and the PrefsHelper positions are preset before start(), so both the
        // screens and the service begin with them.
        appStore().edit().putInt("colorBg", Color.RED).putInt("isIcon", 3).putBoolean("isTop", true).commit();
        PrefsHelper.saveInt(TestHost.app(), PrefsHelper.topBottomKey, 1);
        PrefsHelper.saveInt(TestHost.app(), PrefsHelper.borderColorPositionKey, 5);
        start();
        // An effect is chosen too, so the reset has to clear it as well.
        chooseHeart();
        deliver();
        list().findViewById(R.id.ll_reset).performClick();
        // The negative button cancels the reset. No colorBg announcement goes out and the bar
        // keeps its red.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(deliver().toString().contains("colorBg"));
        assertEquals(Color.RED, ((ColorDrawable) bar(R.id.llMain).getBackground()).getColor());

        list().findViewById(R.id.ll_reset).performClick();
        // Confirming restores the defaults: a background of alpha 85 over black, icon set a1,
        // bottom gravity, and both stored positions back to 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        deliver();
        assertEquals(Color.argb(85, 0, 0, 0), ((ColorDrawable) bar(R.id.llMain).getBackground()).getColor());
        assertEquals(R.drawable.ic_white_a1, shadowOf(((ImageView) bar(R.id.vBack)).getDrawable()).getCreatedFromResId());
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) TestHost.bar(service).getLayoutParams()).gravity);
        assertEquals(0, PrefsHelper.getInt(main, PrefsHelper.topBottomKey));
        // the background list's check mark (ColorAdapter keeps it under the border key) goes too
        assertEquals(0, PrefsHelper.getInt(main, PrefsHelper.borderColorPositionKey));
        // The reset restarts MainActivity.
        assertTrue(TestHost.startNext(main).get() instanceof MainActivity);
        // the chosen effect goes too: a press on the bar plays none
        tapBack();
        ShadowLooper.idleMainLooper();
        assertFalse(PrefsHelper.getBoolean2(main, "isEffect"));
        assertEquals(View.GONE, bar(R.id.animation_view).getVisibility());
    }

    @Test
    public void patternRowEmojiReachTheBar() throws Exception {
        start();
        list().findViewById(R.id.linearLayout_navigation_emoji).performClick();
        Activity emoji = TestHost.startNext(main).get();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) emoji.findViewById(R.id.rcv_add_emoji)).getChildAt(2).findViewById(R.id.cardView_pattern).performClick();
        assertTrue(deliver().contains("emoji"));
        assertBarEmoji(new String(Character.toChars(0x1f61f)), new String(Character.toChars(0x1f62a)),
                new String(Character.toChars(0x1f626)), new String(Character.toChars(0x1f635)));
    }

    @Test
    public void customEmojiSaveReachesTheBar() throws Exception {
        // Emoji2 is preset in the "Emoji" store, so the custom screen opens with "B" filled in.
        TestHost.app().getSharedPreferences("Emoji", Context.MODE_PRIVATE).edit().putString("Emoji2", "B").commit();
        start();
        list().findViewById(R.id.linearLayout_navigation_emoji).performClick();
        TestHost.startNext(main).get().findViewById(R.id.add_emoji).performClick();
        Activity custom = TestHost.startNext(main).get();
        assertEquals("B", ((EditText) custom.findViewById(R.id.et_emoji2)).getText().toString());
        ((EditText) custom.findViewById(R.id.et_emoji1)).setText("A");
        ((EditText) custom.findViewById(R.id.et_emoji4)).setText("D");
        custom.findViewById(R.id.btn_save_emoji).performClick();
        assertTrue(deliver().contains("emoji"));
        // The third field was left empty, so the bar shows an empty text there while the view
        // stays visible.
        assertBarEmoji("A", "B", "", "D");
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void categoryTitlesTakeTheirDimensionAsPixels() {
        start();
        for (int title : new int[]{R.string.pref_theme, R.string.pref_options, R.string.pref_position, R.string.pref_size, R.string.pref_settings, R.string.pref_reset}) {
            TextView header = rowTitled(title).findViewById(android.R.id.title);
            // With xhdpi density, each category title's text size equals the _8sdp dimension in
            // pixels exactly, with zero tolerance.
            assertEquals(main.getString(title), main.getResources().getDimension(R.dimen._8sdp), header.getTextSize(), 0f);
        }
    }

    @Test
    public void chosenEffectPlaysOnTheNextPress() throws Exception {
        start();
        Activity effects = chooseHeart();
        RecyclerView list = effects.findViewById(R.id.rv_effects);
        // The chosen card's preview has started playing once its progress passes 0.
        waitFor(() -> ((LottieAnimationView) list.getChildAt(1).findViewById(R.id.animation_view_item)).getProgress() > 0);
        // The choice is kept as "heart" under NavEffect in the "myeffect" store, and it is
        // announced with "Effect" in the text.
        assertEquals("heart", effects.getSharedPreferences("myeffect", Context.MODE_PRIVATE).getString("NavEffect", null));
        assertTrue(deliver().contains("Effect"));
        // The bar's animation stays hidden until the next press.
        assertEquals(View.GONE, bar(R.id.animation_view).getVisibility());

        tapBack();
        // The tap is still a back action, recorded once as code 1, and then the bar's animation
        // starts.
        assertEquals(Arrays.asList(1), shadowOf(service).getGlobalActionsPerformed());
        final LottieAnimationView onBar = (LottieAnimationView) bar(R.id.animation_view);
        waitFor(() -> onBar.getProgress() > 0);
    }

    private void assertBarEmoji(String... emoji) {
        // Expects exactly four texts; fewer arguments throw, and extra ones are never checked.
        int[] ids = {R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4};
        for (int i = 0; i < 4; i++) {
            assertEquals(emoji[i], ((TextView) bar(ids[i])).getText().toString());
            assertEquals(View.VISIBLE, bar(ids[i]).getVisibility());
        }
    }

    /** Lottie loads its asset on a worker thread and hands it to the main looper, which plays it to its end. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of a 10 ms sleep plus idling, about three seconds, before the final
        // assert fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the Effect row and taps "heart" in NavBarEffectActivity. */
    private Activity chooseHeart() throws Exception {
        list().findViewById(R.id.linearLayout_navigation_effect).performClick();
        Activity effects = TestHost.startNext(main).get();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) effects.findViewById(R.id.rv_effects)).getChildAt(1).findViewById(R.id.cardView_pattern).performClick();
        return effects;
    }

    /** A tap on the bar's back button: the system hands the lift only to the window the finger went down on, while it is still there. */
    private void tapBack() {
        View window = TestHost.bar(service);
        View back = bar(R.id.vBack);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        float x = at[0] + back.getWidth() / 2f, y = at[1] + back.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // If the down rebuilt the bar, TestHost.bar returns a different view and the up is not
        // sent.
        if (TestHost.bar(service) == window) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static SharedPreferences appStore() {
        return TestHost.app().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /** Taps colour N of BGColorActivity or ButtonColorActivity. */
    private static void pick(Activity colors, int n) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = colors.findViewById(R.id.rv_color_view);
        // getChildAt counts laid-out children. It matches adapter position n only while the list
        // is unscrolled.
        list.getChildAt(n).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getChildAt(n).findViewById(R.id.iv_color_select).getVisibility());
        // Finishing the colour screen lets the next row click's screen be the one
        // TestHost.startNext picks up.
        colors.finish();
    }

    /** The host hands the announcements sent so far to the service. */
    private List<String> deliver() {
        // Idling before delivery flushes announcements still queued; idling after lets the service
        // apply them.
        ShadowLooper.idleMainLooper();
        List<String> descriptions = TestHost.deliver(service);
        ShadowLooper.idleMainLooper();
        return descriptions;
    }

    private View bar(int id) {
        return TestHost.bar(service).findViewById(id);
    }

    private RecyclerView list() {
        // The settings rows live in the support preference library's RecyclerView.
        return main.findViewById(android.support.v7.preference.R.id.recycler_view);
    }

    /** The settings row whose title is this string. */
    private View rowTitled(int title) {
        ArrayList<View> found = new ArrayList<>();
        list().findViewsWithText(found, main.getString(title), View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches the title is taken, and its parent is the row. With no
        // match, get(0) throws.
        return (View) found.get(0).getParent();
    }
}
