// Stand-in for the Play Billing Library's timeout action of an acknowledge request: reports the
// timeout to the listener.
package billing;

public final class AcknowledgeTimeoutRunnable implements Runnable {
    public final AcknowledgeListener listener;

    public AcknowledgeTimeoutRunnable(AcknowledgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgeResponse(BillingResults.SERVICE_TIMEOUT);
    }
}
