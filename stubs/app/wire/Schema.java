// Stand-in for the protobuf-lite runtime's internal Schema: the operations a message schema
// (MessageSetSchema) performs on messages of its type.
package app.wire;

public interface Schema<T> {
  T newInstance();

  boolean equals(T message, T other);

  int hashCode(T message);

  void mergeFrom(T message, T other);

  void makeImmutable(T message);

  boolean isInitialized(T message);

  /** Merges the encoded fields in data[position, limit) into message. */
  void mergeFrom(T message, byte[] data, int position, int limit, ArrayDecoders.Registers registers)
      throws InvalidProtocolBufferException;

  void writeTo(T message, Writer writer) throws CodedOutputStream.OutOfSpaceException;

  int getSerializedSize(T message);
}
