/*
 * Shows a vertical list of pattern images. A tap on a row rewrites the "Emoji" shared-preferences
 * file with four strings, Emoji1 to Emoji4, and sets CommonUtils.isEmojiSelected. onCreate binds
 * the views, builds the list and, when CommonUtils.shouldShowAds allows it, starts the ad icon's
 * animation and calls loadAd. loadAd, the iv_moreapp click handler and onResume share the static
 * canShowAd flag and the icon's visibility: a loaded interstitial makes the icon visible, a tap on
 * the icon shows the ad, and closing the ad sets the flag back and loads again. onResume first
 * checks activation and, when that fails, opens the app's launch activity.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.zenvinex.bar.customize.soft.keys.MainApplication;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.adapter.PatternAdapter;
import com.zenvinex.bar.customize.soft.keys.checker.ActivationChecker;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;

/**
 * Listens for clicks itself, so onClick tells the add button, the back icon and the ad icon apart
 * by view id.
 */
public class AddEmojiAtNavigation extends AppCompatActivity implements View.OnClickListener {

    /**
     * List of pattern rows; its adapter and click listener are set once in setupEmojiList.
     */
    private RecyclerView emojiList;
    /**
     * Opens CustomizeEmoji when tapped.
     */
    private Button addEmojiButton;
    /**
     * Handle to the "Emoji" preferences file, opened in onCreate before any row can be tapped;
     * every row click writes through it.
     */
    private SharedPreferences emojiPrefs;
    /**
     * Static and public, so it is shared by every instance of this activity. While it is false,
     * onResume does not call loadAd. The iv_moreapp click sets it to false, and it becomes true
     * again only in onAdClosed or when showInterstitial returns false.
     */
    public static Boolean canShowAd = true;
    /**
     * moreAppIcon is the tappable ad icon and blastIcon plays an animation while the ad is being
     * shown; both are hidden and shown only by the ad code below.
     */
    private ImageView backIcon, moreAppIcon, blastIcon;

    /**
     * Passed to the adapter together with patternDrawables; the row click switch below reads
     * neither array and works only from the row position.
     */
    private String[] patternNames = new String[]{"Pattern1", "pattern2", "Pattern3", "Pattern4", "Pattern5"};

    /**
     * Image for each row, passed to PatternAdapter. Its 21 entries match the 21 cases, 0 to 20, in
     * the click switch, so reordering the array changes which emoji set each image selects.
     */
    private int[] patternDrawables = new int[]{R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern5, R.drawable.pattern6,
            R.drawable.pattern7, R.drawable.pattern8,R.drawable.pattern10, R.drawable.pattern11, R.drawable.pattern30, R.drawable.pattern14,
            R.drawable.pattern16, R.drawable.pattern17, R.drawable.pattern18, R.drawable.pattern19,R.drawable.pattern20,
            R.drawable.pattern21, R.drawable.pattern24, R.drawable.pattern25,R.drawable.pattern31,R.drawable.pattern32, R.drawable.pattern33};

