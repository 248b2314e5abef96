/*
 * Lets the user pick one row of navigation-key icons and stores the chosen index under "isIcon" in
 * the "app" preferences. Each row shows a back, home and recent icon taken from three parallel
 * arrays at the same index. The screen also handles ad removal: when ads are allowed, a banner and
 * a shaking remove-ads button appear, and the button opens a confirm dialog that starts a purchase
 * through BillingProcessor. Separately, a bound in-app billing service is queried on connect to
 * restore an earlier purchase, by checking each item's RSA signature against licenseKey. Both
 * paths record "is_ads_removed", through different helper classes, and hide the banner. onResume
 * starts the launch activity when the app is not activated.
 */
package com.zenvinex.bar.customize.soft.keys.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdView;
import com.android.vending.billing.IInAppBillingService;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.SharedPreferencesHelper;
import com.zenvinex.bar.customize.soft.keys.billing.BillingIntents;
import com.zenvinex.bar.customize.soft.keys.checker.ActivationChecker;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.AppUtils;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

public class IconActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    public static Boolean showAds = true;
    Animation shakeAnimation;
    ProgressDialog progressDialog;
    private Activity activity;
    private ImageView backButton, removeAdsButton;
    private LinearLayout buttonContainer;
    private SharedPreferences preferences;
    private AdView adView;
    private IInAppBillingService billingService;
    private int iconHeight = 0, iconWidth = 0;
    private SharedPreferencesHelper prefsHelper;
    /**
     * Parallel to homeIcons and recentIcons: index i of all three forms row i, and that index is
     * what "isIcon" stores. populateIconRows loops over blackIcons.length, so the other arrays
     * must be at least as long; each holds 22 entries.
     */
    private int[] blackIcons = new int[]{
            R.drawable.ic_black_a1,
            R.drawable.ic_black_a4,
            R.drawable.ic_black_a7,
            R.drawable.ic_black_a10,
            R.drawable.ic_black_a13,
            R.drawable.ic_black_a16,
            R.drawable.ic_black_a19,
            R.drawable.ic_black_a22,
            R.drawable.ic_black_a25,
            R.drawable.ic_black_a28,
            R.drawable.ic_black_a31,
            R.drawable.ic_black_a34,
            R.drawable.ic_black_a37,
            R.drawable.ic_black_a40,
            R.drawable.ic_black_a43,
            R.drawable.ic_back_a19,
            R.drawable.ic_back_star,
            R.drawable.ic_back_eyes,
            R.drawable.ic_back_line,
            R.drawable.ic_back_corner,
            R.drawable.ic_back_boun,
            R.drawable.ic_back_double,
    };

    /**
     * Home icon for each row, aligned by index with blackIcons.
     */
    private int[] homeIcons = new int[]{
            R.drawable.ic_black_a2,
            R.drawable.ic_black_a5,
            R.drawable.ic_black_a8,
            R.drawable.ic_black_a11,
            R.drawable.ic_black_a14,
            R.drawable.ic_black_a17,
            R.drawable.ic_black_a20,
            R.drawable.ic_black_a23,
            R.drawable.ic_black_a26,
            R.drawable.ic_black_a29,
            R.drawable.ic_black_a32,
            R.drawable.ic_black_a35,
            R.drawable.ic_black_a38,
            R.drawable.ic_black_a41,
            R.drawable.ic_black_a44,
            R.drawable.ic_home_a19,
            R.drawable.ic_home_star,
            R.drawable.ic_home_eyes,
            R.drawable.ic_home_line,
            R.drawable.ic_home_corner,
            R.drawable.ic_home_boun,
            R.drawable.ic_home_double,
    };

    /**
     * Recent icon for each row, aligned by index with blackIcons.
     */
    private int[] recentIcons = new int[]{
            R.drawable.ic_black_a3,
            R.drawable.ic_black_a6,
            R.drawable.ic_black_a9,
            R.drawable.ic_black_a12,
            R.drawable.ic_black_a15,
            R.drawable.ic_black_a18,
            R.drawable.ic_black_a21,
            R.drawable.ic_black_a24,
            R.drawable.ic_black_a27,
            R.drawable.ic_black_a30,
            R.drawable.ic_black_a33,
            R.drawable.ic_black_a36,
            R.drawable.ic_black_a39,
            R.drawable.ic_black_a42,
            R.drawable.ic_black_a45,
            R.drawable.ic_recent_a19,
            R.drawable.ic_recent_star,
            R.drawable.ic_recent_eyes,
            R.drawable.ic_recent_line,
            R.drawable.ic_recent_corner,
            R.drawable.ic_recent_boun,
            R.drawable.ic_recent_double,
    };
    /**
     * Both are set from string resources in onCreate. licenseKey is the BillingProcessor key and
     * is also the base64 public key that isSignatureValid decodes.
     */
    String adsProductKey = "";
    String licenseKey = "";
    BillingProcessor billingProcessor;
    /**
     * billingService is non-null only between onServiceConnected and onServiceDisconnected. Each
     * connect runs restorePurchases while ads are shown, so a restored purchase can hide the ads
     * soon after the screen opens.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            billingService = IInAppBillingService.Stub.asInterface(service);

            if (com.zenvinex.bar.customize.soft.keys.share.CommonUtils.shouldShowAds(getApplicationContext())) {
                restorePurchases();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon);
        this.activity = this;
        // Square icons at a sixth of CommonUtils.screenWidth, using integer division: 1080 gives
        // 180, and 1085 still gives 180.
        iconWidth = CommonUtils.screenWidth / 6;
        iconHeight = CommonUtils.screenWidth / 6;
        prefsHelper = new SharedPreferencesHelper(this);
        // Binding starts before initViews, but the connection callback arrives later on the main
        // thread. By then onCreate has returned and removeAdsButton is set for restorePurchases.
        bindBillingService();
        initPreferences();
        initViews();

        if (com.zenvinex.bar.customize.soft.keys.share.CommonUtils.shouldShowAds(this)) {
            CommonUtils.loadBanner(this, adView);
            removeAdsButton.setVisibility(View.VISIBLE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            // A repeat count of zero makes the shake play once per onCreate.
            shakeAnimation.setRepeatCount(0);
            removeAdsButton.startAnimation(shakeAnimation);
        } else {
            removeAdsButton.setVisibility(View.GONE);
        }
        Log.e("IconActivity", "onCreate: " + blackIcons.length);
        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        // Created after both keys are read; it reports back through this class's IBillingHandler
        // methods.
        billingProcessor = new BillingProcessor(activity, licenseKey, this);
        billingProcessor.initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The redirect does not return early, so the banner logic below still runs on this resume.
        if (!ActivationChecker.isActivated(this)) {
            PackageManager manager = getBaseContext().getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        if (com.zenvinex.bar.customize.soft.keys.share.CommonUtils.shouldShowAds(this)) {
            // The banner is loaded again on every resume while ads are shown, in addition to the
            // load in onCreate.
            CommonUtils.loadBanner(this, adView);
        } else {
            removeAdsButton.setVisibility(View.GONE);
            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }

    private void initViews() {
        buttonContainer = findViewById(R.id.llButtonView);
        backButton = findViewById(R.id.iv_back);
        removeAdsButton = findViewById(R.id.iv_remove_Ads);
        backButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("IconActivity", "onClick: iv_remove_Ads");
                showRemoveAdsDialog();
            }
        });
        populateIconRows();
    }

    private void initPreferences() {
        preferences = getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    private void populateIconRows() {
        // Clearing first makes a repeated call rebuild the list instead of appending.
        // highlightSelected relies on child i being row i.
        buttonContainer.removeAllViews();
        for (int index = 0; index < blackIcons.length; index++) {
            // Inflated with a null parent, so the row root's layout attributes from the XML are
            // ignored and addView supplies default params.
            View view = LayoutInflater.from(this).inflate(R.layout.icon_row, null);

            ImageView ivBack = view.findViewById(R.id.ivBack);
            ImageView ivHome = view.findViewById(R.id.ivHome);
            ImageView ivRecent = view.findViewById(R.id.ivRecent);
            final LinearLayout layout = view.findViewById(R.id.llMain);
            // The existing params are edited in place. The row is not laid out yet, so the new
            // sizes apply on its first layout.
            ivBack.getLayoutParams().width = iconWidth;
            ivBack.getLayoutParams().height = iconHeight;
            ivHome.getLayoutParams().width = iconWidth;
            ivHome.getLayoutParams().height = iconHeight;
            ivRecent.getLayoutParams().width = iconWidth;
            ivRecent.getLayoutParams().height = iconHeight;
            ivBack.setImageResource(blackIcons[index]);
            ivHome.setImageResource(homeIcons[index]);
            ivRecent.setImageResource(recentIcons[index]);
            // The saved index defaults to 0, so on first run row 0 is highlighted. A stored index
            // past the last row highlights none.
            if (preferences.getInt("isIcon", 0) == index) {
                layout.setBackgroundColor(getResources().getColor(R.color.color_background));
            }
            // A final copy lets the listener capture this iteration's value; for the third row it
            // is 2.
            final int rowIndex = index;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    preferences.edit().putInt("isIcon", rowIndex).apply();

                    // Announce the chosen icon set through an accessibility event.
                    v.setContentDescription("isIcon," + rowIndex);
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                    highlightSelected(rowIndex);
                }
            });
            buttonContainer.addView(view);
        }
    }

    /**
     * Recolors every row rather than only the old and new ones, so no record of the previous
     * choice is needed. With rowIndex 3, row 3 gets color_background and the other 21 rows get
     * white.
     */
    private void highlightSelected(int rowIndex) {
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            View view = buttonContainer.getChildAt(i);
            LinearLayout layout = view.findViewById(R.id.llMain);
            if (rowIndex == i) {
                layout.setBackgroundColor(getResources().getColor(R.color.color_background));
            } else {
                layout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    /**
     * If binding throws, the exception is only printed, and no connection callback or restore
     * follows.
     */
    private void bindBillingService() {
        try {
            bindService(BillingIntents.getBindIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restorePurchases() {
        try {
            // Query owned in-app items to restore the ad-free state.
            Bundle ownedItems = billingService.getPurchases(3, getPackageName(), "inapp", (String) null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.e("response", "" + response);
            // 0 is the success code. For any other code, is_ads_removed is left as it was.
            if (response == 0) {
                ArrayList<String> ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken =
                        ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                // Becomes true if any one item carries a valid signature. The sku is read but not
                // compared, so any owned item that verifies counts.
                boolean verified = false;
                if (purchaseDataList.size() > 0) {
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        // The purchase data, signature and sku lists are read in parallel at the
                        // same index i.
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        if (isSignatureValid(purchaseData, signature)) {
                            verified = true;
                        }
                    }
                }
                if (verified) {
                    Log.e("load ads", "load ads (purchased)");
                    prefsHelper.setBoolean("is_ads_removed", true);
                    removeAdsButton.setVisibility(View.GONE);
                    findViewById(R.id.adView).setVisibility(View.GONE);
                } else {
                    Log.e("load ads", "load ads");
                    prefsHelper.setBoolean("is_ads_removed", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes licenseKey from base64 as an X.509 RSA public key, then verifies the base64
     * signature over the UTF-8 bytes of signedData with SHA1withRSA. Null or empty inputs and any
     * parse or crypto exception return false instead of throwing.
     */
    private boolean isSignatureValid(String signedData, String signature) {
        if (signedData == null || signature == null || licenseKey == null || licenseKey.isEmpty()) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(licenseKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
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
     * Without a billingProcessor, an error alert is shown instead of the confirm dialog, and any
     * open progress dialog is closed first.
     */
    private void showRemoveAdsDialog() {
        if (billingProcessor != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The progress dialog is dismissed as soon as purchase returns, so it
                            // covers only the call itself. The purchase outcome arrives later
                            // through onProductPurchased.
                            progressDialog = ProgressDialog.show(activity, "Please wait", "", true);
                            billingProcessor.purchase(activity, adsProductKey, "");
                            progressDialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AppUtils.showAlertDialog(activity, getString(R.string.app_name),
                    getString(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingProcessor != null) {
            // BillingProcessor inspects the result first, so a finished purchase flow reaches
            // onProductPurchased.
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("onProductPurchased", "Purchased");
        // Stored through PrefsHelper here, while restorePurchases writes the same key through
        // SharedPreferencesHelper.
        PrefsHelper.saveBoolean(this, "is_ads_removed", true);
        hideAdView();
        AppUtils.showAlertDialog(this, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    /**
     * Hides only the banner; removeAdsButton keeps its current visibility.
     */
    private void hideAdView() {
        findViewById(R.id.adView).setVisibility(View.GONE);
    }
}
