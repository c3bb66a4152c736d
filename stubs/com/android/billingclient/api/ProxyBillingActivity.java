// Stand-in for the Play Billing Library's ProxyBillingActivity: takes the BUY_INTENT of a purchase
// flow, asks the billing service stand-in to complete it (there is no store screen to show), sends
// the outcome to the app's billing client as a PURCHASES_UPDATED broadcast, and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import app.billing.BillingServiceProxy;

import billing.BillingServiceStandIn;
import billingutil.BillingHelper;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        Bundle result = null;
        if (buyIntent != null) {
            Bundle extras = new Bundle();
            extras.putParcelable("BUY_INTENT", buyIntent);
            try {
                BillingServiceProxy service = new BillingServiceProxy(new BillingServiceStandIn(this));
                result = BillingServiceStandIn.call(service, BillingServiceStandIn.COMPLETE_PURCHASE, 3, getPackageName(), null, null, extras);
            } catch (Exception e) {
                BillingHelper.logWarningWithError("ProxyBillingActivity", "Got an exception completing the purchase.", e);
            }
        }
        if (result == null) {
            result = new Bundle();
            result.putInt("RESPONSE_CODE", 6);
            result.putString("DEBUG_MESSAGE", "An internal error occurred.");
        }
        sendBroadcast(new Intent(b_2.ACTION_PURCHASES_UPDATED).setPackage(getPackageName()).putExtras(result));
        finish();
    }
}
