// Stand-in for a Google Mobile Ads SDK value that DispatchTask kind 12 only carries; it holds
// nothing.
package common;

public final class Variant {
}
