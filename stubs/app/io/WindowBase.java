// Stand-in for an Ad SDK internal base class (renamed WindowBase): a position within a list of a
// given size, such as a list iterator keeps.
package app.io;

public class WindowBase<E> {
  public final int size;
  public int position;

  public WindowBase(int size, int position) {
    if (position < 0 || position > size) {
      throw new IndexOutOfBoundsException("position " + position + " outside 0.." + size);
    }
    this.size = size;
    this.position = position;
  }
}
