// Stand-in for the Google Mobile Ads SDK's ad request parcel; DispatchTask only passes it on, so
// it holds nothing.
package app.io;

public final class AdRequestInfo {
}
