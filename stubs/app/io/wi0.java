// Stand-in for the protobuf-lite runtime's decoder registers (obfuscated wi0): the slots in which a
// decoding step of h.d_2 hands its result back.
package app.io;

public final class wi0 {
  /** An object result: the ByteString of a length-delimited value. */
  public Object a;

  /** An int result: a varint32 such as a tag. */
  public int c;
}
