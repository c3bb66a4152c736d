// Stand-in for the Google Mobile Ads SDK's request dispatcher: target is where requests go (a
// z2_2), or a PendingTarget, or null.
package app.io;

public final class RequestDispatcher {
    public Object target;
}
