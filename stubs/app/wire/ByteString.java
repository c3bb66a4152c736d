// Stand-in for the protobuf-lite runtime's ByteString under the name app.wire uses: an immutable
// byte sequence, held as protobuf-javalite's com.google.protobuf.ByteString.
package app.wire;

public final class ByteString {
  public final com.google.protobuf.ByteString bytes;

  public ByteString(com.google.protobuf.ByteString bytes) {
    this.bytes = bytes;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ByteString && bytes.equals(((ByteString) other).bytes);
  }

  @Override
  public int hashCode() {
    return bytes.hashCode();
  }
}
