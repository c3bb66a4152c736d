// Stand-in for the Play Billing Library class AcknowledgePurchaseParams: the token to acknowledge.
package billing;

public final class PurchaseTokenParams {
    public String purchaseToken;
}
