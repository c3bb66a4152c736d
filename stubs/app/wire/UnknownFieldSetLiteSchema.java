// Stand-in for the protobuf-lite runtime's UnknownFieldSetLiteSchema: the UnknownFieldSchema of a
// GeneratedMessageLite, whose unknown fields are an UnknownFieldSetLite.
package app.wire;

public final class UnknownFieldSetLiteSchema
    extends UnknownFieldSchema<UnknownFieldSetLite, UnknownFieldSetLite> {

  @Override
  public UnknownFieldSetLite getFromMessage(Object message) {
    return ((GeneratedMessageLite) message).unknownFields;
  }

  @Override
  public void setToMessage(Object message, UnknownFieldSetLite fields) {
    ((GeneratedMessageLite) message).unknownFields = fields;
  }

  @Override
  public UnknownFieldSetLite merge(UnknownFieldSetLite message, UnknownFieldSetLite other) {
    if (other.count == 0) {
      return message;
    }
    UnknownFieldSetLite merged = UnknownFieldSetLite.newInstance();
    for (int i = 0; i < message.count; i++) {
      merged.addField(message.tags[i], message.objects[i]);
    }
    for (int i = 0; i < other.count; i++) {
      merged.addField(other.tags[i], other.objects[i]);
    }
    return merged;
  }

  @Override
  public void makeImmutable(Object message) {
    getFromMessage(message).isMutable = false;
  }

  @Override
  public void writeAsMessageSetTo(UnknownFieldSetLite fields, Writer writer)
      throws CodedOutputStream.OutOfSpaceException {
    // Unlike the library, whose Writer itself declares writeMessageSetItem, this stub casts, so a
    // Writer that is not a CodedOutputStreamWriter fails here with ClassCastException.
    for (int i = 0; i < fields.count; i++) {
      ((CodedOutputStreamWriter) writer).writeMessageSetItem(fields.tags[i] >>> 3, fields.objects[i]);
    }
  }

  @Override
  public int getSerializedSizeAsMessageSet(UnknownFieldSetLite fields) {
    int size = 0;
    for (int i = 0; i < fields.count; i++) {
      size += CodedOutputStream.computeMessageSetItemSize(fields.tags[i] >>> 3, fields.objects[i]);
    }
    return size;
  }
}
