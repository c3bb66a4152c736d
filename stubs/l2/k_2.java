// Stand-in for a renamed copy of the Google Mobile Ads SDK class LoadAdError (obfuscated k_2): it
// carries nothing.
package l2;

public class k_2 {
}
