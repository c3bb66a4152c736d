// Stand-in for a renamed copy of the Google Mobile Ads SDK class AdError: the stand-in never fails,
// so it carries nothing.
package ads;

public class AdError {
}
