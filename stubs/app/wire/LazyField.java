// Stand-in for the protobuf-lite runtime's LazyField: an extension message kept in its encoded
// form. Writers take the encoded bytes as they are.
package app.wire;

public final class LazyField {
  private final ByteString bytes;

  public LazyField(ByteString bytes) {
    this.bytes = bytes;
  }

  public Object getValue() {
    return bytes;
  }
}
