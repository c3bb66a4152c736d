// Stand-in for the Play Billing Library's BillingClient (obfuscated a_2): the calls the app makes.
package com.android.billingclient.api;

import app.runner.BillingClientStateListener;
import billing.PurchasesResponseListener;

public interface a_2 {
    /** True once connected to the billing service. */
    boolean a();

    /** Queries the purchases of one type ("subs" or "inapp"). */
    void b(String type, PurchasesResponseListener listener);

    /** Connects to the billing service. */
    void c(BillingClientStateListener listener);
}
