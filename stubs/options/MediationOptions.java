// Stand-in for a renamed copy of the Google Mobile Ads SDK mediation ad options handed to
// mediation.e_2; nobody reads it, so it holds nothing.
package options;

public final class MediationOptions {
}
