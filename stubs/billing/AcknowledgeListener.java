// Stand-in for the Play Billing Library interface AcknowledgePurchaseResponseListener.
package billing;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgeListener {
    void onAcknowledgeResponse(BillingResult billingResult);
}
