// Stand-in for Material Components' ShadowViewDelegate under the name the code uses: the view side
// of a FloatingActionButton's shadow, which takes the padding that leaves room for it.
package shadow;

public interface ShadowDelegate {
  void setShadowPadding(int left, int top, int right, int bottom);
}
