// Stand-in for the Play Billing Library's BillingFlowParams (obfuscated d_2): the fields
// ScreenPayment sets for a purchase flow.
package com.android.billingclient.api;

import java.util.ArrayList;

import billingutil.ImmutableItemList;

public final class d_2 {
    /** Whether the details carry a package name. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Old purchase token, for a replacement. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Proration mode. */
    public int e;
    /** Product details params (c_2). */
    public ImmutableItemList f;
    /** The SkuDetails to buy. */
    public ArrayList g;
    /** VR purchase flow. */
    public boolean h;
}
