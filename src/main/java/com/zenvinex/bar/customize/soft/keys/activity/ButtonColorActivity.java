/*
 * Lets the user pick a soft-key button colour from the al_color string array in a four-column
 * grid. It reuses the same layout and flow as the background colour screen, but writes the
 * "colorBtn" key, the Button_Color_Preference preview and PrefsHelper.buttonColorNameKey. onCreate
 * loads a banner and the more-app button when ads are enabled, and attaches a ColorPickAdapter
 * whose pick callback parses the tapped entry and stores the int. onResume redirects to the launch
 * activity when the app is not activated; otherwise it refreshes the more-app button unless an
 * interstitial is running. The application's single interstitialAd is shared with other screens,
 * and its listener is replaced on each load or show.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.adapter.ColorPickAdapter;
import com.zenvinex.bar.customize.soft.keys.checker.ActivationChecker;
import com.zenvinex.bar.customize.soft.keys.preference.Button_Color_Preference;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

public class ButtonColorActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView colorList;
    SharedPreferences prefs;
    public String[] colorNames;
    private TextView titleView;
    private ImageView backView;
    private ImageView moreAppView, blastView;

    private AdView adView;
    /**
     * Static and public, shared by every instance of this activity. It is false while an
     * interstitial started from here is pending, which stops onResume from reloading.
     */
    public static Boolean reloadAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Uses activity_bg_preference, the same layout as the background screen; only the title
        // and the stored key differ.
        setContentView(R.layout.activity_bg_preference);

        if (CommonUtils.shouldShowAds(ButtonColorActivity.this)) {
            com.zenvinex.bar.customize.soft.keys.common.CommonUtils.loadBanner(ButtonColorActivity.this, adView);
        }

        backView = findViewById(R.id.iv_back);
        moreAppView = findViewById(R.id.iv_moreapp);
        blastView = findViewById(R.id.iv_blast);
        if (CommonUtils.shouldShowAds(ButtonColorActivity.this)) {
            moreAppView.setVisibility(View.GONE);
            moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
            ((AnimationDrawable) moreAppView.getBackground()).start();
            loadMoreAppAd();
        }

        titleView = findViewById(R.id.tv_title);
        titleView.setText("Button Color");

        // Bound even with ads off; onResume hides the button in that case.
        moreAppView.setOnClickListener(this);

        backView.setOnClickListener(this);

        colorNames = getApplicationContext().getResources().getStringArray(R.array.al_color);
        colorList = findViewById(R.id.rv_color_view);

        colorList.setLayoutManager(new GridLayoutManager(this, 4));

        // prefs must exist before any pick, since the callback writes through it.
        initPrefs();


        final ColorPickAdapter colorPickAdapter = new ColorPickAdapter(ButtonColorActivity.this, colorNames);
        colorList.setAdapter(colorPickAdapter);

        colorPickAdapter.setListener(new ColorPickAdapter.ColorPickListener() {
            @Override
            public void onColorPick(int position, View view) {
                // When a view is passed, its description becomes "colorBtn," plus the decimal
                // colour int, e.g. "#00FF00" gives "colorBtn,-16711936". An accessibility
                // announcement is then sent.
                if (view != null) {
                    view.setContentDescription("colorBtn," + Color.parseColor(colorNames[position]));
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }

                // Parsing fails on an invalid entry in al_color; the value is written to prefs,
                // lastPickedColor, the static Button_Color_Preference preview and PrefsHelper.
                prefs.edit().putInt("colorBtn", Color.parseColor(colorNames[position])).apply();
                CommonUtils.lastPickedColor = Color.parseColor(colorNames[position]);
                Button_Color_Preference.colorPreview.setColor(Color.parseColor(colorNames[position]));
                PrefsHelper.saveInt(ButtonColorActivity.this, PrefsHelper.buttonColorNameKey, Color.parseColor(colorNames[position]));
            }
        });
    }

    private void initPrefs() {
        // The private "app" file holds both this screen's "colorBtn" value and the background
        // screen's "colorBg".
        prefs = getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the fields assigned in onCreate.
        if (view == backView) {
            finish();
        } else if (view == moreAppView) {
            // Blocks reloads from onResume until onAdClosed sets reloadAllowed back to true; a
            // failed show sets it back at once.
            reloadAllowed = false;
            moreAppView.setVisibility(View.GONE);
            blastView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) blastView.getBackground()).start();

            // showInterstitial's result picks between waiting for ad callbacks and resetting the
            // views right away.
            if (MainApplication.getInstance().showInterstitial()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.e("ad cloced", "ad closed");
                        blastView.setVisibility(View.GONE);
                        moreAppView.setVisibility(View.GONE);
                        reloadAllowed = true;
                        loadMoreAppAd();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("fail", "fail");
                        blastView.setVisibility(View.GONE);
                        moreAppView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("loaded", "loaded");
                        // Keeps reloads blocked after a load callback; only onAdClosed or the
                        // no-ad branch allow them again.
                        reloadAllowed =false;
                        blastView.setVisibility(View.GONE);
                        moreAppView.setVisibility(View.GONE);
                    }
                });
            } else {
                Log.e("else", "else");
                blastView.setVisibility(View.GONE);
                moreAppView.setVisibility(View.GONE);
                reloadAllowed = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When ActivationChecker reports not activated, the launch intent with
        // FLAG_ACTIVITY_CLEAR_TOP is started and nothing else on this screen is refreshed.
        if (!ActivationChecker.isActivated(this)) {
            final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (CommonUtils.shouldShowAds(ButtonColorActivity.this)) {
                // No reload while reloadAllowed is false, so the ad currently showing is not torn
                // down by a resume.
                if(reloadAllowed) {
                    loadMoreAppAd();
                }
            } else {
                moreAppView.setVisibility(View.GONE);
                // With ads disabled, the more-app button and the banner view with id adView are
                // hidden.
                findViewById(R.id.adView).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any exception in the rebuild is caught and printed. A null interstitialAd leaves the
     * button's visibility unchanged.
     */
    private void loadMoreAppAd() {
        try {
            if (MainApplication.getInstance().interstitialAd != null) {
                // An ad already loaded makes the button visible at once without a new request.
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppView.setVisibility(View.VISIBLE);
                } else {
                    // Recreate the interstitial.
                    MainApplication.getInstance().interstitialAd.setAdListener(null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
                    // interstitialAd and adRequest are nulled before initAds, and the listener
                    // below assumes initAds assigns a new interstitialAd.
                    MainApplication.getInstance().initAds();
                    MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("load", "load");
                            moreAppView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("fail", "fail");
                            moreAppView.setVisibility(View.GONE);
                            // Each failure hides the button and calls loadMoreAppAd again, so
                            // requests repeat until one loads.
                            loadMoreAppAd();
                        }
                    });
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
