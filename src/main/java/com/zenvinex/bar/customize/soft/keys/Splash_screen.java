/*
 * Runs the launch screen. It checks through the billing service whether the ad-removal product was
 * bought, records the answer under the "is_ads_removed" preference, then moves on to the next
 * screen. A successful service binding leads to checkPurchases, which schedules navigation after 1
 * second when the purchase is confirmed and after 8 seconds on every other path.
 * navigateToNextScreen shows the shared interstitial when ads are allowed and opens
 * SplashHomeActivity once it closes, or opens WelcomeActivity when ads are off. The scheduled
 * navigation is held in nextScreenRunnable; lifecycle callbacks cancel it, and pendingNextScreen
 * lets onResume run it at once.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinex.bar.customize.soft.keys.activity.WelcomeActivity;
import com.zenvinex.bar.customize.soft.keys.billing.BillingIntents;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

public class Splash_screen extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    String tag = "TAG";
    private FirebaseAnalytics analytics;

    LoadingDots loadingDots;
    TextView loadingText;
    ProgressBar loadingProgressBar;

    /**
     * Created with licenseKey in onCreate. checkPurchases uses it as a fallback when the service
     * returns an empty purchase list.
     */
    BillingProcessor billingProcessor;
    /**
     * Set in onServiceConnected and cleared on disconnect; checkPurchases only runs after a
     * connection.
     */
    private IInAppBillingService billingService;

    /**
     * Created while the activity is built on the UI thread, so the delayed navigation runs on the
     * main looper.
     */
    private Handler handler = new Handler();
    /**
     * Holds the navigation that is currently scheduled. It is null before any is scheduled and
     * once navigateToNextScreen starts, and the lifecycle methods use it both to cancel the post
     * and to set pendingNextScreen.
     */
    Runnable nextScreenRunnable;
    /**
     * Set when the screen leaves the foreground while a navigation is scheduled and has not run.
     * onResume uses it to navigate right away instead of waiting for the canceled delay.
     */
    private boolean pendingNextScreen = false;

    /**
     * Both values are read from string resources in onCreate; isSignatureValid decodes licenseKey
     * from Base64 as an X.509 RSA public key.
     */
    String adsProductKey = "";
    String licenseKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Analytics
        this.analytics = FirebaseAnalytics.getInstance(this);

        loadingProgressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.tv_loading);
        loadingDots = findViewById(R.id.process_dots);

        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);

        // in-app billing
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();

        // The direct service binding, not the BillingProcessor, decides when navigation is
        // scheduled.
        bindBillingService();

        // Caches the display size in CommonUtils for other screens. The values are in pixels for the
        // default display.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        com.zenvinex.bar.customize.soft.keys.common.CommonUtils.screenWidth = p.x;
        com.zenvinex.bar.customize.soft.keys.common.CommonUtils.screenHeight = p.y;
    }

    /**
     * Only the ads-on path shows an interstitial. If showInterstitial returns false, the next
     * screen opens at once; otherwise it waits for onAdClosed. For example, if ads are allowed but
     * the ad has not loaded yet, showInterstitial gives false and SplashHomeActivity opens without
     * an ad.
     */
    private void navigateToNextScreen() {
        Log.e("NextScreen", "nextScreen: ");
        // Cleared first, so a pause or stop that follows no longer counts this navigation as
        // pending.
        nextScreenRunnable = null;

        boolean show_ad = CommonUtils.shouldShowAds(Splash_screen.this);
        if (show_ad) {
            if (!MainApplication.getInstance().showInterstitial()) {
                Log.e("NextScreen", "nextScreen: ");
                startActivity(new Intent(Splash_screen.this, SplashHomeActivity.class));
                finish();
            } else {
                // The listener is attached after show() has returned. Only onAdClosed moves the
                // flow on; the other two callbacks just log.
                MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // Detaches and drops the ad that was shown, then initAds builds and loads
                        // a new one for later screens.
                        MainApplication.getInstance().interstitialAd.setAdListener(null);
                        MainApplication.getInstance().interstitialAd = null;
                        MainApplication.getInstance().adRequest = null;
                        MainApplication.getInstance().initAds();

                        Log.e("NextScreen", "nextScreen: ");

                        startActivity(new Intent(Splash_screen.this, SplashHomeActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.e(tag, "onAdFailedToLoad: ");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(tag, "onAdLoaded: ");

                    }
                });
            }
        } else {
            // With ads off, the flow goes to WelcomeActivity instead of SplashHomeActivity.
            startActivity(new Intent(Splash_screen.this, WelcomeActivity.class));
            finish();
        }
    }

    /**
     * Callbacks for the bindService call in bindBillingService. A connection triggers
     * checkPurchases; a disconnect drops the service and falls back to the 8-second navigation.
     */
    ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:", "onServiceDisconnected");
            billingService = null;
            scheduleNextScreenAfterTimeout();
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // here we will check user is premium or not by querying "inapp" purchases
            billingService = IInAppBillingService.Stub.asInterface(service);

            checkPurchases();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a fresh load when ads are allowed and the current ad has not finished loading.
        if (!MainApplication.getInstance().isInterstitialReady()) {
            MainApplication.getInstance().initAds();
        }
        // A navigation canceled by onPause or onStop runs here at once instead of after its
        // original delay.
        if (pendingNextScreen) {
            pendingNextScreen = false;
            navigateToNextScreen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Keeps the delayed navigation from firing while the screen is in the background; the
            // flag below records whether one was waiting.
            handler.removeCallbacks(nextScreenRunnable);
        }
        pendingNextScreen = nextScreenRunnable != null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recomputed here; after onPause the answer is the same, because removeCallbacks does not
        // touch nextScreenRunnable.
        pendingNextScreen = nextScreenRunnable != null;
        if (handler != null) {
            handler.removeCallbacks(nextScreenRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the flag whatever its state and cancels any posted runnable, so a destroyed
        // instance never navigates by itself.
        pendingNextScreen = true;
        if (handler != null) {
            handler.removeCallbacks(nextScreenRunnable);
        }
    }

    /**
     * If binding is refused or throws, no connection callback fires, so navigation is scheduled
     * here after the longer delay, as a lost connection does.
     */
    private void bindBillingService() {
        try {
            // bindService returns false when the system cannot find or bind the service the intent
            // names.
            if (!bindService(BillingIntents.getBindIntent(),
                    billingConnection, Context.BIND_AUTO_CREATE)) {
                scheduleNextScreenAfterTimeout();
            }

        } catch (Exception e) {
            e.printStackTrace();
            scheduleNextScreenAfterTimeout();
        }
    }

    /**
     * Queries owned in-app items through billing API version 3 and decides on ad removal. Response
     * 0 with a matching SKU whose signature verifies gives true and a 1-second delay. Response 0
     * with items but no verified match gives false and 8 seconds. Response 0 with no items falls
     * back to BillingProcessor.isPurchased. Any other response or an exception waits 8 seconds
     * without writing the preference.
     */
    private void checkPurchases() {
        Log.e("checkLoadAds: ", "in-app purchase");
        try {
            // The null continuation token requests the first page, and "inapp" leaves out
            // subscriptions.
            Bundle purchased = billingService.getPurchases(3, getPackageName(),
                    "inapp", (String) null);
            // 0 is the billing API's OK response code.
            int response = purchased.getInt("RESPONSE_CODE");

            Log.e("checkLoadAds:", "response --> " + response);
            if (response == 0) {
                ArrayList<String> ownedSkus = purchased
                        .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = purchased
                        .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = purchased
                        .getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = purchased
                        .getString("INAPP_CONTINUATION_TOKEN");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    Log.e("checkLoadAds: ",
                            "purchaseDataList --> "
                                    + purchaseDataList.get(i));
                }
                if (purchaseDataList.size() > 0) {
                    Log.e("checkLoadAds:", "load ads (purchased)");
                    boolean isPurchase = false;
                    // The three lists are parallel, so index i gives the SKU, its purchase data
                    // and its signature.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {

                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        // Both tests must pass; a matching SKU with a bad signature is logged and
                        // skipped, and the loop goes on to the next item.
                        if (sku.equals(getString(R.string.ads_product_key))
                                && isSignatureValid(purchaseData, signature)) {
                            isPurchase = true;
                            break;
                        } else {
                            Log.e("checkLoadAds: ", "sku --> " + sku);
                        }
                    }

                    if (isPurchase) {
                        PrefsHelper.saveBoolean(this, "is_ads_removed", true);
                        scheduleNextScreenAfterPurchase();
                    } else {
                        PrefsHelper.saveBoolean(this, "is_ads_removed", false);
                        scheduleNextScreenAfterTimeout();
                    }
                } else {
                    // When the service returns no items, BillingProcessor's own purchase state for
                    // adsProductKey decides instead.
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor != null) {
                        Log.e("checkLoadAds:", "isPurchased --> "
                                + billingProcessor
                                .isPurchased(adsProductKey));
                        boolean isPurchased = billingProcessor
                                .isPurchased(adsProductKey);
                        if (isPurchased) {
                            PrefsHelper.saveBoolean(this, "is_ads_removed", true);
                            scheduleNextScreenAfterPurchase();
                        } else {
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            PrefsHelper.saveBoolean(this, "is_ads_removed", false);
                            scheduleNextScreenAfterTimeout();
                        }
                    } else {
                        Log.e("checkLoadAds:", "billingProcessor else load ads");
                        PrefsHelper.saveBoolean(this, "is_ads_removed", false);
                        scheduleNextScreenAfterTimeout();

                    }
                }
            } else {
                scheduleNextScreenAfterTimeout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            scheduleNextScreenAfterTimeout();
        }
    }

    /**
     * Verifies a SHA1withRSA signature over the UTF-8 bytes of the purchase data, using licenseKey
     * as the public key. It never throws: null data, an empty signature or key, a malformed key or
     * signature, and a failed check all give false.
     */
    private boolean isSignatureValid(String signedData, String signature) {
        if (signedData == null || TextUtils.isEmpty(signature) || TextUtils.isEmpty(licenseKey)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(licenseKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts navigation after 1000 ms for a confirmed purchase, keeping the runnable so the
     * lifecycle methods can cancel it.
     */
    private void scheduleNextScreenAfterPurchase() {
        nextScreenRunnable = new Runnable() {
            @Override
            public void run() {
                navigateToNextScreen();
            }
        };
        handler.postDelayed(nextScreenRunnable, 1000);
    }

    /**
     * Same as the purchase path but waits 8000 ms, which leaves more time for the interstitial
     * started in MainApplication to load before navigateToNextScreen tries to show it.
     */
    private void scheduleNextScreenAfterTimeout() {
        nextScreenRunnable = new Runnable() {
            @Override
            public void run() {
                navigateToNextScreen();
            }
        };
        handler.postDelayed(nextScreenRunnable, 8000);
    }

    /**
     * The BillingProcessor callbacks only log; none of them schedules navigation or writes the
     * preference.
     */
    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        Log.e("checkLoadAds: ", "onProductPurchased");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored");
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored isPurchased --> " + billingProcessor.isPurchased(adsProductKey));
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.e("checkLoadAds: ", "errorCode --> " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
        Log.e("checkLoadAds:", "onBillingInitialized");
        Log.e("checkLoadAds:", "onBillingInitialized isPurchased --> "
                + billingProcessor
                .isPurchased(adsProductKey));
    }
}
