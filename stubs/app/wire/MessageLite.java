// Stand-in for the protobuf-lite runtime's MessageLite: what schemas and writers need of a message.
package app.wire;

public interface MessageLite {
  Builder newBuilderForType();

  /** Writes the message's fields, without a tag or length in front. */
  void writeTo(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException;

  int getSerializedSize();

  boolean isInitialized();

  interface Builder {
    MessageLite buildPartial();
  }
}
