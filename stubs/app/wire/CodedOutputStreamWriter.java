// Stand-in for the protobuf-lite runtime's internal CodedOutputStreamWriter: the Writer over a
// CodedOutputStream.
package app.wire;

public final class CodedOutputStreamWriter implements Writer {
  public final CodedOutputStream output;

  public CodedOutputStreamWriter(CodedOutputStream output) {
    this.output = output;
  }

  /**
   * Writes one MessageSet item: a group (field 1) holding the type id (field 2) and the message
   * (field 3). The value is a MessageLite, or a ByteString holding a message already encoded.
   */
  public void writeMessageSetItem(int fieldNumber, Object value)
      throws CodedOutputStream.OutOfSpaceException {
    if (value instanceof ByteString) {
      output.writeRawMessageSetExtension(fieldNumber, (ByteString) value);
      return;
    }
    MessageLite message = (MessageLite) value;
    output.writeTag(1, 3);
    output.writeUInt32(2, fieldNumber);
    output.writeTag(3, 2);
    output.writeUInt32NoTag(message.getSerializedSize());
    message.writeTo(output);
    output.writeTag(1, 4);
  }
}
