/*
 * Wraps an element source, passing its size and a starting index to the base window.
 */
package app.io;

public final class ListWindow<E> extends WindowBase<E> {
  public final com.google.android.gms.internal.ads.v4_2<E> source;

  public ListWindow(com.google.android.gms.internal.ads.v4_2<E> source, int from) {
    super(source.size(), from);
    this.source = source;
  }
}
