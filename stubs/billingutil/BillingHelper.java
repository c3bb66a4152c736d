// Stand-in for the Play Billing Library's internal helper: logging and reading the billing
// service's reply bundles.
package billingutil;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns a billing reply bundle into a response code, a debug message or a list of Purchase
 * objects, skipping any purchase whose JSON fails to parse.
 */
public final class BillingHelper {

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarningWithError(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** RESPONSE_CODE of a reply; 6 (ERROR) when the reply or the code is missing. */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            return ((Long) code).intValue();
        }
        // A missing code ends here and gives 6, unlike the Play Billing Library's helper, which
        // assumes OK (0).
        logWarning(tag, "Unexpected type for bundle response code: " + code);
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    /** The purchases a reply carries (INAPP_PURCHASE_DATA_LIST with its signatures). */
    public static List<Purchase> getPurchases(Bundle bundle) {
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle == null ? null : bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null) {
            return purchases;
        }
        for (int i = 0; i < data.size(); i++) {
            String signature = signatures != null && i < signatures.size() ? signatures.get(i) : "";
            try {
                purchases.add(new Purchase(data.get(i), signature));
            } catch (JSONException e) {
                logWarningWithError("BillingHelper", "Got an exception trying to decode the purchase!", e);
            }
        }
        return purchases;
    }
}
