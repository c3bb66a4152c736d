// Stand-in for a renamed copy of a Google Mobile Ads SDK item class listed by ContextItemHolder;
// nobody reads it, so it holds nothing.
package items;

public final class ContextItem {
}
