package com.zenvinex.bar.customize.soft.keys.billing;

import android.content.Intent;

/**
 * Intents for the Play Store billing service.
 */
public class BillingIntents {

    /**
     * The intent that binds to the Play Store's in-app billing service.
     */
    public static Intent getBindIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, as bindService requires, and lets only
        // the Play Store answer it.
        intent.setPackage("com.android.vending");
        return intent;
    }
}
