// Stand-in for a renamed copy of the Google Mobile Ads SDK class LoadAdError: loads never fail
// here, so it carries nothing.
package ads;

public final class LoadAdError extends AdError {
}
