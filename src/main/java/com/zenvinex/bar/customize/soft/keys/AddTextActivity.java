/*
 * Shows a list of user-entered strings, kept in preferences as one JSON array, beside a 'more
 * apps' button tied to the app-wide interstitial ad. onCreate builds the screen through initViews,
 * which loads the stored list with loadTexts and attaches an adapter. saveTexts serialises a list
 * back under the same key and updates the empty-state label. loadTexts reverses the stored order,
 * while saveTexts writes a list in the order it is given. showInterstitialAd reads and replaces
 * the ad objects held by MainApplication; it runs from initViews, and again from onResume while
 * showAdOnResume is true.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvinex.bar.customize.soft.keys.adapter.TextListAdapter;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.util.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class AddTextActivity extends AppCompatActivity{
    EditText inputText;
    TextView emptyView;
    ImageView moreAppView,blastView;
    /**
     * Public and static, so one value is shared by every instance; onResume reads it to decide
     * whether to call showInterstitialAd again.
     */
    public static Boolean showAdOnResume= true;
    TextListAdapter adapter;
    private TextView addButton;
    private RecyclerView recyclerView;
    private PreferenceHelper prefs;
    private ArrayList<String> texts;

    private void initViews() {
        prefs = new PreferenceHelper(this);
        inputText = findViewById(R.id.etAddText);
        addButton = findViewById(R.id.tvAdd);
        recyclerView = findViewById(R.id.rvTexts);
        // prefs must be assigned before this call, since loadTexts reads through it; a null result
        // means no list has been saved yet.
        texts = loadTexts();
        emptyView = findViewById(R.id.tvNoData);

        moreAppView = findViewById(R.id.iv_moreapp);
        blastView = findViewById(R.id.iv_blast);


        if (texts != null) {
            adapter = new TextListAdapter(this,texts);
            recyclerView.setAdapter(adapter);
            if (texts.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else{
            texts = new ArrayList<>();
            adapter = new TextListAdapter(this,texts);
            recyclerView.setAdapter(adapter);
            // The empty view is shown here and above for an empty stored list; saveTexts updates it
            // afterwards.
            emptyView.setVisibility(View.VISIBLE);
        }

        // The button starts hidden with its frame animation already running, and
        // showInterstitialAd makes it visible only when an ad is loaded. The cast requires the
        // background resource to be an animation list.
        if (CommonUtils.shouldShowAds(this)) {

            Log.e("BGColorActivity", "onCreate: show " );
            moreAppView.setVisibility(View.GONE);
            moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppView.getBackground();
            frameAnimation.start();
            showInterstitialAd();
        }


        addButton.setOnClickListener(new AddTextClickListener(this));

        findViewById(R.id.iv_back).setOnClickListener(new AddTextBackListener(this));

        moreAppView.setOnClickListener(new AddTextMoreAppListener(this));

    }
    final void showInterstitialAd() {
        try {
            // With no ad object in MainApplication nothing happens, and the button keeps its
            // current visibility.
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
                    // This line relies on initAds having set a new interstitialAd; if it is still
                    // null, the NullPointerException lands in the catch below and no listener is
                    // attached.
                    MainApplication.getInstance().interstitialAd.setAdListener(new AddTextAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public ArrayList<String> loadTexts() {
        Gson gson = new Gson();
        String json = prefs.getString(prefs.textListKey, "");
        // An empty stored string, including the empty default passed above, counts as 'no list'
        // and returns null rather than an empty list.
        if (json.matches("")) {
            return null;
        }
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> textList = gson.fromJson(json, type);
        // The list is reversed in place after parsing, so the last stored entry comes first; a
        // stored ["a","b","c"] is returned as [c, b, a].
        Collections.reverse(textList);
        return textList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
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
            // moreAppView is already assigned here because onCreate, which calls initViews, runs
            // before the first onResume.
            moreAppView.setVisibility(View.GONE);
        }
    }

    public void saveTexts(ArrayList<String> array)
    {
        // A null array throws at size() before anything is stored.
        if (array.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }else
            {
            emptyView.setVisibility(View.GONE);
        }
        Gson gson = new Gson();
        String json = gson.toJson(array);
        prefs.putString(prefs.textListKey, json);
    }
}
