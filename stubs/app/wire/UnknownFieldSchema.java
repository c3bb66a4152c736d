// Stand-in for the protobuf-lite runtime's UnknownFieldSchema: how a schema reaches the unknown
// fields of a message (T the field set type, B its builder type).
package app.wire;

public abstract class UnknownFieldSchema<T, B> {
  public abstract T getFromMessage(Object message);

  public abstract void setToMessage(Object message, T fields);

  /** The fields of message followed by those of other. */
  public abstract T merge(T message, T other);

  public abstract void makeImmutable(Object message);

  /** Writes each field as a MessageSet item. */
  public abstract void writeAsMessageSetTo(T fields, Writer writer)
      throws CodedOutputStream.OutOfSpaceException;

  public abstract int getSerializedSizeAsMessageSet(T fields);
}