    /**
     * Builds the screen in a fixed order. The preferences are opened before setupEmojiList
     * attaches the click listener that writes to them, and bindViews must run before the ad block,
     * which uses moreAppIcon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_emoji_at_navigation);
        // MODE_MULTI_PROCESS asks Android to recheck the file on disk when it is opened, so other
        // processes of the app that open "Emoji" can pick up the values committed here.
        emojiPrefs = getSharedPreferences("Emoji", MODE_MULTI_PROCESS);

        bindViews();
        setupEmojiList();

        // With ads off, this block is skipped and the icon keeps its layout visibility until
        // onResume hides it.
        if (CommonUtils.shouldShowAds(this)) {
            // The icon stays hidden while the animation starts. loadAd makes it visible only once
            // an interstitial has loaded.
            moreAppIcon.setVisibility(View.GONE);
            // Sets the animation list as the background first, so the cast on the next line finds
            // an AnimationDrawable to start.
            moreAppIcon.setBackgroundResource(R.drawable.animation_list_filling);
            ((AnimationDrawable) moreAppIcon.getBackground()).start();
            // Either shows the icon at once for an ad that is already loaded, or starts a fresh
            // load.
            loadAd();
        }
    }

    /**
     * Looks up the five views from the layout and attaches this activity as the click listener of
     * the three that respond to taps. blastIcon gets no listener, since it is only an animation.
     */
    private void bindViews()
    {
        emojiList = findViewById(R.id.rcv_add_emoji);
        addEmojiButton = findViewById(R.id.add_emoji);
        backIcon = findViewById(R.id.back_icon);
        moreAppIcon = findViewById(R.id.iv_moreapp);
        blastIcon = findViewById(R.id.iv_blast);

    // The ad icon is clickable even while hidden; onClick only acts on it once it is visible and
    // tapped.
    moreAppIcon.setOnClickListener(this);
        addEmojiButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    /**
     * Fills the RecyclerView and wires row taps to preference writes.
     */
    private void setupEmojiList()
    {
        // The adapter gets the activity as its context, while the layout manager below uses the
        // application context.
        PatternAdapter adapter = new PatternAdapter(AddEmojiAtNavigation.this, patternNames, patternDrawables);
        // The default LinearLayoutManager lays the rows out vertically, one per pattern image.
        emojiList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        emojiList.setAdapter(adapter);

        // Each tap replaces the whole preference file with the four strings of the tapped row, so
        // only the last tapped set is ever stored.
        adapter.setListener(new PatternAdapter.PatternClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A new editor is created on every tap, even for a position that has no case and
                // so writes nothing.
                SharedPreferences.Editor editor = emojiPrefs.edit();
                // Positions 0 to 20 each store their own fixed set. Any other position leaves the
                // file and CommonUtils.isEmojiSelected as they were.
                switch (position) {
                    case 0:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        // The clear is committed on its own before the new values are added, so a
                        // key that the case does not write again is gone from the file.
                        editor.clear().commit();
                        // Integer.decode reads the "0x" prefix as hex. For example, "0x1f61b"
                        // gives 128539. Because that is above 0xFFFF, Character.toChars returns
                        // two chars (a surrogate pair), and String.valueOf joins them into a
                        // single string.
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f61b"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f60b"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f61c"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f61d"))));
                        // This second commit writes all four keys at once, synchronously, before
                        // the flag and the accessibility event that follow.
                        editor.commit();
                        // Set only after the commit, so code that reads this static flag finds the
                        // new values already in the file.
                        CommonUtils.isEmojiSelected = true;
                        // The description is set before the announcement is sent, so the event is
                        // raised with "emoji" as the row's description.
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 1:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        // For this row, slots 1 and 4 are written as empty strings rather than
                        // left out, so all four keys still exist after the clear.
                        editor.putString("Emoji1", "");
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f621"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f624"))));
                        editor.putString("Emoji4", "");
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 2:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f61f"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f62a"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f626"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f635"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    // Same steps as case 0: clear and commit, write four code-point strings,
                    // commit, set the flag and announce.
                    case 3:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f633"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f622"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f616"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f629"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 4:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f606"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f605"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f61a"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f604"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 5:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f603"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f611"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f612"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f62e"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 6:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f634"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f64b"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f646"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f64c"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 7:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f603"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f609"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f60a"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f607"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 8:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f63d"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f63e"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f63a"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f63c"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 9:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f62b"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f60f"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f62e"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f60e"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 10:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        // As in case 1, the outer slots are stored as empty strings and only
                        // Emoji2 and Emoji3 hold characters.
                        editor.putString("Emoji1", "");
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f620"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f608"))));
                        editor.putString("Emoji4", "");
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 11:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f617"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f618"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f631"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f600"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 12:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f550"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f551"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f552"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f553"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 13:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f529"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f528"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f527"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f526"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 14:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f3bc"))));
                        // Emoji2 here is the same code point as Emoji2 of case 13. Cases can share
                        // values, since each case is written out in full.
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f528"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f3b9"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f3b7"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 15:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f3e8"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f3e3"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f3e6"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f3e5"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 16:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f44d"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f44c"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f44e"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f44a"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 17:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f46f"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f47c"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f47e"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f47f"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 18:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f318"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f312"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f313"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f315"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;

                    case 19:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f331"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f334"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f332"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f333"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        break;
                    case 20:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", String.valueOf(Character.toChars(Integer.decode("0x1f476"))));
                        editor.putString("Emoji2", String.valueOf(Character.toChars(Integer.decode("0x1f467"))));
                        editor.putString("Emoji3", String.valueOf(Character.toChars(Integer.decode("0x1f478"))));
                        editor.putString("Emoji4", String.valueOf(Character.toChars(Integer.decode("0x1f475"))));
                        editor.commit();
                        CommonUtils.isEmojiSelected = true;
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        // Last handled position, matching the last entry of patternDrawables.
                        break;
                }
            }
        });
    }

    /**
     * Does nothing when MainApplication holds no interstitial. A loaded ad only reveals the icon.
     * Otherwise the old ad is dropped and a new one is requested, and every exception is caught
     * and printed, so a failure here never reaches the caller.
     */
    private void loadAd() {
        try {
            if (MainApplication.getInstance().interstitialAd != null) {
                // A loaded ad is kept as it is; no new listener is attached on this path.
                if (MainApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppIcon.setVisibility(View.VISIBLE);
                } else {

                    // The listener is removed before the reference is dropped, so the old ad
                    // object's callbacks no longer point at this activity's views.
                    MainApplication.getInstance().interstitialAd.setAdListener(null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;

                    // The setAdListener call on the next line needs initAds to leave
                    // interstitialAd non-null. If it does not, the NullPointerException is caught
                    // by the catch block below.
                    MainApplication.getInstance().initAds();

                    MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("load", "load");
                            // The icon appears only from this callback or from the loaded check
                            // above.
                            moreAppIcon.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("fail", "fail");
                            moreAppIcon.setVisibility(View.GONE);
                            // Every failed load calls loadAd again, which throws away the ad
                            // object and asks for a new one. The retry is immediate, with no delay
                            // or count limit in this code.
                            loadAd();
                        }
                    });
                }

            }
        } catch (Exception e) {
            // Errors only go to the log; the icon keeps whatever visibility it had.
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view's id. Any view with another id does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.add_emoji:

                // Opens CustomizeEmoji on top of this screen without finishing it, so back returns
                // here.
                startActivity(new Intent(AddEmojiAtNavigation.this,CustomizeEmoji.class));

                break;

            case R.id.back_icon:

              // Goes through the overridden onBackPressed, so the back icon and the system back
              // button behave alike.
              onBackPressed();
                break;

            case R.id.iv_moreapp:

                // The flag is cleared before the ad is shown, so an onResume that runs while the
                // ad covers the screen does not start a new load.
                canShowAd = false;
                moreAppIcon.setVisibility(View.GONE);
                // The cast assumes the layout gives blastIcon an AnimationDrawable background; no
                // code in this class sets one.
                blastIcon.setVisibility(View.VISIBLE);
                ((AnimationDrawable) blastIcon.getBackground()).start();

                // The listener is attached only when showInterstitial reports true. On false, both
                // icons are hidden at once and canShowAd goes back to true.
                if (MainApplication.getInstance().showInterstitial()) {

                    // Replaces the listener that loadAd may have attached, so after the ad is
                    // shown only these callbacks run.
                    MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("ad cloced", "ad closed");
                            blastIcon.setVisibility(View.GONE);
                            moreAppIcon.setVisibility(View.GONE);
                            // Closing the ad is what makes onResume call loadAd again, and the
                            // next line starts the load right away.
                            canShowAd = true;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("fail", "fail");
                            blastIcon.setVisibility(View.GONE);
                            // Unlike onAdClosed, canShowAd stays false here and loadAd is not
                            // called, so onResume skips loading until a later close or a false
                            // showInterstitial sets the flag back.
                            moreAppIcon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("loaded", "loaded");
                            // Keeps the flag false and hides both icons, so an ad that loads after
                            // the tap does not bring the icon back.
                            canShowAd = false;
                            blastIcon.setVisibility(View.GONE);
                            moreAppIcon.setVisibility(View.GONE);
                        }
                    });

                } else {
                    // No ad could be shown: the icons are reset at once and the flag goes back to
                    // true, so the next onResume tries to load again.
                    Log.e("else", "else");
                    blastIcon.setVisibility(View.GONE);
                    moreAppIcon.setVisibility(View.GONE);
                    canShowAd = true;
                }
                break;
        }
    }

    /**
     * Runs on every return to the screen, including after CustomizeEmoji or an interstitial
     * closes, so activation and ad state are checked again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Restart the app from its launch activity when the check fails
        if (!ActivationChecker.isActivated(this)) {

            // Builds the intent that starts the app's launcher activity, as resolved by the
            // package manager from this app's own package name.
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            // With CLEAR_TOP, if the launch activity is already in the task, the activities above
            // it, this one included, are closed when it is brought to the front.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);

        } else if (CommonUtils.shouldShowAds(this)) {

            // Loading is skipped while an ad started from the icon is still being shown.
            if (canShowAd) {
                loadAd();
            }

        } else {
            // With ads turned off, the icon is hidden on each resume, whatever onCreate left it
            // as.
            moreAppIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Used by both the system back button and the back icon; finish runs after the default
     * handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
