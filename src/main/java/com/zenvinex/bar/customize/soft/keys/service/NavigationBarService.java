/*
 * Draws a replacement navigation bar as an overlay window from an accessibility service and turns
 * touches on it into the system back, home and recents actions. onServiceConnected loads saved
 * settings into fields, then addNavigationBar creates the window and inflates one of several
 * layouts into it. onTouch hit-tests the three icons when the finger goes down and acts when it
 * lifts, while a gesture detector shows or collapses the bar on vertical swipes. The app's own
 * settings screens reach the service as accessibility events whose content description holds
 * "key,value"; each is applied, written to the "app" preferences and, for most keys, followed by a
 * full rebuild of the window. When auto hide is on, a main-thread handler collapses the bar three
 * seconds after the last reset of its timer.
 */
package com.zenvinex.bar.customize.soft.keys.service;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.ListOfApplication;
import com.zenvinex.bar.customize.soft.keys.gesture.GestureBaseListener;
import com.zenvinex.bar.customize.soft.keys.gesture.SwipeDirection;
import com.zenvinex.bar.customize.soft.keys.share.DisplayUtils;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;
import com.zenvinex.bar.customize.soft.keys.util.dimen.DpUtil;

import java.io.File;

/**
 * Acts as both the long-click and the touch listener of the bar layout, so onTouch and onLongClick
 * share the flags below. The long-press flag is kept in PrefsHelper rather than in a field, and
 * onTouch reads it back when the finger lifts.
 */
