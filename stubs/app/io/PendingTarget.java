// Stand-in for the Google Mobile Ads SDK's pending request target; DispatchTask only drops it,
// so it holds nothing.
package app.io;

public final class PendingTarget {
}
