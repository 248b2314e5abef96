/*
 * Robolectric tests of Splash_screen, the launcher. It binds the billing service, stores whether
 * the ads product is owned under "is_ads_removed", and after a delay on the main looper shows the
 * shared interstitial and moves on. At 7 s nothing has started yet; by 8 s the next screen is
 * SplashHomeActivity for an unpaid user or WelcomeActivity when ads are removed. answerBilling
 * installs a fake billing binder, so each test chooses what the store reports before building the
 * activity.
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvinex.bar.customize.soft.keys.activity.WelcomeActivity;
import com.zenvinex.bar.customize.soft.keys.billing.BillingIntents;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The launcher's purchase check, interstitial and next screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void unpaidLaunchShowsTheAdThenSplashHome() {
        // Billing answers with empty purchase lists, so the user owns nothing.
        answerBilling(null, null);
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // Splash setup records the display width in CommonUtils.screenWidth.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels,
                com.zenvinex.bar.customize.soft.keys.common.CommonUtils.screenWidth);
        // Seven seconds of looper time: the ad has loaded but no screen has been started yet.
        idle(Duration.ofSeconds(7));
        assertNull(shadowOf(app).getNextStartedActivity());
        InterstitialAd shown = MainApplication.getInstance().interstitialAd;
        assertTrue(shown.isLoaded());

        // One more second reaches the navigation. The loaded ad is shown and replaced by a new
        // one, the splash finishes, and the flag is stored explicitly as false rather than left
        // absent.
        idle(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashHomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotSame(shown, MainApplication.getInstance().interstitialAd);
        assertTrue(splash.isFinishing());
        assertTrue(PrefsHelper.hasKey(app, "is_ads_removed"));
        assertFalse(PrefsHelper.getBoolean(app, "is_ads_removed"));
    }

    @Test
    public void closingTheAdStartsSplashHomeOnce() {
        answerBilling(null, null);
        ActivityController<Splash_screen> splash = Robolectric.buildActivity(Splash_screen.class).setup();
        // Stopping 1 ms short of 8 s leaves the navigation task pending, so single tasks can be
        // run until the ad is shown.
        idle(Duration.ofMillis(7999));
        // The billing library's history task posts from its own thread, at times ahead of the navigation.
        for (int i = 0; i < 3 && MainApplication.getInstance().interstitialAd.isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Being no longer loaded is how the test sees that the ad has been shown.
        assertFalse("the ad is shown", MainApplication.getInstance().interstitialAd.isLoaded());
        // The ad covers the splash, which comes back when it closes.
        splash.pause().resume();
        // Both the ad closing and the splash's own timer could start the next screen. The second
        // getNextStartedActivity returning null proves SplashHomeActivity started only once.
        idle(Duration.ofSeconds(1));
        assertEquals(SplashHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void adsRemovedKeepsItsFlagWhenBillingCannotAnswer() {
        // No fake binder is installed, so billing never reports purchases and the stored true must
        // survive. The flag then routes the launch to WelcomeActivity.
        PrefsHelper.saveBoolean(app, "is_ads_removed", true);
        Robolectric.buildActivity(Splash_screen.class).setup();
        idle(Duration.ofSeconds(8));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefsHelper.getBoolean(app, "is_ads_removed"));
    }

    @Test
    public void refusedBillingBindStillLeavesTheSplash() {
        // declareActionUnbindable makes bindService fail for the billing bind action. The splash
        // must still move on within 9 s.
        shadowOf(app).declareActionUnbindable(BillingIntents.getBindIntent().getAction());
        Robolectric.buildActivity(Splash_screen.class).setup();
        idle(Duration.ofSeconds(9));
        assertEquals(SplashHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badOrMissingSignatureIsNoPurchase() {
        // For each of the two signature values, the flag is first set true and billing reports the
        // ads product owned with that signature. The flag must end false, so neither signature
        // counts as a purchase.
        for (String signature : new String[]{"AAAA", null}) {
            PrefsHelper.saveBoolean(app, "is_ads_removed", true);
            answerBilling(app.getString(R.string.ads_product_key), signature);
            Robolectric.buildActivity(Splash_screen.class).setup();
            ShadowLooper.idleMainLooper();
            assertFalse(signature, PrefsHelper.getBoolean(app, "is_ads_removed"));
        }
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The host's billing service: it owns {@code sku} (none if null) with that signature. */
    private void answerBilling(final String sku, final String signature) {
        // Three parallel lists read by index. They are either all empty or hold one matching entry
        // each.
        final List<String> skus = new ArrayList<>();
        final List<String> data = new ArrayList<>();
        final List<String> signatures = new ArrayList<>();
        if (sku != null) {
            skus.add(sku);
            // Purchase data as JSON with the product id, purchaseState 0 and the token "t".
            data.add("{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"purchaseToken\":\"t\"}");
            signatures.add(signature);
        }
        // Only getPurchases carries data. Every other billing call answers 0 or null.
        IBinder binder = new IInAppBillingService.Stub() {
            @Override public Bundle getPurchases(int v, String pkg, String type, String token) {
                Bundle purchases = new Bundle();
                // RESPONSE_CODE 0 is the billing API's success code.
                purchases.putInt("RESPONSE_CODE", 0);
                // Fresh copies on each call, so a caller that edits a returned list cannot change
                // the next answer.
                purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(skus));
                purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(data));
                purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(signatures));
                return purchases;
            }
            @Override public int isBillingSupported(int v, String pkg, String type) { return 0; }
            @Override public Bundle getSkuDetails(int v, String pkg, String type, Bundle skus) { return null; }
            @Override public Bundle getBuyIntent(int v, String pkg, String sku, String type, String payload) { return null; }
            @Override public int consumePurchase(int v, String pkg, String token) { return 0; }
            @Override public int stub(int v, String pkg, String type) { return 0; }
            @Override public Bundle getBuyIntentToReplaceSkus(int v, String pkg, List<String> old, String sku, String type, String payload) { return null; }
            @Override public Bundle getBuyIntentExtraParams(int v, String pkg, String sku, String type, String payload, Bundle extras) { return null; }
            @Override public Bundle getPurchaseHistory(int v, String pkg, String type, String token, Bundle extras) { return null; }
            @Override public int isBillingSupportedExtraParams(int v, String pkg, String type, Bundle extras) { return 0; }
        };
        // Routes any bindService call for the billing bind intent to this binder under the given
        // component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BillingIntents.getBindIntent(),
                new ComponentName("com.android.vending", "billing"), binder);
    }
}
