/*
 * Lets the user pick a background colour from the al_color string array in a four-column grid and
 * stores the chosen colour int in several places at once. onCreate loads a banner and starts the
 * more-app button when ads are enabled, then attaches an adapter whose click callback parses the
 * tapped entry with Color.parseColor and saves it. onResume sends the user to the app's launch
 * activity when ActivationChecker reports the app is not activated. Otherwise it refreshes the
 * more-app button unless an interstitial is in progress, or hides the ad views when ads are off.
 * The button uses the application's single interstitialAd and replaces that ad's listener on each
 * load or show.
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
import com.zenvinex.bar.customize.soft.keys.adapter.ColorAdapter;
import com.zenvinex.bar.customize.soft.keys.checker.ActivationChecker;
import com.zenvinex.bar.customize.soft.keys.preference.Background_Color_Preference;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

public class BGColorActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView colorList;
    SharedPreferences prefs;
    public String[] colorNames;
    private TextView titleView;
    private ImageView backView;
    private ImageView moreAppView, blastView;
    private AdView adView;
    /**
     * Static and public, so it is shared by every instance of this activity. onClick sets it false
     * before an interstitial is shown, and onResume reloads only while it is true.
     */
    public static Boolean reloadAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bg_preference);

        if (CommonUtils.shouldShowAds(BGColorActivity.this)) {
            com.zenvinex.bar.customize.soft.keys.common.CommonUtils.loadBanner(BGColorActivity.this, adView);
        }

        backView = findViewById(R.id.iv_back);
        moreAppView = findViewById(R.id.iv_moreapp);
        blastView = findViewById(R.id.iv_blast);

        if (CommonUtils.shouldShowAds(BGColorActivity.this)) {
            moreAppView.setVisibility(View.GONE);
            moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
            ((AnimationDrawable) moreAppView.getBackground()).start();
            loadMoreAppAd();
        }
        // Bound whether or not ads are enabled; when they are off, onResume hides the button.
        moreAppView.setOnClickListener(this);
        backView.setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);
        titleView.setText("Background Color");
        colorNames = getApplicationContext().getResources().getStringArray(R.array.al_color);
        colorList = findViewById(R.id.rv_color_view);

        colorList.setLayoutManager(new GridLayoutManager(this, 4));

        // Must run before any colour tap, because the click callback writes through prefs.
        initPrefs();

        final ColorAdapter adapter = new ColorAdapter(BGColorActivity.this, colorNames);
        colorList.setAdapter(adapter);

        adapter.setListener(new ColorAdapter.ColorClickListener() {
            @Override
            public void onColorClick(int position, View view) {
                // When the adapter passes a view, its content description becomes "colorBg," plus
                // the decimal int and is announced. For example "#FF0000" parses to 0xFFFF0000,
                // giving "colorBg,-65536".
                if (view != null) {
                    view.setContentDescription("colorBg," + Color.parseColor(colorNames[position]));
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }

                // The same int goes to the "app" preference file, CommonUtils.lastPickedColor, the
                // static preview and PrefsHelper; Color.parseColor throws on an entry that is not
                // a valid colour string.
                prefs.edit().putInt("colorBg", Color.parseColor(colorNames[position])).apply();
                CommonUtils.lastPickedColor = Color.parseColor(colorNames[position]);
                Background_Color_Preference.colorPreview.setColor(Color.parseColor(colorNames[position]));

                PrefsHelper.saveInt(BGColorActivity.this, PrefsHelper.bgColorNameKey, Color.parseColor(colorNames[position]));
            }
        });
    }

    private void initPrefs() {
        // All colour choices on this screen go to the private "app" preference file under the key
        // "colorBg".
        prefs = getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the fields found in onCreate.
        if (v == backView) {
            finish();
        } else if (v == moreAppView) {
            // reloadAllowed is static, so while an interstitial is showing, onResume in this or
            // any other instance skips the reload; it is reset in onAdClosed, or at once when no ad
            // can be shown.
            reloadAllowed = false;
            moreAppView.setVisibility(View.GONE);
            blastView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) blastView.getBackground()).start();

            // The boolean from showInterstitial decides whether to wait for ad callbacks or reset
            // the views at once.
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
                        // A load callback here keeps reloads blocked; only onAdClosed, or the
                        // no-ad branch, reopens them.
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
        // Not activated: the launch intent with FLAG_ACTIVITY_CLEAR_TOP takes over, and this
        // activity is neither finished nor refreshed.
        if (!ActivationChecker.isActivated(this)) {
            final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (CommonUtils.shouldShowAds(BGColorActivity.this)) {
                // Skipped while an interstitial from this screen is in progress, so onResume does
                // not rebuild the ad being shown.
                if(reloadAllowed) {
                    loadMoreAppAd();
                }
            } else {
                moreAppView.setVisibility(View.GONE);
                // Ads disabled: the more-app button and the layout's banner view are both hidden.
                findViewById(R.id.adView).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The whole body is in a try/catch, so any exception while rebuilding the ad is printed and
     * swallowed. If interstitialAd is null, nothing changes and the button keeps its current
     * visibility.
     */
    private void loadMoreAppAd() {
        try {
            if (MainApplication.getInstance().interstitialAd != null) {
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppView.setVisibility(View.VISIBLE);
                } else {
                    // Recreate the interstitial.
                    MainApplication.getInstance().interstitialAd.setAdListener(null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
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
                            // Retries by calling loadMoreAppAd again, which recreates the ad, so
                            // failures loop until a load succeeds.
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
