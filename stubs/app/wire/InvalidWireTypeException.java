// Stand-in for the protobuf-lite runtime's InvalidWireTypeException under the name app.wire uses:
// a tag whose wire type is none of 0, 1, 2, 3, 4, 5.
package app.wire;

public class InvalidWireTypeException extends InvalidProtocolBufferException {
  public InvalidWireTypeException(String description) {
    super(description);
  }
}
