/*
 * Lets the user switch a sliding text overlay on or off and set its position, text size, colour,
 * slide speed and animation, with links to separate add-text and animation screens. onCreate
 * creates a PreferenceHelper and then runs initViews, which restores saved values into the seek
 * bars and colour icon. It then runs setListeners, which wires the handlers and fills in default X
 * and Y positions. The order matters because each step uses fields set by the one before. Most
 * values are announced when a seek bar is released or a colour is confirmed. The more-apps icon
 * shows or rebuilds the interstitial ad held by MainApplication.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;
import android.support.constraint.ConstraintLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.google.android.gms.ads.AdListener;
import com.zenvinex.bar.customize.soft.keys.util.dimen.DpUtil;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.util.PreferenceHelper;

/**
 * Settings screen for the sliding text overlay. Values reach other components through content
 * descriptions sent as accessibility announcements, in the form "name,value"; only the on/off state,
 * the slide speed and animation are written to preferences here.
 */
public class TextSlideShowActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final String tag = "TextSlideShowActivity";
    private SeekBar seekBarX, seekBarY, seekBarSize, seekBarSlide, seekBarAnim;
    private PreferenceHelper preferences;
    private LabeledSwitch textSlideToggle;
    private ImageView textColorView;
    private ConstraintLayout addTextLayout, animationLayout;
    private View transparentView;

    /**
     * textSize is only used as the fallback height for the Y range. textColor holds the current
     * choice and is the colour the picker dialog opens on.
     */
    private int textSize = 32, textColor = 0;
    /**
     * Static, so every instance of this activity shares it; onResume skips the ad reload while it
     * is false.
     */
    public static Boolean adReloadEnabled = true;

    /**
     * moreAppImage starts hidden when ads are allowed and is made visible by loadAd once the
     * interstitial reports it is loaded.
     */
    ImageView moreAppImage, blastImage;


    // Shows the colour on the picker icon and announces it through an accessibility event.
    final void setTextColor(int color) {
        textColorView.setColorFilter(color);
        textColorView.setContentDescription("TextSlideColor," + color);
        textColorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        // Kept in the field so the next colour dialog opens on the last colour applied.
        textColor = color;
    }


    /**
     * Finds the views, sets the seek bar ranges, restores the saved values and the on/off state,
     * and starts the ad flow. preferences must already be set, because the first colour check
     * reads it. textColorView must be found before setControlsEnabled and setTextColor run, since
     * both use it.
     */
    private void initViews() {
        addTextLayout = findViewById(R.id.cl_add_text);
        animationLayout = findViewById(R.id.cl_animation);
        textSlideToggle = findViewById(R.id.text_slide_toggle);
        seekBarX = findViewById(R.id.sbX);
        seekBarY = findViewById(R.id.sbY);
        seekBarSize = findViewById(R.id.sbSize);
        seekBarSlide = findViewById(R.id.sbSlide);
        seekBarAnim = findViewById(R.id.sbAnim);
        transparentView = findViewById(R.id.viewTr);
        // A stored zero is taken to mean no colour was saved, so the default #ffffff is used
        // instead.
        if (preferences.getInt(preferences.textSlideColor, 0)==0){
            textColor = Color.parseColor("#ffffff");
        }else{
            textColor = preferences.getInt("text_slide_color", 0);
        }
        // The value read from the "app" file in multi-process mode replaces the one read
        // just above, so this second read decides the starting colour.
        if (getSharedPreferences("app",MODE_MULTI_PROCESS).getInt("text_slide_color",0)==0){
            textColor = Color.parseColor("#ffffff");
        }else{
            textColor = getSharedPreferences("app",MODE_MULTI_PROCESS).getInt("text_slide_color",0);
        }
        // The size bar runs from 0 to 13. onStopTrackingTouch adds 12, so the announced sizes run
        // from 12 to 25.
        seekBarSize.setMax(18 - 5);
        // Speed and animation run from 0 to 10. Releasing either at 0 or 1 stores 1.
        seekBarSlide.setMax(10);
        seekBarAnim.setMax(10);

        // The screen width in pixels is the fallback X maximum when nothing is stored under
        // frame_right.
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.e("Framecords", "Framecords width...: " + metrics.widthPixels);
        seekBarX.setMax(getSharedPreferences("app", MODE_MULTI_PROCESS).getInt("frame_right", metrics.widthPixels));
        // When frame_bottom is missing, the Y maximum falls back to DpUtil.dpToPx applied to
        // textSize, which is 32.
        seekBarY.setMax(getSharedPreferences("app", MODE_MULTI_PROCESS).getInt("frame_bottom", (int) DpUtil.dpToPx(textSize,this)));
        textColorView = findViewById(R.id.ivTextColor);

        // Converts the stored size back to progress by subtracting 12, so the default 13 starts
        // the bar at 1 and a stored 20 starts it at 8. A result below 0 is clamped to 0 by the
        // SeekBar.
        seekBarSize.setProgress((preferences.getInt(preferences.textSlideSize, 13)) - 12);
        seekBarSlide.setProgress(preferences.getInt(preferences.textSlideSpeed,3));
        seekBarAnim.setProgress(preferences.getInt(preferences.textSlideAnim,1));
        // When the feature is off, setControlsEnabled also shows the transparent overlay, which
        // catches taps on the greyed controls.
        if (preferences.getBoolean(preferences.textSlideOn, false)) {
            textSlideToggle.setOn(true);
            setControlsEnabled(true);
        } else {
            textSlideToggle.setOn(false);
            setControlsEnabled(false);
        }
        // This PreferenceHelper value decides what setTextColor shows and announces. setTextColor
        // also writes textColor, so it overrides the colour worked out earlier in this method.
        if (preferences.getInt(preferences.textSlideColor,0)==0){
            setTextColor(Color.parseColor("#ffffff"));
        }else{
            setTextColor(preferences.getInt(preferences.textSlideColor,0));
        }

        moreAppImage = findViewById(R.id.iv_moreapp);
        blastImage = findViewById(R.id.iv_blast);
        // When ads are allowed, the icon is hidden and its frame animation started; loadAd reveals
        // it once an interstitial is ready.
        if (CommonUtils.shouldShowAds(this)) {
            Log.e("BGColorActivity", "onCreate: show ");
            moreAppImage.setVisibility(View.GONE);
            moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppImage.getBackground();
            frameAnimation.start();
            loadAd();
        }
        moreAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // When the ad is not ready yet, the shared interstitial is dropped and rebuilt
                    // via initAds. This code then assumes initAds has set a new interstitialAd
                    // before it attaches the listener; any exception is caught and only printed.
                    if(MainApplication.getInstance().interstitialAd != null) {
                        if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                            MainApplication.getInstance().interstitialAd.show();
                        }
                        else
                        {

                            MainApplication.getInstance().interstitialAd.setAdListener(null);
                            MainApplication.getInstance().interstitialAd= null;
                            MainApplication.getInstance().adRequest= null;
                            MainApplication.getInstance().initAds();
                            MainApplication.getInstance().interstitialAd.setAdListener(new AdLoadCallback(TextSlideShowActivity.this));
                        }
                        // Runs in both branches, so it either shows the icon if the ad is loaded
                        // or rebuilds the ad again.
                        loadAd();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * If the shared interstitial is loaded, it makes the more-apps icon visible. Otherwise it
     * drops the old ad and request, calls initAds and attaches an AdLoadCallback bound to this
     * activity. It does nothing when no interstitial exists, and any exception is printed and
     * swallowed.
     */
    final void loadAd()
    {
        try
        {
            if(MainApplication.getInstance().interstitialAd != null) {
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("isLoaded","if");

                    moreAppImage.setVisibility(View.VISIBLE);
                }
                else
                {

                    MainApplication.getInstance().interstitialAd.setAdListener((AdListener)null);
                    MainApplication.getInstance().interstitialAd= null;
                    MainApplication.getInstance().adRequest= null;
                    MainApplication.getInstance().initAds();
                    MainApplication.getInstance().interstitialAd.setAdListener(new AdLoadCallback( TextSlideShowActivity.this));
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Wires the click, seek bar and toggle handlers, then sets the starting progress of the X and
     * Y bars. It must run after initViews, because the maxima set there bound the progress set
     * here. Setting progress from code only fires the empty onProgressChanged, so these defaults
     * are not announced.
     */
    private void setListeners() {
        addTextLayout.setOnClickListener(this);
        animationLayout.setOnClickListener(this);
        // This handler is replaced further down by one that calls finish, so onClick never
        // receives the back icon.
        findViewById(R.id.iv_back).setOnClickListener(this);
        textColorView.setOnClickListener(this);
        seekBarX.setOnSeekBarChangeListener(this);
        seekBarY.setOnSeekBarChangeListener(this);
        seekBarSize.setOnSeekBarChangeListener(this);
        seekBarSlide.setOnSeekBarChangeListener(this);
        seekBarAnim.setOnSeekBarChangeListener(this);
        textColorView.setOnClickListener(this);
        transparentView.setOnClickListener(this);

        // Switching the toggle stores and announces the on/off state and enables or greys out the
        // controls.
        textSlideToggle.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // The state is saved, then announced, and the controls are enabled or greyed at
                // once through setControlsEnabled.
                getSharedPreferences("app", MODE_MULTI_PROCESS).edit().putBoolean(preferences.textSlideOn, isOn).apply();
                textSlideToggle.setContentDescription("textSlideOn," + isOn);
                textSlideToggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                setControlsEnabled(isOn);
            }
        });

        // Context.getColor(int) exists only from API 23, so older devices keep the switch's own
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textSlideToggle.setColorOn(getColor(R.color.switch_color_on));
            textSlideToggle.setColorOff(getColor(R.color.switch_color_off));
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (preferences.getInt(preferences.textSlideX,0)==0){
            // Without a saved position, centre the text in the frame.
            int frameRight = (getSharedPreferences("app", MODE_MULTI_PROCESS).getInt("frame_right", 0));
            int tvW = preferences.getInt(preferences.textViewWidth, 0);
            // Integer halves, for example a 1080 px frame and 200 px text give 540 − 100 = 440.
            // With neither value stored, both are 0 and the bar starts at 0.
            int w = frameRight / 2 - tvW / 2;
            Log.e("CalData", "setListeners: " + "fr width" + frameRight);
            Log.e("CalData", "setListeners: " + "tv width" + tvW);
            Log.e("CalData", "setListeners: " + "width" + w);
            seekBarX.setProgress(w);
        }else {
            seekBarX.setProgress(preferences.getInt(preferences.textSlideX, 0));
        }

        // Without a saved Y, the text is centred vertically: with a 300 px frame and 60 px text,
        // 150 − 30 = 120.
        if (preferences.getInt(preferences.textSlideY,0)==0){
            int frameBottom = (getSharedPreferences("app", MODE_MULTI_PROCESS).getInt("frame_bottom", 0));
            int tvH = preferences.getInt(preferences.textViewHeight, 0);
            // Odd sizes lose their halves, so a 301 px frame and 61 px text also give 150 − 30 =
            // 120.
            int h = frameBottom / 2 - tvH / 2;

            Log.e("CalData", "setListeners: heighjt tv " + tvH);
            Log.e("CalData", "setListeners: fr height" + frameBottom);
            Log.e("CalData", "setListeners: " + h);
            seekBarY.setProgress(h);
        }else{
            seekBarY.setProgress(preferences.getInt(preferences.textSlideY,0));
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the two navigation rows, the colour icon and the overlay; any other id falls
        // through without effect.
        switch (view.getId()) {
            case R.id.cl_add_text:
                startActivity(new Intent(TextSlideShowActivity.this,AddTextActivity.class));
                break;
            case R.id.cl_animation:
                startActivity(new Intent(TextSlideShowActivity.this,AnimationActivity.class));
                break;
            case R.id.ivTextColor:
                // The dialog opens on textColor and hides the alpha slider. Only the ok button
                // applies a choice, through setTextColor.
                ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(this);
                colorPickerDialog.setTitle("Choose color");
                colorPickerDialog.initialColor(textColor);
                colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialog.showAlphaSlider(false);
                colorPickerDialog.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        setTextColor(selectedColor);
                    }
                });
                colorPickerDialog.build().show();
                break;
            // The overlay is visible only while the feature is off, so this toast is the response
            // to taps on the greyed controls.
            case R.id.viewTr:
                Toast.makeText(this, "Enable text slide first", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // preferences must exist before initViews, and initViews must run before setListeners,
        // because each step reads fields set by the previous one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_slide_show);
        preferences = new PreferenceHelper(this);
        initViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate. When ads are not allowed, the more-apps icon is hidden.
        if(CommonUtils.shouldShowAds(this)) {
            if (adReloadEnabled) {
                loadAd();
            }
        } else {
            moreAppImage.setVisibility(View.GONE);
        }
    }

    /**
     * Empty, so dragging sends nothing; values are only acted on when the touch ends.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Every bar released at 0 is raised to 1. If a bar's maximum is 0, it stays at 0, and that
        // is the case in which the X and Y else branches below send 1.
        if (seekBar.getProgress() == 0) {
            seekBar.setProgress(1);
        }
        if (seekBarY == seekBar) {
            Log.e("TextSlide", "slideY..." + seekBar.getProgress());
            if (seekBar.getProgress() > 0) {
                seekBar.setContentDescription("slideY," + seekBar.getProgress());
                seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                Log.e("TextSlide", "slideY");
            }else{
                seekBar.setContentDescription("slideY,1");
                seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                Log.e("TextSlide", "slideY 1");
            }
        } else if (seekBarX == seekBar) {
            Log.e("TextSlide", "slideX..." + seekBar.getProgress());
            if (seekBar.getProgress() > 0) {
                seekBar.setContentDescription("slideX," + seekBar.getProgress());
                seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                Log.e("TextSlide", "slideX");
            }else{
                seekBar.setContentDescription("slideX,1");
                seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                Log.e("TextSlide", "slideX 1");
            }
        } else if (seekBarSize == seekBar) {
            // The size is progress plus 12, so progress 8 announces slideSize,20. Nothing is
            // stored here.
            final int vSize = seekBar.getProgress() + 12;
            seekBar.setContentDescription("slideSize," + vSize);
            seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            Log.e("TextSlide", "mTvSize");
        } else if (seekBarSlide == seekBar) {
            // Only speed and animation are saved directly. Speed goes through PreferenceHelper,
            // while animation is written straight to the "app" file, the store PreferenceHelper
            // also uses.
            if (seekBar.getProgress() > 1) {
                preferences.putInt(preferences.textSlideSpeed, seekBar.getProgress());
            } else {
                preferences.putInt(preferences.textSlideSpeed, 1);
            }

        } else if (seekBarAnim == seekBar) {
            // Progress 0 or 1 stores 1, and higher values are stored as they are, so 7 stores 7.
            if (seekBar.getProgress() > 1) {
                getSharedPreferences("app", MODE_MULTI_PROCESS).edit().putInt(preferences.textSlideAnim, seekBar.getProgress()).apply();
            } else {
                getSharedPreferences("app", MODE_MULTI_PROCESS).edit().putInt(preferences.textSlideAnim, 1).apply();
            }
        }
    }

    /**
     * Enables or disables the six adjustable controls and sets them to full or half opacity. It
     * shows the transparent overlay while they are disabled and leaves the toggle itself
     * untouched.
     */
    private void setControlsEnabled(Boolean enabled) {
        seekBarSize.setEnabled(enabled);
        seekBarX.setEnabled(enabled);
        seekBarY.setEnabled(enabled);
        textColorView.setEnabled(enabled);
        seekBarSlide.setEnabled(enabled);
        seekBarAnim.setEnabled(enabled);
        if (enabled) {
            seekBarSize.setAlpha(1.0f);
            seekBarX.setAlpha(1.0f);
            seekBarY.setAlpha(1.0f);
            textColorView.setAlpha(1.0f);
            seekBarSlide.setAlpha(1.0f);
            seekBarAnim.setAlpha(1.0f);
            transparentView.setVisibility(View.GONE);
        } else {
            seekBarSize.setAlpha(0.5f);
            seekBarX.setAlpha(0.5f);
            seekBarY.setAlpha(0.5f);
            textColorView.setAlpha(0.5f);
            seekBarSlide.setAlpha(0.5f);
            seekBarAnim.setAlpha(0.5f);
            transparentView.setVisibility(View.VISIBLE);
        }
    }
}
