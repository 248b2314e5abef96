/*
 * Robolectric tests drive the text slide, added-text, animation, image slide, battery and
 * how-to-use screens through clicks and touch events. They then check enabled states, toasts,
 * started intents, values saved in the "app" preferences and the accessibility events the screens
 * send. Shared helpers do the recurring work: releaseAtEnd presses a seek bar at its right edge,
 * pickRed confirms the first swatch in the latest colour dialog, announced turns sent
 * accessibility events into "key,value" strings, find walks a view tree, and await polls until
 * Glide's background loads land. Tests that read announcements call TestHost.enableAccessibility
 * before building the screen, so the screen's events are recorded from the start.
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.zenvinex.bar.customize.soft.keys.activity.BatterySettingActivity;
import com.zenvinex.bar.customize.soft.keys.activity.CropImageActivity1;
import com.zenvinex.bar.customize.soft.keys.activity.HowToUseActivity;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The text slide, image slide, battery and how-to-use screens, each started by explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideBatteryScreensTest {

    /**
     * Hue 0, saturation 1 and value 1 give opaque pure red, the int 0xFFFF0000; the announcement
     * checks compare against this value.
     */
    private static final int RED = Color.HSVToColor(new float[]{0f, 1f, 1f});

    /**
     * Opens the same "app" preferences file the screens write to, so a test can read back what a
     * tap or a seek bar stored.
     */
    private static SharedPreferences app() {
        return TestHost.app().getSharedPreferences("app", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Gathers the content description of every accessibility event sent so far, such as
     * "slideSize,25"; a null description becomes the string "null" through String.valueOf.
     */
    private static List<String> announced() {
        List<String> all = new ArrayList<>();
        for (AccessibilityEvent event : TestHost.enableAccessibility().getSentAccessibilityEvents()) {
            all.add(String.valueOf(event.getContentDescription()));
        }
        return all;
    }

    /** The user presses the bar at its right end and lets go. */
    private static void releaseAtEnd(SeekBar bar) {
        // Runs pending main-looper work first so the bar has been laid out and its width is known
        // before the touch.
        ShadowLooper.idleMainLooper();
        // Width minus one is the last pixel inside the bar, so the press lands at its maximum
        // progress; the assertions below depend on each bar's maximum.
        float x = bar.getWidth() - 1, y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles again so listener work posted by the release finishes before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** In the open colour picker, the user touches the first (red) swatch and presses "ok". */
    private static void pickRed() {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The picker sits inside the dialog's decor view, so it is found by type through a tree
        // walk.
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (2, 2), where the first swatch is drawn; the positive
        // button then confirms that choice.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first, pre-order search that returns the view itself if it matches, else the first
     * match among its descendants, or null if the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Glide works on its own threads: lets the main looper run until the condition holds (10 s at most). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Stops as soon as the condition holds; otherwise it tries up to 200 times with 50 ms
        // sleeps (10 s), idling after each sleep so main-thread callbacks from background loads
        // run.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test, with no message, if the condition still does not hold after the last
        // try.
        assertTrue(condition.call());
    }

    @Test
    public void textSlideTogglePickerBarsAndSubScreens() {
        TestHost.enableAccessibility();
        TextSlideShowActivity screen = Robolectric.buildActivity(TextSlideShowActivity.class).setup().get();
        SeekBar size = screen.findViewById(R.id.sbSize);
        // With the toggle off, the size bar starts disabled and the viewTr overlay answers taps
        // with a toast instead.
        assertFalse(size.isEnabled());
        screen.findViewById(R.id.viewTr).performClick();
        assertEquals("Enable text slide first", ShadowToast.getTextOfLatestToast());

        // Turning the toggle on enables the bars and hides the overlay.
        screen.findViewById(R.id.text_slide_toggle).performClick();
        assertTrue(size.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.viewTr).getVisibility());

        screen.findViewById(R.id.ivTextColor).performClick();
        pickRed();
        // Both bars are released at their ends; the test expects size to be announced as 25 and
        // the slide speed to be stored as 10.
        releaseAtEnd(size);
        releaseAtEnd((SeekBar) screen.findViewById(R.id.sbSlide));
        List<String> sent = announced();
        assertTrue(sent.toString(), sent.contains("TextSlideColor," + RED));
        assertTrue(sent.toString(), sent.contains("slideSize,25"));
        assertTrue(sent.toString(), sent.contains("textSlideOn,true"));
        assertEquals(10, app().getInt("text_slide_speed", 0));
        // A fresh instance reading the saved state must come up with the toggle still on.
        TextSlideShowActivity reopened = Robolectric.buildActivity(TextSlideShowActivity.class).setup().get();
        assertTrue(reopened.findViewById(R.id.sbSize).isEnabled());

        screen.findViewById(R.id.cl_add_text).performClick();
        // getNextStartedActivity pops started intents in order, so each check sees only the intent
        // from the click just before it.
        assertEquals(AddTextActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.cl_animation).performClick();
        assertEquals(AnimationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idles first so the RecyclerView lays out its rows; only attached children are read, in their
     * on-screen order.
     */
    private static List<String> shownTexts(Activity screen) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.rvTexts);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return shown;
    }

    @Test
    public void addedTextShowsFirstSurvivesRestartAndCanBeRemoved() {
        ActivityController<AddTextActivity> first = Robolectric.buildActivity(AddTextActivity.class).setup();
        AddTextActivity screen = first.get();
        // An empty list shows the tvNoData placeholder.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
        for (String text : new String[]{"one", "two"}) {
            ((EditText) screen.findViewById(R.id.etAddText)).setText(text);
            screen.findViewById(R.id.tvAdd).performClick();
        }
        // "one" is added before "two", yet "two" is shown first: a new text goes to the top.
        assertEquals(List.of("two", "one"), shownTexts(screen));
        // Destroying the first instance forces the next one to reload the texts from storage
        // rather than from memory.
        first.pause().stop().destroy();

        AddTextActivity again = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        assertEquals(List.of("two", "one"), shownTexts(again));
        RecyclerView list = again.findViewById(R.id.rvTexts);
        // Row 0 holds "two", so removing it leaves "one", and a third fresh instance confirms the
        // removal was saved.
        list.getChildAt(0).findViewById(R.id.iv_remove_text).performClick();
        assertEquals(List.of("one"), shownTexts(again));
        assertEquals(List.of("one"), shownTexts(Robolectric.buildActivity(AddTextActivity.class).setup().get()));
    }

    @Test
    public void tappedAnimationPlaysOnSampleText() {
        AnimationActivity screen = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView sample = screen.findViewById(R.id.tvAnimText);
        RecyclerView list = screen.findViewById(R.id.rvAnimations);
        // The sixth row is expected to be the "Zoom in" entry; the text check guards that index.
        TextView zoomIn = (TextView) list.getChildAt(5);
        assertEquals("Zoom in", zoomIn.getText().toString());
        zoomIn.performClick();
        // The zoom starts from nothing on the sample text and ends at its normal size.
        assertEquals(0f, sample.getScaleX(), 0f);
        // Advances the looper clock by 1100 ms, past the end of the zoom, so the scale is back at
        // 1.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1f, sample.getScaleX(), 0f);
    }

    @Test
    public void imageSlideToggleDurationAndCroppedPictureInList() throws Exception {
        ActivityController<ImageSlideSettingsActivity> controller = Robolectric.buildActivity(ImageSlideSettingsActivity.class).setup();
        ImageSlideSettingsActivity screen = controller.get();
        // The duration bar stays disabled until the toggle stores image_slide_enable as true.
        assertFalse(screen.findViewById(R.id.sbDur).isEnabled());
        screen.findViewById(R.id.image_slide_toggle).performClick();
        assertTrue(app().getBoolean("image_slide_enable", false));
        assertTrue(screen.findViewById(R.id.sbDur).isEnabled());
        releaseAtEnd((SeekBar) screen.findViewById(R.id.sbDur));
        assertEquals(10, app().getInt("slide_duration", 0));

        // The gallery returns a picture the user picked.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.ivAddText).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The gallery pick must carry request code 234, the code the screen checks when the result
        // comes back.
        assertEquals(234, pick.requestCode);
        // Writes an 80×60 solid blue PNG into the cache folder and returns its file URI as the
        // gallery's answer.
        File picture = new File(screen.getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen is paused before the result is delivered, matching the lifecycle of returning
        // from another activity.
        controller.pause();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // A successful pick starts the crop screen for result with request code 501, carrying the
        // picture in its intent.
        assertEquals(501, crop.requestCode);
        final CropImageActivity1 cropScreen = Robolectric.buildActivity(CropImageActivity1.class, crop.intent).setup().get();
        final CropImageView cropView = cropScreen.findViewById(R.id.cropImageView);
        // The crop view loads its bitmap off the main thread, so Done is pressed only after it
        // appears.
        await(() -> cropView.getImageBitmap() != null);
        cropScreen.findViewById(R.id.buttonDone).performClick();
        await(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        // The crop is expected to leave exactly one file in the private "NavigationBar" folder.
        File[] saved = screen.getDir("NavigationBar", Context.MODE_PRIVATE).listFiles();
        assertEquals(1, saved.length);
        // The crop result carries no data; the list is rebuilt on resume from the saved files,
        // giving one item.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    @Test
    public void batteryTogglesPickerAndBars() {
        // Stores frame_bottom as 200 before the screen opens; the test expects the thickness bar,
        // released at its end, to announce this same 200.
        app().edit().putInt("frame_bottom", 200).commit();
        TestHost.enableAccessibility();
        BatterySettingActivity screen = Robolectric.buildActivity(BatterySettingActivity.class).setup().get();
        SeekBar size = screen.findViewById(R.id.sbSize);
        SeekBar thickness = screen.findViewById(R.id.sbThickness);
        assertFalse(size.isEnabled());
        assertFalse(thickness.isEnabled());
        screen.findViewById(R.id.battery_indicator_toggle).performClick();
        assertTrue(size.isEnabled());
        // The thickness bar needs its own toggle; turning on the battery indicator enables only
        // the size bar.
        assertFalse(thickness.isEnabled());
        screen.findViewById(R.id.bar_indicator_toggle).performClick();
        assertTrue(thickness.isEnabled());

        screen.findViewById(R.id.ivBarColor).performClick();
        pickRed();
        releaseAtEnd(size);
        releaseAtEnd(thickness);
        // Choosing the bottom position is expected to store bar_position as 2.
        screen.findViewById(R.id.rvBottom).performClick();
        List<String> sent = announced();
        assertTrue(sent.toString(), sent.contains("BarColor," + RED));
        assertTrue(sent.toString(), sent.contains("textSize,25"));
        assertTrue(sent.toString(), sent.contains("thickness,200"));
        assertTrue(sent.toString(), sent.containsAll(List.of("batteryIndicatorOn,true", "barIndicatorOn,true")));
        assertEquals(2, app().getInt("bar_position", 0));
        // Both toggles must be restored as on in a fresh instance.
        BatterySettingActivity reopened = Robolectric.buildActivity(BatterySettingActivity.class).setup().get();
        assertTrue(reopened.findViewById(R.id.sbSize).isEnabled());
        assertTrue(reopened.findViewById(R.id.sbThickness).isEnabled());
    }

    @Test
    public void howToUseShowsIntroOnFirstVisitOnly() throws Exception {
        TestHost.enableServiceSetting();
        final HowToUseActivity first = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        // On a first visit the intro covers the screen and the main part is hidden until the intro
        // is tapped.
        assertEquals(View.VISIBLE, first.findViewById(R.id.introRelative).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.mainRelative).getVisibility());
        first.findViewById(R.id.introRelative).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.mainRelative).getVisibility());
        // The two pictures load in the background; once the first appears, the second is checked
        // directly.
        await(() -> ((ImageView) first.findViewById(R.id.ivShow)).getDrawable() != null);
        assertNotNull(((ImageView) first.findViewById(R.id.ivHide)).getDrawable());

        // The second instance skips the intro and starts no other screen.
        HowToUseActivity second = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.introRelative).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.mainRelative).getVisibility());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
