/*
 * Lists the available animations and plays one on a single text view, beside a 'more apps' button
 * tied to the app-wide interstitial ad. playAnimation takes a position and asks AnimationHelper
 * for an AnimatorSet on that view. It keeps the set in the animator field so the next call can
 * cancel it. showInterstitialAd shows the button when the shared ad is loaded; otherwise it
 * rebuilds the ad in MainApplication and attaches a listener bound to this activity. It runs from
 * initViews, and from onResume while the static showAdOnResume flag is true.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.zenvinex.bar.customize.soft.keys.adapter.AnimationListAdapter;
import com.zenvinex.bar.customize.soft.keys.animation.AnimationHelper;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;

public class AnimationActivity extends AppCompatActivity {
    ImageView moreAppView,blastView;
    public static Boolean showAdOnResume= true;

    private TextView animText;
    private AnimatorSet animator;
    private RecyclerView recyclerView;

    private void initViews() {
        animText = findViewById(R.id.tvAnimText);
        // Starts as an empty set so the first playAnimation call has something to cancel.
        animator = new AnimatorSet();
        recyclerView = findViewById(R.id.rvAnimations);
        recyclerView.setAdapter(new AnimationListAdapter(this));
        findViewById(R.id.iv_back).setOnClickListener(new AnimationBackListener(this));


        moreAppView = findViewById(R.id.iv_moreapp);
        blastView = findViewById(R.id.iv_blast);

        if (CommonUtils.shouldShowAds(this)) {

            Log.e("BGColorActivity", "onCreate: show " );
            // Hidden until showInterstitialAd sees a loaded ad; the cast requires the background
            // resource to be an animation list.
            moreAppView.setVisibility(View.GONE);
            moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppView.getBackground();
            frameAnimation.start();
            showInterstitialAd();
        }


        moreAppView.setOnClickListener(new AnimationMoreAppListener(this));
    }
    final void showInterstitialAd() {
        try {
            if (MainApplication.getInstance().interstitialAd != null) {
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("isLoaded", "if");
                    moreAppView.setVisibility(View.VISIBLE);
                } else {
                    // Not loaded yet: drop the old ad, create a new one and wait for it to load
                    MainApplication.getInstance().interstitialAd.setAdListener((com.google.android.gms.ads.AdListener) null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
                    MainApplication.getInstance().initAds();
                    // If initAds leaves interstitialAd null, the resulting exception is caught and
                    // printed, and no listener is attached.
                    MainApplication.getInstance().interstitialAd.setAdListener(new AnimationAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each call cancels the previous animator and builds a new one-second (1000 ms) one.
     */
    public void playAnimation(int position) {
        if (animator != null) {
            // Old and new animators both drive animText, so the old one is stopped before the new
            // one starts.
            animator.cancel();
        }
        animator = AnimationHelper.buildAnimator(position, animText, 1000L);
        animator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.shouldShowAds(this)) {
            if (showAdOnResume){
                showInterstitialAd();
            }
        }
        else
        {
            // moreAppView exists here because initViews runs in onCreate, before the first
            // onResume.
            moreAppView.setVisibility(View.GONE);
        }
    }
}
