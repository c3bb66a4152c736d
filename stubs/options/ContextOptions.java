// Stand-in for a renamed copy of a Google Mobile Ads SDK options class handed to ContextItemHolder;
// nobody reads it, so it holds nothing.
package options;

public final class ContextOptions {
}
