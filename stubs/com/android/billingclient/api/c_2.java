// Stand-in for the Play Billing Library's BillingFlowParams.ProductDetailsParams (obfuscated c_2):
// ScreenPayment only passes an empty list of them.
package com.android.billingclient.api;

public final class c_2 {
}
