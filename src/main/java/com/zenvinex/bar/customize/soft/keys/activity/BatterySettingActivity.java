/*
 * Lets the user configure two battery displays, each behind its own switch. One is an indicator
 * with X, Y, text size and colour; the other is a bar with thickness, transparency, colour and a
 * top or bottom position. onCreate stores this instance in a static field and runs initViews,
 * which restores switch states and colours. It then runs setListeners, which sets seek bar ranges
 * and progress and attaches handlers; onDestroy clears the static field. The switch states and the
 * bar position are saved. Other values are sent as "name,value" content descriptions in
 * accessibility announcements when a seek bar is released or a colour is confirmed.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.share.AdPolicy;
import com.zenvinex.bar.customize.soft.keys.util.PreferenceHelper;

public class BatterySettingActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    private LabeledSwitch batteryIndicatorToggle;
    private SeekBar seekBarSize, seekBarThickness, seekBarTransparency;
    private ImageView backImage, barColorImage, indicatorColorImage;
    private PreferenceHelper preferences;
    /**
     * Unlike the indicator switch, this switch's state lives in the "new_pref" file under
     * AdPolicy.barIndicatorKey.
     */
    private LabeledSwitch barIndicatorToggle;
    /**
     * Transparent overlays shown over each group while it is switched off; tapping one shows a
     * toast asking to enable that group.
     */
    private View indicatorTrView, barTrView;
    private RadioGroup positionGroup;
    private RadioButton topRadio, bottomRadio;
    /**
     * Their ranges come from the stored frame size in setListeners and can be replaced later
     * through setMaxValues.
     */
    SeekBar seekBarX, seekBarY;

    /**
     * Current colours. They stay 0 until initViews sets a saved or default value, and setColor
     * keeps them in step with each new choice.
     */
    int barColor = 0;
    int indicatorColor = 0;
    /**
     * Static and shared by every instance; onResume only reloads the ad while it is true.
     */
    public static Boolean adReloadEnabled = true;
    /**
     * Set to the running activity in onCreate and cleared in onDestroy.
     */
    public static Context currentInstance;
    ImageView moreAppImage, blastImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_setting);
        currentInstance = this;
        initViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the static field stops referring to this activity.
        currentInstance = null;
        super.onDestroy();
    }

    /**
     * Restores both switches, both colours and the ad state, then greys out whichever group is
     * off. It must run before setListeners, which uses the seek bars, images and radio buttons
     * found here.
     */
    private void initViews() {
        preferences = new PreferenceHelper(this);
        batteryIndicatorToggle = findViewById(R.id.battery_indicator_toggle);
        batteryIndicatorToggle.setOn(preferences.getBoolean(preferences.batteryIndicatorOn, false));
        barIndicatorToggle = findViewById(R.id.bar_indicator_toggle);
        // The bar toggle is read from the "new_pref" file in multi-process mode, not from the
        // "app" store behind PreferenceHelper.
        barIndicatorToggle.setOn(getSharedPreferences("new_pref", MODE_MULTI_PROCESS).getBoolean(AdPolicy.barIndicatorKey, false));
        // Context.getColor(int) exists only from API 23, so older devices keep the switches' own
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryIndicatorToggle.setColorOn(getColor(R.color.switch_color_on));
            batteryIndicatorToggle.setColorOff(getColor(R.color.switch_color_off));
            barIndicatorToggle.setColorOn(getColor(R.color.switch_color_on));
            barIndicatorToggle.setColorOff(getColor(R.color.switch_color_off));
        }
        backImage = findViewById(R.id.iv_back);
        barColorImage = findViewById(R.id.ivBarColor);
        indicatorColorImage = findViewById(R.id.ivIndiColor);
        positionGroup = findViewById(R.id.rgPosition);
        topRadio = findViewById(R.id.rvTop);
        bottomRadio = findViewById(R.id.rvBottom);

        moreAppImage = findViewById(R.id.iv_moreapp);
        blastImage = findViewById(R.id.iv_blast);


        // A stored zero counts as no saved colour. The bar then falls back to a fixed default and
        // the indicator to #ffffff.
        if (preferences.getInt(preferences.barColor, 0) == 0) {
            barColor = Color.parseColor("#53EC2F");
        } else {
            barColor = preferences.getInt(preferences.barColor, 0);
        }
        if (preferences.getInt(preferences.indicatorColor, 0) == 0) {
            indicatorColor = Color.parseColor("#ffffff");
        } else {
            indicatorColor = preferences.getInt(preferences.indicatorColor, 0);
        }
        // setColor needs both colour images, which are found above. It runs on every start, so
        // both colours are announced each time the screen opens.
        setColor(2, barColor);
        setColor(1, indicatorColor);


        seekBarX = findViewById(R.id.sbX);
        seekBarY = findViewById(R.id.sbY);
        seekBarSize = findViewById(R.id.sbSize);
        seekBarThickness = findViewById(R.id.sbThickness);
        seekBarTransparency = findViewById(R.id.sbTransparecy);
        // The size bar runs from 0 to 13, and the announced size is progress plus 12, giving 12 to
        // 25.
        seekBarSize.setMax(18 - 5);
        indicatorTrView = findViewById(R.id.viewTrIndicator);
        barTrView = findViewById(R.id.viewBarTr);

        // When ads are allowed, the icon is hidden and its frame animation started; loadAd reveals
        // it once the interstitial is loaded.
        if (com.zenvinex.bar.customize.soft.keys.share.CommonUtils.shouldShowAds(this)) {
            Log.e("BGColorActivity", "onCreate: show ");
            moreAppImage.setVisibility(View.GONE);
            moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppImage.getBackground();
            frameAnimation.start();
            loadAd();
        }

        // Each group starts enabled or greyed to match its stored switch, which is read from the
        // same source as the switch above.
        setIndicatorControlsEnabled(preferences.getBoolean(preferences.batteryIndicatorOn, false));
        setBarControlsEnabled(getSharedPreferences("new_pref", MODE_MULTI_PROCESS).getBoolean(AdPolicy.barIndicatorKey, false));
    }

    /**
     * If the shared interstitial is loaded, it shows the more-apps icon. Otherwise it drops the
     * old ad and request, calls initAds and attaches a BatterySettingAdListener bound to this
     * activity. It does nothing when no interstitial exists, and any exception is printed and
     * swallowed.
     */
    final void loadAd() {
        try {
            if (MainApplication.getInstance().interstitialAd != null) {
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("isLoaded", "if");
                    moreAppImage.setVisibility(View.VISIBLE);
                } else {
                    MainApplication.getInstance().interstitialAd.setAdListener(null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
                    MainApplication.getInstance().initAds();
                    MainApplication.getInstance().interstitialAd.setAdListener(new BatterySettingAdListener(BatterySettingActivity.this));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up both switches, the seek bar ranges and starting progress, the colour dialogs, the
     * position radio group, the ad icon and the overlays. The ranges are set before the progress
     * so that restored values are not clamped against the default maximum.
     */
    private void setListeners() {
        batteryIndicatorToggle.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // Saved under the PreferenceHelper key that initViews reads back, then announced.
                // The indicator controls follow at once.
                getSharedPreferences("app", MODE_MULTI_PROCESS).edit().putBoolean(preferences.batteryIndicatorOn, isOn).apply();
                batteryIndicatorToggle.setContentDescription("batteryIndicatorOn," + isOn);
                batteryIndicatorToggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                setIndicatorControlsEnabled(isOn);
            }
        });
        barIndicatorToggle.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // Saved to "new_pref", the same file initViews reads this switch from, so the
                // state survives a restart.
                getSharedPreferences("new_pref", MODE_MULTI_PROCESS).edit().putBoolean(AdPolicy.barIndicatorKey, isOn).apply();
                barIndicatorToggle.setContentDescription("barIndicatorOn," + isOn);
                barIndicatorToggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                setBarControlsEnabled(isOn);
            }
        });
        // The ranges come from the stored frame size, so with no frame stored the X and Y maxima
        // are 0. Thickness spans the frame height minus 10, because 10 is added back when it is
        // announced: a 60 px frame allows thicknesses from 10 to 60.
        seekBarX.setMax(getSharedPreferences("app", MODE_MULTI_PROCESS).getInt("frame_right", 0));
        seekBarY.setMax(getSharedPreferences("app", MODE_MULTI_PROCESS).getInt("frame_bottom", 0));
        seekBarThickness.setMax(getSharedPreferences("app", MODE_MULTI_PROCESS).getInt("frame_bottom", 0) - 10);
        // Transparency runs from 0 to 10, and only values above 0 are announced.
        seekBarTransparency.setMax(10);

        // Restored progress is set before the listeners are attached, and announcements only
        // happen when a touch ends, so none of this is announced.
        seekBarX.setProgress(preferences.getInt(preferences.batteryX, 0));
        seekBarY.setProgress(preferences.getInt(preferences.batteryY, 0));
        // Converts the stored thickness back to progress by subtracting 10, so the default 10
        // gives progress 0.
        seekBarThickness.setProgress(preferences.getInt(preferences.barThickness, 10) - 10);
        seekBarTransparency.setProgress(preferences.getInt(preferences.barTransparency, 10));
        // The default 0 gives −12, which the SeekBar clamps to 0, meaning size 12.
        seekBarSize.setProgress((preferences.getInt(preferences.indicatorTextSize, 0)) - 12);
        seekBarX.setOnSeekBarChangeListener(this);
        seekBarY.setOnSeekBarChangeListener(this);
        seekBarSize.setOnSeekBarChangeListener(this);
        seekBarThickness.setOnSeekBarChangeListener(this);
        seekBarTransparency.setOnSeekBarChangeListener(this);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the normal back handling rather than calling finish directly.
                onBackPressed();
            }
        });
        barColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(BatterySettingActivity.this);
                colorPickerDialog.setTitle("Choose color");
                int barColor;
                // The dialog starts from the stored preference, or the default when it is zero,
                // rather than from the barColor field.
                if (preferences.getInt(preferences.barColor, 0) == 0) {
                    barColor = Color.parseColor("#53EC2F");
                } else {
                    barColor = preferences.getInt(preferences.barColor, 0);
                }
                colorPickerDialog.initialColor(barColor);
                colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialog.showAlphaSlider(false);
                colorPickerDialog.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        setColor(2, selectedColor);
                    }
                });
                colorPickerDialog.build().show();
            }
        });
        indicatorColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(BatterySettingActivity.this);
                colorPickerDialog.setTitle("Choose color");
                int imagcolor;
                // As with the bar, the starting colour comes from the stored preference, falling
                // back to #ffffff when it is zero.
                if (preferences.getInt(preferences.indicatorColor, 0) == 0) {
                    imagcolor = Color.parseColor("#ffffff");
                } else {
                    imagcolor = preferences.getInt(preferences.indicatorColor, 0);
                }
                colorPickerDialog.initialColor(imagcolor);
                colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialog.showAlphaSlider(false);
                colorPickerDialog.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        setColor(1, selectedColor);
                    }
                });
                colorPickerDialog.build().show();
            }
        });

        // A stored 1 means top and any other value means bottom; with nothing stored, top is
        // checked.
        if (preferences.getInt(preferences.barPosition, 1) == 1) {
            topRadio.setChecked(true);
        } else {
            bottomRadio.setChecked(true);
        }
        // Saves the choice at once: 1 for the top button and 2 for any other id, including −1 if
        // the group is cleared.
        positionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rvTop) {
                    preferences.putInt(preferences.barPosition, 1);
                } else {
                    preferences.putInt(preferences.barPosition, 2);
                }
            }
        });

        moreAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the ad is loaded it is shown; in either branch loadAd then runs to show the
                // icon or rebuild the ad.
                try {
                    // When the ad is not ready, the shared interstitial is rebuilt, relying on
                    // initAds to set a new instance before the listener is attached. Any failure
                    // is only printed.
                    if (MainApplication.getInstance().interstitialAd != null) {
                        if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                            MainApplication.getInstance().interstitialAd.show();
                        } else {
                            MainApplication.getInstance().interstitialAd.setAdListener(null);
                            MainApplication.getInstance().interstitialAd = null;
                            MainApplication.getInstance().adRequest = null;
                            MainApplication.getInstance().initAds();
                            MainApplication.getInstance().interstitialAd.setAdListener(new BatterySettingAdListener(BatterySettingActivity.this));
                        }
                        loadAd();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The overlay is only visible while the indicator is off, so this toast answers taps on
        // its greyed controls.
        indicatorTrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(BatterySettingActivity.this, "Enable battery indicator first.", Toast.LENGTH_LONG).show();
            }
        });

        barTrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(BatterySettingActivity.this, "Enable battery bar first..", Toast.LENGTH_LONG).show();
            }
        });
    }

    // opt 2 is the bar colour, opt 1 the indicator colour; the value is announced through an accessibility event.
    final void setColor(int opt, int color) {
        // Any opt other than 1 or 2 is ignored. Colours are announced here but not saved.
        switch (opt) {
            case 2:
                Log.e("ColorViews", "setColor: 2");
                barColorImage.setColorFilter(color);
                barColorImage.setContentDescription("BarColor," + color);
                barColorImage.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                barColor = color;
                break;
            case 1:
                Log.e("ColorViews", "setColor: 1");
                indicatorColor = color;
                indicatorColorImage.setColorFilter(color);
                indicatorColorImage.setContentDescription("IndicatorColor," + color);
                indicatorColorImage.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (com.zenvinex.bar.customize.soft.keys.share.CommonUtils.shouldShowAds(this)) {
            if (adReloadEnabled) {
                loadAd();
            }
        } else {
            moreAppImage.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the X and Y ranges. The SeekBar lowers any current progress that is above a new
     * maximum.
     */
    public void setMaxValues(int xMax, int yMax) {
        seekBarX.setMax(xMax);
        seekBarY.setMax(yMax);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Announces the released bar's value. Unlike the text slide screen, zero is not raised to 1
     * and nothing is saved.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == seekBarX) {
            Log.e("Progress", "onProgressChangedX: " + seekBar.getProgress());
            seekBar.setContentDescription("batteryX," + seekBar.getProgress());
            seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        } else if (seekBar == seekBarY) {
            Log.e("Progress", "onProgressChangedY: " + seekBar.getProgress());
            seekBar.setContentDescription("batteryY," + seekBar.getProgress());
            seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        } else if (seekBar == seekBarSize) {
            Log.e("Progress", "onProgressChangedSize: " + (seekBar.getProgress() - 12));
            // The announced size is progress plus 12, so progress 8 sends textSize,20.
            seekBar.setContentDescription("textSize," + (seekBar.getProgress() + 12));
            seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        } else if (seekBar == seekBarThickness) {
            // Thickness is progress plus 10, so progress 25 announces thickness,35.
            int thickness = seekBar.getProgress() + 10;
            Log.e("BarThickness", "onProgressChangedSize: " + thickness);
            seekBar.setContentDescription("thickness," + thickness);
            seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        } else if (seekBar == seekBarTransparency) {
            // vSize is only logged. The announcement carries the raw progress and is skipped at 0,
            // so releasing at 0 sends nothing.
            int vSize = 10 + seekBar.getProgress();
            Log.e("mSbTransparacy", "onProgressChangedSize: " + vSize);
            if (seekBar.getProgress() > 0) {
                seekBar.setContentDescription("transparecy," + seekBar.getProgress());
                seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        }
    }

    /**
     * Enables or disables the thickness, transparency, colour and position controls and sets them
     * to full or half opacity. It shows the bar overlay while they are disabled.
     */
    private void setBarControlsEnabled(boolean isOn) {
        seekBarThickness.setEnabled(isOn);
        seekBarTransparency.setEnabled(isOn);
        barColorImage.setEnabled(isOn);
        topRadio.setEnabled(isOn);
        bottomRadio.setEnabled(isOn);
        if (isOn) {
            barTrView.setVisibility(View.GONE);
            seekBarThickness.setAlpha(1.0f);
            seekBarTransparency.setAlpha(1.0f);
            barColorImage.setAlpha(1.0f);
            topRadio.setAlpha(1.0f);
            bottomRadio.setAlpha(1.0f);
        } else {
            barTrView.setVisibility(View.VISIBLE);
            seekBarThickness.setAlpha(0.5f);
            seekBarTransparency.setAlpha(0.5f);
            barColorImage.setAlpha(0.5f);
            topRadio.setAlpha(0.5f);
            bottomRadio.setAlpha(0.5f);
        }
    }

    /**
     * Enables or disables the X, Y, size and colour controls of the indicator and sets them to
     * full or half opacity. It shows the indicator overlay while they are disabled.
     */
    private void setIndicatorControlsEnabled(boolean isOn) {
        seekBarX.setEnabled(isOn);
        seekBarY.setEnabled(isOn);
        seekBarSize.setEnabled(isOn);
        indicatorColorImage.setEnabled(isOn);
        if (isOn) {
            indicatorTrView.setVisibility(View.GONE);
            seekBarX.setAlpha(1.0f);
            seekBarY.setAlpha(1.0f);
            seekBarSize.setAlpha(1.0f);
            indicatorColorImage.setAlpha(1.0f);
        } else {
            indicatorTrView.setVisibility(View.VISIBLE);
            seekBarX.setAlpha(0.5f);
            seekBarY.setAlpha(0.5f);
            seekBarSize.setAlpha(0.5f);
            indicatorColorImage.setAlpha(0.5f);
        }
    }
}
