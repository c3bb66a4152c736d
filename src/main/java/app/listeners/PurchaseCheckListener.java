/*
 * Purchases callback that records under "status", via PrefsUtil.writeBool, whether a purchase with
 * id shot1, shot2 or shot3 is present. SubscriptionConnectionListener passes it to the billing
 * client.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.prefs.PrefsUtil;
import com.android.billingclient.api.BillingResult;
import billing.PurchasesResponseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PurchaseCheckListener implements PurchasesResponseListener {

    public static final PurchaseCheckListener instance = new PurchaseCheckListener();

    @Override
    public final void onPurchasesResponse(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        // A non-zero code, a null list or an empty list writes nothing, keeping the previous
        // status.
        if (billingResult.responseCode == 0 && list != null) {
            // Stores whether one of the known subscription SKUs was found
            for (Purchase purchase : (List<Purchase>) list) {
                String sku = "shot1";
                // Each purchase is matched by the first sku of its own b() list.
                if (!Intrinsics.areEqual((Object) purchase.b().get(0), (Object) "shot1")) {
                    sku = "shot2";
                    if (!Intrinsics.areEqual((Object) purchase.b().get(0), (Object) "shot2")) {
                        sku = "shot3";
                        if (!Intrinsics.areEqual((Object) purchase.b().get(0), (Object) "shot3")) {
                            // An unmatched purchase writes false but the loop goes on, so for
                            // example [other, shot2] writes false then true.
                            PrefsUtil.writeBool("status", false);
                            continue;
                        }
                    }
                }
                Log.e(sku, Intrinsics.stringPlus(purchase.toString(), ""));
                // The first match writes true and returns, so later purchases cannot reset it to
                // false.
                PrefsUtil.writeBool("status", true);
                return;
            }
        }
    }
}