public class NavigationBarService extends AccessibilityService implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * Root of the inflated bar (id llMain). Its layout params height is the bar height in pixels,
     * and it receives every touch and long click.
     */
    private View barLayout;
    private ImageView backIcon;
    private ImageView homeIcon;
    private ImageView recentIcon;
    /**
     * Container added to the WindowManager as the overlay window. While it is non-null,
     * addNavigationBar reuses the window and only re-inflates its children, so window-level
     * settings such as gravity change only after this is set to null.
     */
    private FrameLayout overlayView;
    private WindowManager windowManager;
    RelativeLayout backLayout;
    RelativeLayout homeLayout;
    RelativeLayout recentLayout;
    private ImageView wallpaperView;
    private TextView emojiText1;
    private TextView emojiText2;
    private TextView emojiText3;
    private TextView emojiText4;
    LottieAnimationView effectView;
    /**
     * Set on ACTION_DOWN and cleared once a swipe or tap has shown or hidden the bar.
     * SwipeListener ignores swipes while it is false, and the up handler acts only while it is
     * true.
     */
    private boolean touchActive = false;
    /**
     * True when the last ACTION_DOWN landed on one of the three icons. A lift outside every icon
     * collapses the bar only when this is false.
     */
    private boolean buttonPressed = false;
    /**
     * Guards the collapse animation: set when it starts, cleared in
     * HideAnimationListener.onAnimationEnd. Calls to setBarVisible made in between do nothing.
     */
    private boolean hiding = false;
    boolean pendingTap = false;
    private Handler hideHandler;
    private GestureDetector gestureDetector;
    /**
     * Set only when ACTION_DOWN lands on the home icon, so onLongClick opens the app list only for
     * a long press that began on home.
     */
    private boolean homeLongPressed = false;
    boolean gestureActive = false;
    private boolean vibrateEnabled = false;
    private boolean autoHideEnabled = false;
    /**
     * Master on/off switch. When false, addNavigationBar inflates the bar as GONE and starts no
     * auto-hide timer.
     */
    private boolean switchOn = true;
    private boolean barOnTop = false;
    /**
     * When true, the next setBarVisible(true) rebuilds the whole bar instead of only restoring its
     * height. It is set when auto hide is switched off.
     */
    private boolean needsNavReset = false;
    /**
     * Posted by scheduleAutoHide; the same instance is used for postDelayed and removeCallbacks,
     * which is what lets a new touch cancel the previous timer.
     */
    Runnable hideRunnable = new DelayedHide(this);
    /**
     * Bar height in dp; it is turned into pixels with DpUtil each time it is applied.
     */
    private int barHeight = 32;
    /**
     * Default background is black with alpha 85 of 255, which is about one third opaque.
     */
    private int barColor = Color.argb(85, 0, 0, 0);
    private int buttonColor = Color.WHITE;
    /**
     * Index into the three icon arrays. Each array holds 22 drawables and the same index in all
     * three forms one style, so any stored value outside 0 to 21 would throw when the icons are
     * set.
     */
    private int iconStyle = 1;
    /**
     * Chooses which layout addNavigationBar inflates: values 0 to 5 pick one of six button orders,
     * and any other value falls back to the default action_bar layout.
     */
    private int barPosition = 0;
    /**
     * Filled on ACTION_DOWN and ACTION_UP; the up handler subtracts them to get the touch length
     * in milliseconds.
     */
    long touchDownTime = 0;
    long touchUpTime = 0;
    long touchDuration = 0;
    int counter = 0;

    // Back Button images get from Drawable  List
    private int[]backIconIds={R.drawable.ic_white_a1,
            R.drawable.ic_white_a4,
            R.drawable.ic_white_a7,
            R.drawable.ic_white_a10,
            R.drawable.ic_white_a13,
            R.drawable.ic_white_a16,
            R.drawable.ic_white_a19,
            R.drawable.ic_white_a22,
            R.drawable.ic_white_a25,
            R.drawable.ic_white_a28,
            R.drawable.ic_white_a31,
            R.drawable.ic_white_a34,
            R.drawable.ic_white_a37,
            R.drawable.ic_white_a40,
            R.drawable.ic_white_a43,
            R.drawable.ic_back_a19_white,
            R.drawable.ic_back_star_white,
            R.drawable.ic_back_eyes_white,
            R.drawable.ic_back_line_white,
            R.drawable.ic_back_corner_white,
            R.drawable.ic_back_boun_white,
            R.drawable.ic_back_double_white};

    // Home Button images get from Drawable  List
    private int[]homeIconIds={R.drawable.ic_white_a2,
            R.drawable.ic_white_a5,
            R.drawable.ic_white_a8,
            R.drawable.ic_white_a11,
            R.drawable.ic_white_a14,
            R.drawable.ic_white_a17,
            R.drawable.ic_white_a20,
            R.drawable.ic_white_a23,
            R.drawable.ic_white_a26,
            R.drawable.ic_white_a29,
            R.drawable.ic_white_a32,
            R.drawable.ic_white_a35,
            R.drawable.ic_white_a38,
            R.drawable.ic_white_a41,
            R.drawable.ic_white_a44,
            R.drawable.ic_home_a19_white,
            R.drawable.ic_home_star_white,
            R.drawable.ic_home_eyes_white,
            R.drawable.ic_home_line_white,
            R.drawable.ic_home_corner_white,
            R.drawable.ic_home_boun_white,
            R.drawable.ic_home_double_white};

    // Recent Button images get from Drawable  List
    private int[]recentIconIds={R.drawable.ic_white_a3,
            R.drawable.ic_white_a6,
            R.drawable.ic_white_a9,
            R.drawable.ic_white_a12,
            R.drawable.ic_white_a15,
            R.drawable.ic_white_a18,
            R.drawable.ic_white_a21,
            R.drawable.ic_white_a24,
            R.drawable.ic_white_a27,
            R.drawable.ic_white_a30,
            R.drawable.ic_white_a33,
            R.drawable.ic_white_a36,
            R.drawable.ic_white_a39,
            R.drawable.ic_white_a42,
            R.drawable.ic_white_a45,
            R.drawable.ic_recent_a19_white,
            R.drawable.ic_recent_star_white,
            R.drawable.ic_recent_eyes_white,
            R.drawable.ic_recent_line_white,
            R.drawable.ic_recent_corner_white,
            R.drawable.ic_recent_boun_white,
            R.drawable.ic_recent_double_white};


    /**
     * Runs when the bar view detects a long press, which can only happen because onTouch returns
     * false on ACTION_DOWN and so lets the view's own touch handling continue. Returning false
     * leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {

        // Records that a long press happened during the current touch. ACTION_DOWN clears the flag
        // only when the touch starts on an icon, and ACTION_UP reads it to skip the back, home or
        // recents action for the same touch.
        PrefsHelper.saveBooleanSync(NavigationBarService.this, "isLongPress", true);
        // Only a long press that began on the home icon opens the app list; a long press on back
        // or recents just leaves the flag set.
        if (homeLongPressed){
            Log.e("isHomeLongPressed", "onLongClick: " );
            homeLongPressed = false;
            Intent startListOfApp = new Intent(NavigationBarService.this, ListOfApplication.class);
            // The service has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            startListOfApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startListOfApp);
        }

            return false;
    }


    /**
     * Copies the saved settings from the "app" preferences into the fields that addNavigationBar
     * and the touch code read. It must run before the bar is built, and it runs again when the
     * master switch is turned back on.
     */
    private void loadPreferences() {
        SharedPreferences prefs = getSharedPreferences("app", MODE_PRIVATE);
        switchOn = prefs.getBoolean("switchOn", true);
        vibrateEnabled = prefs.getBoolean("isVibrate", false);
        autoHideEnabled = prefs.getBoolean("isAutoHide", false);
        // The height is not stored in a field here; it goes through applyBarHeight, which also
        // resizes the bar if one already exists.
        int sbHeight = prefs.getInt("sbHeight", 32);
        barColor = prefs.getInt("colorBg", Color.argb(85, 0, 0, 0));
        buttonColor = prefs.getInt("colorBtn", Color.WHITE);
        barOnTop = prefs.getBoolean("isTop", false);
        // Read with a default of 0, so with no saved style the first entry of each icon array is
        // used.
        iconStyle = prefs.getInt("isIcon", 0);
        barPosition = prefs.getInt("isPosition", 0);

        Log.e("TAG", "colorBg  ==============================>"+barColor);
        Log.e("TAG", "colorBtn  ==============================>"+buttonColor);
        Log.e("sbHeight", "colorBtn  ==============================>"+sbHeight);

        applyBarHeight(sbHeight);


    }

    /**
     * Stores the height in dp and, once the bar has been inflated, writes the pixel value into its
     * layout params. At service start barLayout is still null, so only the field changes and
     * addNavigationBar applies it later.
     */
    private void applyBarHeight(int height) {
        // Multiplying by 32 and dividing by 32.0 gives back the same number after truncation, so
        // an input of 40 stores 40.
        barHeight = (int) (height * 32 / 32.0D);
        Log.e("DefaultHeight", "setLayoutparamsToView: " + barHeight);
        if (barLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) barLayout.getLayoutParams();
            // Converts dp to pixels for the current screen, so 32 dp is 64 px on a screen with
            // density factor 2.
            params.height = (int) DpUtil.dpToPx(barHeight, this);
            Log.e("layoutHeight", "setLayoutparamsToView: " + params.height);
            barLayout.setLayoutParams(params);

        }
    }

    /**
     * Gives a 100 ms buzz on a button press, but only when the vibrate setting is on and the
     * device has a vibrator.
     */
    private void vibrate() {
        if (!vibrateEnabled)  //to vibrate
            return;
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator == null)
            return;
        // API 26 and later take a VibrationEffect; older releases use the plain millisecond call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Restarts the auto-hide timer: a pending hide is removed before the new one is posted, so
     * only the most recent call counts. With touches at 0 ms and 2000 ms and a 3000 ms delay, the
     * bar collapses at 5000 ms. When auto hide is off, nothing is posted and any pending hide is
     * left as it is.
     */
    private void scheduleAutoHide(int delay) {
        if(!autoHideEnabled)   // for the auto hide
            return;
        try {
            // The handler is created on first use and bound to the main looper, so the hide always
            // runs on the UI thread whichever thread scheduled it.
            if (hideHandler == null) {
                hideHandler = new Handler(getMainLooper());
            } else {
                hideHandler.removeCallbacks(hideRunnable);
            }
            hideHandler.postDelayed(hideRunnable, delay);
            return;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    /**
     * Builds the bar. If the overlay window already exists it is kept and only its children are
     * replaced; otherwise a new FrameLayout window is added at the top or bottom edge. It then
     * inflates the layout chosen by barPosition, looks up every view, applies icon style, colors
     * and height, adds emoji or wallpaper content according to the saved mode flags, and starts
     * the auto-hide timer.
     */
    @SuppressLint("WrongConstant")
    private void addNavigationBar() {
        Log.e("LayoutNavigation", "setNavigationBarLayout: Layout" );
        WindowManager.LayoutParams params;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Reuse path: the window keeps the params it was added with, which is why changes to
        // gravity or position go through removing the overlay and setting it to null first.
        if (overlayView != null) {
            overlayView.removeAllViews();
        } else {
            overlayView = new FrameLayout(NavigationBarService.this);
            // On API 25 and on API 26 and later the window is an accessibility overlay; because
            // both branches of the type test are at or above API 22, that test always picks
            // TYPE_ACCESSIBILITY_OVERLAY here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Both sizes are WRAP_CONTENT. The window is never focusable, so the
                // keyboard and key events stay with the app underneath.
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                // Gravity is the only thing that places the bar at the top or bottom edge of the
                // screen.
                if (barOnTop) {
                    params.gravity = Gravity.TOP;
                } else {
                    params.gravity = Gravity.BOTTOM;
                }

            } else {
                // On the remaining API levels the window is a toast-type window built from default
                // params and filled in field by field.
                params = new WindowManager.LayoutParams();
                if (barOnTop) {
                    params.gravity = Gravity.TOP;
                } else {
                    params.gravity = Gravity.BOTTOM;
                }
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.windowAnimations = android.R.style.Animation_Toast;
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.format = PixelFormat.TRANSLUCENT;
            }
            // If adding the window throws, the method returns before inflating anything, so the
            // view fields keep their previous values.
            if (windowManager != null) {
                try {
                    windowManager.addView(overlayView, params);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // Each position value maps to its own layout file. All of them must contain the view
            // ids looked up below, or the calls that follow on those views fail.
            if (barPosition==0){
                layoutInflater.inflate(R.layout.action_bar_back_view0, overlayView);
            }else if (barPosition ==1){
                layoutInflater.inflate(R.layout.action_bar_back_view1, overlayView);
            }else if (barPosition ==2){
                layoutInflater.inflate(R.layout.action_bar_home_view2, overlayView);
            }else if (barPosition ==3){
                layoutInflater.inflate(R.layout.action_bar_home_view3, overlayView);
            }else if (barPosition ==4){
                layoutInflater.inflate(R.layout.action_bar_recent_view4, overlayView);
            }else if (barPosition ==5){
                layoutInflater.inflate(R.layout.action_bar_recent_view5, overlayView);
            }else{
                layoutInflater.inflate(R.layout.action_bar, overlayView);
            }

            // The fields are looked up again on every call because inflating replaces all of the
            // children; references to the old views would point at views that are no longer shown.
            backIcon = overlayView.findViewById(R.id.vBack);
            homeIcon = overlayView.findViewById(R.id.vHome);
            recentIcon = overlayView.findViewById(R.id.vRecent);
            wallpaperView = overlayView.findViewById(R.id.wallPaper);
            effectView = overlayView.findViewById(R.id.animation_view);
            backLayout = overlayView.findViewById(R.id.rl_back);
            homeLayout  = overlayView.findViewById(R.id.rl_home);
            recentLayout = overlayView.findViewById(R.id.rl_recent);
            emojiText1 = overlayView.findViewById(R.id.emoji1);
            emojiText2 = overlayView.findViewById(R.id.emoji2);
            emojiText3 = overlayView.findViewById(R.id.emoji3);
            emojiText4 = overlayView.findViewById(R.id.emoji4);

            // The same iconStyle index picks matching back, home and recent drawables.
            backIcon.setImageResource(backIconIds[iconStyle]);
            homeIcon.setImageResource(homeIconIds[iconStyle]);
            recentIcon.setImageResource(recentIconIds[iconStyle]);
            // MULTIPLY tints the white icons to the chosen color. The alpha channel is applied
            // separately as view alpha, so a color with alpha 128 gives 128 / 255, about 0.50
            // opacity.
            backIcon.setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY);
            backIcon.setAlpha(Color.alpha(buttonColor) / 255f);
            homeIcon.setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY);
            homeIcon.setAlpha(Color.alpha(buttonColor) / 255f);
            recentIcon.setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY);
            recentIcon.setAlpha(Color.alpha(buttonColor) / 255f);
            // One view takes both the touch and the long-click listener; onTouch tells the three
            // buttons apart by screen position, not by separate views.
            barLayout = overlayView.findViewById(R.id.llMain);
            barLayout.setOnTouchListener(this);
            barLayout.setOnLongClickListener(this);
            barLayout.setBackgroundColor(barColor);
            barLayout.invalidate();

            // With the master switch off the bar is built but removed from layout, so a later
            // switch-on only needs to make it visible again.
            if (!switchOn) {
                barLayout.setVisibility(View.GONE);
            }
            // The inflated layout's own height is replaced with the stored dp height.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) barLayout.getLayoutParams();
            layoutParams.height = (int) DpUtil.dpToPx(barHeight, this);
            barLayout.setLayoutParams(layoutParams);
            // The effect animation starts hidden and is shown only while applyEffect plays it.
            effectView.setVisibility(View.GONE);
            // Only one of the emoji ("isSave"), wallpaper ("isWall") and effect modes is turned on
            // by the settings events, and this decides which extra content the bar gets. Wallpaper
            // loading is also entered in effect mode, but only when "isWall" is set.
            if (PrefsHelper.getBoolean2(NavigationBarService.this, "isSave")){
                applyEmoji();
            }
            if (PrefsHelper.getBoolean2(NavigationBarService.this, "isWall")){
                applyWallpaper();
            }
            // The timer starts only when the bar is switched on; a hidden bar has nothing to
            // collapse.
            if (switchOn) {
                scheduleAutoHide(3000);
            }
        }
    }

    /**
     * Posted by scheduleAutoHide. When the delay ends it collapses the bar, and any exception
     * thrown during the collapse is printed and swallowed so it cannot escape the main looper.
     */
    class DelayedHide implements Runnable {


        /**
         * Holds the service passed in at construction; run calls setBarVisible(false) through it.
         */
        final NavigationBarService service;

        DelayedHide(NavigationBarService navigationBarService) {
            this.service = navigationBarService;

        }

        @Override
        public void run() {

            try {
                this.service.setBarVisible(false);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    }

    /**
     * Shows or collapses the bar. Showing restores every child and the background color, then
     * either rebuilds the bar (when needsNavReset is set) or restores its full height, and
     * restarts the auto-hide timer. Collapsing slides the bar off its edge; HideAnimationListener
     * then shrinks it to a thin transparent strip that still takes touches, so a tap or swipe on
     * the strip can bring the bar back.
     */
    private void setBarVisible(boolean visible) {
        if (visible) {
            // A request to show made while the collapse animation is still running is dropped; the
            // strip left afterwards can be tapped to show the bar.
            if (!hiding) {
                Log.e("BottomAnim", "displayNavigationBar: " );
                this.backIcon.setVisibility(View.VISIBLE);
                this.homeIcon.setVisibility(View.VISIBLE);
                this.recentIcon.setVisibility(View.VISIBLE);
                this.emojiText1.setVisibility(View.VISIBLE);
                this.emojiText2.setVisibility(View.VISIBLE);
                this.emojiText3.setVisibility(View.VISIBLE);
                this.emojiText4.setVisibility(View.VISIBLE);
                this.wallpaperView.setVisibility(View.VISIBLE);
                // Puts back the background that the collapse had set to transparent.
                barLayout.setBackgroundColor(barColor);
                Log.e("displayNavigationBar", "displayNavigationBar: isNeedToUsesetNav "+ PrefsHelper.getBoolean2(NavigationBarService.this, "isNeedToUseSetNav"));
                // The flag is cleared before the rebuild, so only one show after auto hide was
                // turned off rebuilds the bar.
                if (needsNavReset) {
                    needsNavReset = false;
                    Log.e("displayNavigationBar", "displayNavigationBar: isNeedToUsesetNav" );
                    addNavigationBar();
                } else {
                    Log.e("displayNavigationBar", "displayNavigationBar: isNeedToUsesetNav Not" );
                    // Height set straight in the params object: 32 dp on a density factor of 2
                    // gives back the 64 px strip height.
                    barLayout.getLayoutParams().height = (int) DpUtil.dpToPx(barHeight,NavigationBarService.this);
                }
                Log.e("ActionbarHeight", "onAnimationEnd: IF "+barLayout.getLayoutParams().height );

                // A bar that has just been shown starts a fresh three second countdown if auto
                // hide is on.
                scheduleAutoHide(3000);

            }
        } else if (!hiding) {
            // Set before the animation starts, so repeated hide requests during the slide start no
            // second animation.
            hiding = true;
            if (barOnTop) {
                Log.e("BottomAnim", "displayNavigationBar: ===> Top" );
                // A top bar moves up by its own height and a bottom bar moves down by it, so a 64
                // px bar ends 64 px past its edge. The listener finishes the collapse when the
                // slide ends.
                barLayout.animate().translationY(-barLayout.getHeight()).setListener(new HideAnimationListener(this));
                Log.e("BottomAnimHeight", "onAnimationEnd: IF "+barLayout.getHeight() );
            } else {
                Log.e("BottomAnim", "displayNavigationBar: ===> Bottom" );
                barLayout.animate().translationY(barLayout.getHeight()).setListener(new HideAnimationListener(this));
                Log.e("BottomAnimHeight", "onAnimationEnd: ELSE "+barLayout.getHeight() );
            }

        }
    }

    /**
     * Finishes a collapse once the slide-out animation ends; the start, cancel and repeat
     * callbacks do nothing. It leaves a short transparent touch strip in place of the bar and
     * clears the hiding flag.
     */
    class HideAnimationListener implements Animator.AnimatorListener {
        final NavigationBarService service;

        HideAnimationListener(NavigationBarService navigationBarService) {
            this.service = navigationBarService;
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Children are made INVISIBLE, not GONE, so they keep their place in the layout and
            // showing them again needs no new layout pass.
            NavigationBarService.this.backIcon.setVisibility(View.INVISIBLE);
            NavigationBarService.this.homeIcon.setVisibility(View.INVISIBLE);
            NavigationBarService.this.recentIcon.setVisibility(View.INVISIBLE);
            NavigationBarService.this.emojiText1.setVisibility(View.INVISIBLE);
            NavigationBarService.this.emojiText2.setVisibility(View.INVISIBLE);
            NavigationBarService.this.emojiText3.setVisibility(View.INVISIBLE);
            NavigationBarService.this.emojiText4.setVisibility(View.INVISIBLE);
            NavigationBarService.this.effectView.setVisibility(View.INVISIBLE);
            NavigationBarService.this.wallpaperView.setVisibility(View.INVISIBLE);
            // A transparent background makes the remaining strip invisible while it still receives
            // touches.
            NavigationBarService.this.barLayout.setBackgroundColor(Color.TRANSPARENT);
            // Translation goes back to zero because the strip has to sit at the edge again; the
            // slide served only as the exit animation.
            NavigationBarService.this.barLayout.setTranslationY(0.0f);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) barLayout.getLayoutParams();
            // The strip is 25 dp on screens DisplayUtils reports as HDPI and 6 dp elsewhere; 6 dp
            // is 12 px at a density factor of 2.
            if (DisplayUtils.getDensityName().equals("HDPI")) {
                params.height = (int) DpUtil.dpToPx(25.0f, this.service);
                Log.e("ActionbarAnimation", "onAnimationEnd: IF "+params.height );
            } else {
                params.height = (int) DpUtil.dpToPx(6.0f, this.service);
                Log.e("ActionbarAnimation", "onAnimationEnd: ELSE "+params.height );
            }
            barLayout.setLayoutParams(params);
            // Cleared last, so a show request cannot slip in before the strip has its final size.
            NavigationBarService.this.hiding = false;
        }
    }


    /**
     * Receives swipes that the GestureDetector in onTouch reports through GestureBaseListener, and
     * shows or collapses the bar according to which edge it sits on.
     */
    class SwipeListener extends GestureBaseListener {
        final NavigationBarService service;

        SwipeListener(NavigationBarService navigationBarService) {
            this.service = navigationBarService;
        }

        /**
         * Returning true tells onTouch that the lift was a swipe, so the tap handling for
         * ACTION_UP is skipped. The method returns true for any direction once touchActive holds,
         * and false only when it does not.
         */
        @Override
        public boolean onSwipe(SwipeDirection direction) {
            // touchActive is set on ACTION_DOWN, so only swipes that started on the bar are
            // handled, and each touch handles at most one show or hide.
            if (!NavigationBarService.this.touchActive) {
                return false;
            }
            // A top bar is pulled open downward and pushed away upward.
            if (NavigationBarService.this.barOnTop) {
                if (direction == SwipeDirection.down) {
                    Log.e("ENUMTYPE", "isEnumTypeDown: ");
                    NavigationBarService.this.setBarVisible(true);
                    NavigationBarService.this.touchActive = false;
                    NavigationBarService.this.buttonPressed = false;
                }
                if (direction == SwipeDirection.up) {
                    Log.e("ENUMTYPE", "isEnumTypeUp: ");
                    NavigationBarService.this.setBarVisible(false);
                    NavigationBarService.this.touchActive = false;
                    NavigationBarService.this.buttonPressed = false;
                }
            } else {
                // A bottom bar is the reverse: up shows it and down collapses it.
                if (direction == SwipeDirection.up) {
                    Log.e("ENUMTYPE", "isEnumTypeUp: ");
                    NavigationBarService.this.setBarVisible(true);
                    NavigationBarService.this.touchActive = false;
                    NavigationBarService.this.buttonPressed = false;

                }
                if (direction == SwipeDirection.down) {
                    Log.e("ENUMTYPE", "isEnumTypeUp: ");
                    NavigationBarService.this.setBarVisible(false);
                    NavigationBarService.this.touchActive = false;
                    NavigationBarService.this.buttonPressed = false;

                }
            }
            return true;
        }
    }

    /**
     * Applies a setting sent from the app's own screens. The content description is split on
     * commas: the first part names the setting and the second, when present, is its value. Most
     * branches show the bar if it is collapsed, restart the timer, remove the window, save the
     * value and rebuild; height, button color, auto hide, vibrate and the master switch are
     * applied in place without a rebuild.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {   // Receives setting changes sent from the app's own screens and refreshes the bar

        // Only events from this app's own package are read, so content descriptions from other
        // apps are never taken as commands.
        if (event != null && event.getPackageName() != null && event.getPackageName().equals("com.zenvinex.bar.customize.soft.keys")) {
            CharSequence contentDesc = event.getContentDescription();
            if (contentDesc != null) {
                Log.e("contentDescription", "contentDescription ===> "+contentDesc.toString());
                // A description with no comma yields only the key; branches that read the second
                // part need a value to be present or they throw on the array access.
                String[] parts = contentDesc.toString().split(",");
                String key = parts[0];
                Log.e("TAG", "str ===> "+key);
                Log.e("TAG", "str ===> "+key.hashCode());
                // The switch works on the key's hash and each case confirms the key with equals,
                // so a key that only shares a hash is ignored. Any key that matches no case falls
                // out of the switch and nothing happens.
                switch (key.hashCode()) {
                    case -1180428093:
                        if (key.equals("isIcon")) {  // for icon style button style changeing
                            // The style index is parsed as a decimal integer and must stay in 0 to
                            // 21 to index the icon arrays when the bar is rebuilt.
                            iconStyle = Integer.parseInt(parts[1]);
                            Log.e("TAG", "icon_position ==> "+iconStyle);
                            // isShown is false while the bar is collapsed, because the icons are
                            // then INVISIBLE, so the bar is first expanded to preview the change.
                            if (!backIcon.isShown()) {
                                setBarVisible(true);
                            }
                            // Restarts the timer so the preview stays visible for three seconds
                            // before auto hide.
                            scheduleAutoHide(3000);

                            // The window is removed before both references are set to null;
                            // setting overlayView to null makes addNavigationBar add a brand-new
                            // window instead of reusing the old one.
                            if (windowManager != null) {
                                windowManager.removeView(overlayView);
                                windowManager = null;
                            }
                            if (overlayView != null) {
                                overlayView.removeAllViews();
                                overlayView = null;
                            }
                            // The style is saved before the rebuild so that a later
                            // loadPreferences reads the same value.
                            SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putInt("isIcon", iconStyle).apply();
                            addNavigationBar();

                            return;
                        }
                        return;

                    case -845857342:
                        if (key.equals("WallPaper")) {
                            // Turns on wallpaper mode and turns off effect and emoji mode, so
                            // addNavigationBar takes the wallpaper path.
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isWall",true);
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isEffect",false);
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isSave",false);
                            Log.e("CalledWallpaper", "onAccessibilityEvent: Called Wallpaper");
                            // The wallpaper view is made visible at once; addNavigationBar then
                            // inflates a fresh one and loads the image into it a second later.
                            if (wallpaperView.getVisibility() == View.GONE) {
                                wallpaperView.setVisibility(View.VISIBLE);
                            }
                            if (!backIcon.isShown()) {
                                setBarVisible(true);
                            }
                            scheduleAutoHide(3000);
                            if (windowManager != null) {
                                windowManager.removeView(overlayView);
                                windowManager = null;
                            }
                            if (overlayView != null) {
                                overlayView.removeAllViews();
                                overlayView = null;
                            }

                            addNavigationBar();
                            
                            return;
                        }
                        return;

                    case 96632902:
                        if (key.equals("emoji")) {
                            Log.e("EmojiSection", "onAccessibilityEvent: EmojiSection");
                            // Emoji mode: only "isSave" is set, so addNavigationBar calls
                            // applyEmoji and skips the wallpaper.
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isWall",false);
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isEffect",false);
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isSave",true);
                            if (!backIcon.isShown()) {
                                setBarVisible(true);
                            }
                            scheduleAutoHide(3000);
                            if (windowManager != null) {
                                windowManager.removeView(overlayView);
                                windowManager = null;
                            }
                            if (overlayView != null) {
                                overlayView.removeAllViews();
                                overlayView = null;
                            }
                            addNavigationBar();
                            
                            return;
                        }
                        return;

                    case 2072749489:
                        if (key.equals("Effect")) {
                            Log.e("CalledWallpaper", "onAccessibilityEvent: Called Effect");
                            // Effect mode: with only "isEffect" set the rebuild adds neither emoji
                            // nor wallpaper, and the animation plays later, after a button is
                            // released, through applyEffect.
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isWall",false);
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isEffect",true);
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isSave",false);
                            if (!this.backIcon.isShown()) {
                                setBarVisible(true);
                            }
                            this.scheduleAutoHide(3000);
                            if (windowManager != null) {
                                windowManager.removeView(overlayView);
                                windowManager = null;
                            }
                            if (overlayView != null) {
                                overlayView.removeAllViews();
                                overlayView = null;
                            }
                            addNavigationBar();
                           
                            return;
                        }
                        return;

                    case 1793545302:
                        if (key.equals("sbHeight")) {  // when size changed for the refresh
                            // The value is read as a decimal integer in dp; a string that is not a
                            // number throws NumberFormatException.
                            int height = Integer.valueOf(parts[1]);
                            // Only the height changes, so the existing window is resized in place
                            // and nothing is rebuilt.
                            applyBarHeight(height);
                            if (!this.backIcon.isShown()) {
                                Log.e("sbHeight", "onAccessibilityEvent: ===> vBackIsNotShown");
                                setBarVisible(true);
                            }
                            scheduleAutoHide(3000);
                            // Saved after it has been applied so the next service start uses the
                            // same height.
                            SharedPreferences sharedPreferences = NavigationBarService.this.getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putInt("sbHeight", height).apply();
                            return;
                        }
                        return;

                    case 949545736:
                        if (key.equals("colorBg")) {   // For background color change like transparent,grey
                            // Turns off wallpaper and emoji so the new plain color shows; the
                            // effect flag is left as it was.
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isWall",false);
                            PrefsHelper.saveBooleanSync(NavigationBarService.this,"isSave",false);
                            if (!this.backIcon.isShown()) {
                                setBarVisible(true);
                            }
                            scheduleAutoHide(3000);
                            if (windowManager != null) {
                                windowManager.removeView(overlayView);
                                windowManager = null;
                            }
                            if (overlayView != null) {
                                overlayView.removeAllViews();
                                overlayView = null;
                            }
                            // The color arrives as a signed decimal ARGB int; black with alpha 85
                            // arrives as the decimal form of 0x55000000.
                            barColor = Integer.parseInt(parts[1]);
                            barLayout.setBackgroundColor(barColor);
                            // The rebuild reads barColor, so the field must be set before this
                            // call.
                            addNavigationBar();

                            SharedPreferences settings = getSharedPreferences("app", MODE_PRIVATE);
                            settings.edit().putInt("colorBg", barColor).apply();
                            return;
                        }
                        return;

                    case -628852743:
                        // Button color is changed in place by re-tinting the three current icons,
                        // so no rebuild is needed.
                        if (key.equals("colorBtn")) {  // For button color change
                            if (!this.backIcon.isShown()) {
                                setBarVisible(true);
                            }
                            scheduleAutoHide(3000);
                            // Parsed the same way as the background color; its alpha channel
                            // becomes the icons' view alpha, as in addNavigationBar.
                            buttonColor = Integer.parseInt(parts[1]);
                            this.backIcon.setColorFilter(this.buttonColor, PorterDuff.Mode.MULTIPLY);
                            this.backIcon.setAlpha(Color.alpha(this.buttonColor) / 255f);
                            this.homeIcon.setColorFilter(this.buttonColor, PorterDuff.Mode.MULTIPLY);
                            this.homeIcon.setAlpha(Color.alpha(this.buttonColor) / 255f);
                            this.recentIcon.setColorFilter(this.buttonColor, PorterDuff.Mode.MULTIPLY);
                            this.recentIcon.setAlpha(Color.alpha(this.buttonColor) / 255f);
                            SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putInt("colorBtn", this.buttonColor).apply();
                            return;
                        }
                        return;

                    case 100479947:
                        if (key.equals("isTop")) {   //  for position Top and Bottom
                            // Only the exact text "true" moves the bar to the top; any other value
                            // puts it at the bottom.
                            barOnTop = parts[1].equals("true");
                            if (!this.backIcon.isShown()) {
                                Log.e("vBackIsShown", "onAccessibilityEvent: " );
                               setBarVisible(true);

                            }
                            scheduleAutoHide(3000);
                            // Gravity is fixed when the window is added, so moving the bar to the
                            // other edge takes a new window.
                            if (windowManager != null) {
                                windowManager.removeView(overlayView);
                                windowManager = null;
                            }
                            if (overlayView != null) {
                                overlayView.removeAllViews();
                                overlayView = null;
                            }
                            SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putBoolean("isTop", barOnTop).apply();
                            addNavigationBar();

                            return;
                        }
                        return;

                    case -45465485:
                        // A new position value selects a different layout file, so the bar is
                        // rebuilt completely.
                        if (key.equals("isPosition")) {  // for change position of Button Back Home or Recent
                            barPosition = Integer.parseInt(parts[1]);
                            Log.e("TAG", "change_position ==> "+barPosition);

                            if (!backIcon.isShown()) {
                                setBarVisible(true);
                            }
                            scheduleAutoHide(3000);

                            if (windowManager != null) {
                                windowManager.removeView(overlayView);
                                windowManager = null;
                            }
                            if (overlayView != null) {
                                overlayView.removeAllViews();
                                overlayView = null;
                            }
                            // Unlike the icon style, the position is saved after the rebuild,
                            // which itself reads the field and not the preferences.
                            addNavigationBar();

                            SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putInt("isPosition", barPosition).apply();
                            return;
                        }
                        return;

                    case 645097179:
                        // Switching auto hide on starts the countdown right away; switching it off
                        // shows the bar and keeps it shown.
                        if (key.equals("isAutoHide")) {   // for the Auto Hide On and Off
                            autoHideEnabled = parts[1].equals("true");
                            // This runs after the flag is updated, so it posts a hide only when
                            // auto hide has just been turned on.
                            scheduleAutoHide(3000);
                            Log.e("AutoHideOrNot", "onAccessibilityEvent: "+autoHideEnabled);
                            if(!autoHideEnabled){              // auto hide turned off: rebuild the bar on show and cancel any pending hide
                                PrefsHelper.saveBooleanSync(NavigationBarService.this,"isNeedToUseSetNav",true);
                                // Together with the call below, this rebuilds the bar in full size
                                // once, undoing any collapse that happened earlier.
                                needsNavReset = true;
                                setBarVisible(true);
                                // The handler exists only once a hide has been scheduled; removing
                                // the runnable here drops any hide that was still pending.
                                if(hideHandler!=null)
                                {
                                    hideHandler.removeCallbacks(hideRunnable);
                                }
                            }
                            SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putBoolean("isAutoHide", autoHideEnabled).apply();
                            return;
                        }
                        return;

                    case -128467739:
                        if (key.equals("isVibrate")) {  // For the vibrate On and Off along with the buttons
                            // The flag only matters at the next button press, where vibrate()
                            // reads it.
                            vibrateEnabled = parts[1].equals("true");
                            SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putBoolean("isVibrate", vibrateEnabled).apply();
                            return;
                        }
                        return;

                    case -85277645:
                        // Acts only when the value differs from the current state, so a repeated
                        // event only saves the unchanged value again.
                        if (key.equals("switchOn")) {     // For refresh when App Open
                            boolean newSwitchOn = parts[1].equals("true");
                            Log.e("onSwitched","From MainActivity: Z"+newSwitchOn);
                            Log.e("onSwitched","From NavigationService: Z"+switchOn);
                            if (switchOn != newSwitchOn) {
                                if (newSwitchOn) {  // on condition
                                    Log.e("onSwitched","onAccessibilityEvent: On");
                                    // Preferences are reloaded to pick up anything saved while the
                                    // bar was off. This briefly sets switchOn back to the saved
                                    // value; the assignment after the if-block sets the new one.
                                    loadPreferences();
                                    overlayView.setVisibility(View.VISIBLE);
                                    barLayout.setVisibility(View.VISIBLE);
                                    setBarVisible(true);
                                } else {
                                    Log.e("onSwitched","onAccessibilityEvent: Off");
                                    // Switching off hides the whole window and drops any pending
                                    // hide, so nothing shows until the switch turns on again.
                                    overlayView.setVisibility(View.GONE);
                                    barLayout.setVisibility(View.INVISIBLE);
                                    if (hideHandler != null) {
                                        hideHandler.removeCallbacks(hideRunnable);
                                    }
                                }
                                // Set only after the visibility change, so the branches above
                                // compare against the old state.
                                switchOn = newSwitchOn;
                            }
                            // switchOn is saved after the check, so a repeated event writes the
                            // same value again.
                            SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                            sharedPreferences.edit().putBoolean("switchOn", this.switchOn).apply();
                            return;
                        }
                        return;

                }
            }

        }
    }

    /**
     * Fills the four emoji text views from the "Emoji" preferences when neither wallpaper nor
     * effect mode is on, and otherwise hides them. A key that has never been saved leaves its view
     * with an empty string.
     */
    private void applyEmoji() {
        SharedPreferences emoji = getSharedPreferences("Emoji", MODE_MULTI_PROCESS);
        if (emoji != null) {
            // Emoji show only when both other modes are off, so the three modes never show at the
            // same time.
            if (!PrefsHelper.getBoolean2(NavigationBarService.this, "isWall") && !PrefsHelper.getBoolean2(NavigationBarService.this, "isEffect")) {
                Log.e("EmojiClarification", "setEmoji: In SetEmoji");
                emojiText1.setVisibility(View.VISIBLE);
                emojiText2.setVisibility(View.VISIBLE);
                emojiText3.setVisibility(View.VISIBLE);
                emojiText4.setVisibility(View.VISIBLE);
                // setTextSize without a unit uses scaled pixels, so the emoji follow the user's
                // font scale.
                emojiText1.setTextSize(22);
                emojiText2.setTextSize(22);
                emojiText3.setTextSize(22);
                emojiText4.setTextSize(22);

                String emoji1 = emoji.getString("Emoji1", "");
                String emoji2 = emoji.getString("Emoji2", "");
                String emoji3 = emoji.getString("Emoji3", "");
                String emoji4 = emoji.getString("Emoji4", "");
                Log.e("SharedEmoji", "setEmoji: " + emoji1 + " " + emoji2 + " " + emoji3 + " " + emoji4);

                emojiText1.setText(emoji1);
                emojiText2.setText(emoji2);
                emojiText3.setText(emoji3);
                emojiText4.setText(emoji4);
            } else {
                emojiText1.setVisibility(View.INVISIBLE);
                emojiText2.setVisibility(View.INVISIBLE);
                emojiText3.setVisibility(View.INVISIBLE);
                emojiText4.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Plays the saved Lottie animation over the bar after a button is released, but only in effect
     * mode. The bar is rebuilt first, so the animation always runs on a freshly inflated view.
     */
    private void applyEffect() {
        if (PrefsHelper.getBoolean2(this,"isEffect")){
            emojiText1.setVisibility(View.INVISIBLE);
            emojiText2.setVisibility(View.INVISIBLE);
            emojiText3.setVisibility(View.INVISIBLE);
            emojiText4.setVisibility(View.INVISIBLE);
            // Re-inflates the bar into the existing window; afterwards every view field,
            // effectView included, refers to the new layout.
            addNavigationBar();
            // The effect name comes from the "myeffect" preferences file, which is separate from
            // the "app" settings.
            SharedPreferences effect = getSharedPreferences("myeffect", MODE_MULTI_PROCESS);

            if (effect != null) {
                effectView = overlayView.findViewById(R.id.animation_view);
                String effectName = effect.getString("NavEffect", "");
                // The stored name plus ".json" names an animation file, so a stored name "stars"
                // loads "stars.json".
                effectView.setAnimation(effectName + ".json");
                // The listener makes the view visible only while the animation runs and removes it
                // from layout when it ends.
                effectView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        effectView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        effectView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                effectView.playAnimation();
            }
        }


    }

    /**
     * Used in wallpaper or effect mode: shows the wallpaper view, hides the emoji and the effect
     * view, and loads the image one second later.
     */
    private void applyWallpaper() {

        Log.e("setWallPaperBoolean", "setWallPaper: InSetWallPaper");
        Log.e("setWallPaperBoolean", "setWallPaper Boolean: " + PrefsHelper.getBoolean2(NavigationBarService.this, "isWall"));

        // A caller that reaches this method with neither flag set gets no change.
        if (PrefsHelper.getBoolean2(NavigationBarService.this, "isWall") || PrefsHelper.getBoolean2(NavigationBarService.this, "isEffect")) {
            Log.e("CheckCondition", "setWallPaper: inCondition if");
            wallpaperView.setVisibility(View.VISIBLE);
            emojiText1.setVisibility(View.INVISIBLE);
            emojiText2.setVisibility(View.INVISIBLE);
            emojiText3.setVisibility(View.INVISIBLE);
            emojiText4.setVisibility(View.INVISIBLE);
            effectView.setVisibility(View.GONE);
            // new Handler() without a looper argument binds to the calling thread's looper; this
            // method is called from addNavigationBar on the main thread.
            Handler handler = new Handler();
            // Define the Runnable
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Call the load image method
                    loadWallpaperImage();
                }
            };
            // The image loads one second after the bar is built rather than during the rebuild
            // itself.
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Decodes the image whose path is stored as "ImagePath" in the "AppSharedPref" preferences and
     * shows it on the wallpaper view.
     */
    private void loadWallpaperImage() {
        SharedPreferences wallPaperSet = getSharedPreferences("AppSharedPref", MODE_MULTI_PROCESS);
        String imagePath = wallPaperSet.getString("ImagePath", "");
        Log.e("WallpaperFile", "wallPaperSet: " + imagePath.toString());
        File wallpaperFile = new File(imagePath);
        Log.e("WallpaperFile", "wallPaperSet: " + wallpaperFile.toString());
        // When no file exists at the stored path the image is cleared, so a deleted picture leaves
        // an empty wallpaper view instead of a stale one.
        if (wallpaperFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
            wallpaperView.setImageBitmap(myBitmap);
        } else {
            wallpaperView.setImageBitmap(null);
        }
    }

    /**
     * Startup order: the gesture detector must exist before any touch arrives, and the preferences
     * must be loaded before addNavigationBar reads the fields.
     */
    @Override
    protected void onServiceConnected() {
        // Every touch on the bar is fed to this detector, which reports swipes to SwipeListener.
        this.gestureDetector = new GestureDetector(this, new SwipeListener(this));
        loadPreferences();
        addNavigationBar();
        Log.e("onServiceConnected", "onServiceConnected: ");
    }
    
    /**
     * Handles touches on the bar layout only. ACTION_DOWN works out which icon was pressed and
     * highlights it; ACTION_UP, unless the detector took the touch as a swipe, performs that
     * icon's global action, shows or collapses the bar, then resets the icon images. Other actions
     * go only to the gesture detector.
     */
    @SuppressLint("ResourceType")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The touch listener is set only on the llMain view, so this is the only id handled here.
        switch (view.getId()) {
            case R.id.llMain:
                int[] location = new int[2];
                Rect rect = new Rect();

                Log.e("TAG", "motionEvent.getAction() ==> "+motionEvent.getAction());

                // Hit tests use raw screen coordinates against each icon's position on screen,
                // because all three icons sit inside the one view that gets the touch.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime  = System.currentTimeMillis();
                        TypedArray a = this.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
                        int backgroundResource = a.getResourceId(0, 0);
                        a.recycle();
                        // Each touch starts with these flags reset; touchActive stays true until a
                        // swipe or a tap has been handled.
                        this.pendingTap = false;
                        this.touchActive = true;
                        homeLongPressed = false;
                        // The detector needs the down event to measure a later swipe, so it is fed
                        // before the early return below.
                        this.gestureDetector.onTouchEvent(motionEvent);
                        // A collapsed bar has invisible icons, so no icon can be hit. Returning
                        // false still lets the view's own handling follow the touch.
                        if (!this.backIcon.isShown()) {
                            return false;
                        }
                        // An icon at screen position (100, 2000) that is 80 px square covers x 100
                        // to 179 and y 2000 to 2079, so a touch at raw (150, 2040) hits it;
                        // Rect.contains includes the left and top edges but not the right and
                        // bottom.
                        this.backIcon.getLocationOnScreen(location);
                        rect.set(location[0], location[1], location[0] + this.backIcon.getWidth(), location[1] + this.backIcon.getHeight());
                        // A press that starts on an icon clears the long-press flag for this
                        // touch, so ACTION_UP can tell whether onLongClick fired in between.
                        if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {   // back button
                            Log.e("ClickButton", "back button Clicked ==> 1");
                            homeLongPressed = false;
                            PrefsHelper.saveBooleanSync(NavigationBarService.this, "isLongPress", false);
                            vibrate();
                            this.backIcon.setBackgroundResource(R.color.color_click);
                            this.buttonPressed = true;
                        } else {
                            this.homeIcon.getLocationOnScreen(location);
                            rect.set(location[0], location[1], location[0] + this.homeIcon.getWidth(), location[1] + this.homeIcon.getHeight());
                            if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                                Log.e("ClickButton", "back button Clicked ==> 2");
                                PrefsHelper.saveBooleanSync(NavigationBarService.this, "isLongPress", false);
                                // A broadcast with this action is sent on every home press, before
                                // the release.
                                Intent intent=new Intent("ListOfApplication");
                                sendBroadcast(intent);
                                // Arms onLongClick so that a long press that started on home opens
                                // the app list.
                                homeLongPressed = true;
                                vibrate();
                                this.homeIcon.setBackgroundResource(R.color.color_click);
                                this.buttonPressed = true;
                            } else {
                                this.recentIcon.getLocationOnScreen(location);
                                rect.set(location[0], location[1], location[0] + this.recentIcon.getWidth(), location[1] + this.recentIcon.getHeight());
                                if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                                    Log.e("ClickButton", "back button Clicked ==> 3");
                                    homeLongPressed = false;
                                    PrefsHelper.saveBooleanSync(NavigationBarService.this, "isLongPress", false);
                                    vibrate();
                                    this.recentIcon.setBackgroundResource(R.color.color_click);

                                    this.buttonPressed = true;
                                }else {
                                    // A touch that misses all three icons marks the press as not
                                    // on a button, so its release may collapse the bar.
                                    this.buttonPressed = false;
                                }

                            }
                        }
                        // Any touch on the bar restarts the auto-hide countdown.
                        scheduleAutoHide(3000);
                        break;
                    // On release the action is taken from where the finger lifts, not from where
                    // it went down; a press that starts on back and lifts on home triggers home.
                    case MotionEvent.ACTION_UP:

                        touchUpTime = System.currentTimeMillis();

                        // Difference of the two wall-clock times in milliseconds; a press from
                        // 1000 to 1250 gives 250.
                        touchDuration = touchUpTime-touchDownTime;
                        Log.e("AVERAGETIME", "onTouch: " + touchDuration);
                        this.gestureActive = false;
                        // If the detector reports a swipe, SwipeListener has already shown or
                        // hidden the bar and the tap handling below is skipped.
                        if (!this.gestureDetector.onTouchEvent(motionEvent)) {
                            // Buttons act only when the bar is fully shown and this touch has not
                            // already been used up by a swipe.
                            if (this.backIcon.isShown() && this.touchActive) {
                                Log.e("ClickButton", "Home button Clicked ==> ");
                                this.backIcon.getLocationOnScreen(location);
                                rect.set(location[0], location[1], location[0] + this.backIcon.getWidth(), location[1] + this.backIcon.getHeight());
                                // here applied the global action for the back press
                                if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {    // condition we are place the  backbutton
                                    // The flag set by onLongClick during this touch suppresses the
                                    // back action.
                                    if (!PrefsHelper.getBoolean2(NavigationBarService.this, "isLongPress")) {

                                        // GLOBAL_ACTION_BACK is the platform's back action. It
                                        // is skipped when the long-press flag was set during this
                                        // touch, so a long press on back does not also act as a
                                        // click.
                                        performGlobalAction(GLOBAL_ACTION_BACK);

                                    }
                                    // The effect rebuilds the bar, so it plays once the finger is
                                    // up, as for home.
                                    applyEffect();
                                } else {
                                    Log.e("ClickButton", "Home button Clicked ==> ");
                                    this.homeIcon.getLocationOnScreen(location);
                                    rect.set(location[0], location[1], location[0] + this.homeIcon.getWidth(), location[1] + this.homeIcon.getHeight());
                                    // here perform the global action for the home button
                                    if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {   // condition we are place the  home button

                                        // After a long press on home only the effect plays.
                                        if (PrefsHelper.getBoolean2(NavigationBarService.this, "isLongPress")) {
                                            applyEffect();
                                        } else {
                                            // GLOBAL_ACTION_HOME goes home. After a long press only the
                                            // effect plays, because onLongClick has already opened
                                            // the app list.
                                            performGlobalAction(GLOBAL_ACTION_HOME);
                                            applyEffect();

                                        }
                                    } else {
                                        this.recentIcon.getLocationOnScreen(location);  // condition we are place the  recent button
                                        rect.set(location[0], location[1], location[0] + this.recentIcon.getWidth(), location[1] + this.recentIcon.getHeight());
                                        if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                                            if (!PrefsHelper.getBoolean2(NavigationBarService.this, "isLongPress")) {
                                                // GLOBAL_ACTION_RECENTS is suppressed after a
                                                // long press just like back.
                                                performGlobalAction(GLOBAL_ACTION_RECENTS);

                                            }
                                            applyEffect();
                                        }else if (this.touchActive && !this.buttonPressed) {
                                            setBarVisible(false);
                                            this.touchActive = false;
                                        }
                                    }

                                }
                            } else if (!this.backIcon.isShown() && this.touchActive) {
                                // Tapping the collapsed strip expands the bar; touchActive is
                                // cleared so the same touch cannot act again.
                                Log.e("ClickButton", "Recent button Clicked ==> ");
                                setBarVisible(true);
                                this.touchActive = false;
                            }
                        }
                        // Clears and resets the images and the press highlight from ACTION_DOWN on
                        // all three icons, whichever one was pressed.
                        backIcon.setImageResource(0);
                        backIcon.setBackgroundColor(Color.TRANSPARENT);
                        backIcon.setBackgroundResource(0);
                        homeIcon.setImageResource(0);
                        homeIcon.setBackgroundColor(Color.TRANSPARENT);
                        homeIcon.setBackgroundResource(0);
                        recentIcon.setImageResource(0);
                        recentIcon.setBackgroundColor(Color.TRANSPARENT);
                        recentIcon.setBackgroundResource(0);

                        // The parent layouts' backgrounds are removed too, so no pressed state is
                        // left behind.
                        backLayout.setBackground(null);
                        homeLayout.setBackground(null);
                        recentLayout.setBackground(null);

                        // The drawables are set again from the current style index, which also
                        // applies any style change made during the touch.
                        backIcon.setImageResource(backIconIds[iconStyle]);
                        homeIcon.setImageResource(homeIconIds[iconStyle]);
                        recentIcon.setImageResource(recentIconIds[iconStyle]);

                        // Restarts the auto-hide countdown after every release.
                        scheduleAutoHide(3000);
                        break;
                    // Move and other actions only feed the gesture detector and are consumed here,
                    // so the view's own touch handling does not receive them.
                    default:
                        this.gestureDetector.onTouchEvent(motionEvent);
                        return true;
                }
                // Returning false after down and up passes those events on to the view's own
                // handling, which is what lets onLongClick fire.
                return false;
        }
        return false;
    }


    /**
     * The service keeps no feedback in progress, so an interrupt from the system needs no action.
     */
    @Override
    public void onInterrupt() {
    }


    /**
     * Drops any pending hide when the system unbinds the service, so the runnable does not run
     * against a bar that is being torn down.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (this.hideHandler != null) {
            this.hideHandler.removeCallbacks(this.hideRunnable);
        }
        return super.onUnbind(intent);
    }

    /**
     * Clears the overlay's children after the framework's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        overlayView.removeAllViews();


    }

}
