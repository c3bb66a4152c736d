/*
 * Serializes and compares messages in the message-set format, which carry no regular fields. A
 * message's state is its unknown-field set plus, when `hasExtensions` is true, its extension
 * `FieldSet`. `equals`, `hashCode` and the object `mergeFrom` work on those two parts. Parsing
 * from bytes does not resolve extensions: each item's payload is stored as a length-delimited
 * unknown field numbered by its type id. `writeTo` writes the extensions as message-set items and
 * then the unknown fields in message-set form, and `getSerializedSize` sums the same two parts.
 */
package app.wire;

import java.util.Iterator;
import java.util.Map;

/**
 * Schema for handling {@code MessageSet} transport.
 *
 * <p>Items are written in the message-set format; items read from bytes are kept as unknown fields.
 */
public final class MessageSetSchema<T> implements Schema<T> {

  /**
   * Field numbers inside one item group: 2 holds the type id and 3 holds the message bytes.
   */
  static final int MESSAGE_SET_TYPE_ID = 2;
  static final int MESSAGE_SET_MESSAGE = 3;

  public final UnknownFieldSchema<?, ?> unknownFieldSchema;
  public final boolean hasExtensions;
  public final ExtensionSchema<?> extensionSchema;
  public final MessageLite messageInfo;

  public MessageSetSchema(
      UnknownFieldSchema<?, ?> unknownFieldSchema,
      ExtensionSchema<?> extensionSchema,
      MessageLite messageInfo) {
    this.unknownFieldSchema = unknownFieldSchema;
    // Computed once here; it gates `equals`, `hashCode`, the object merge and the size, while
    // `makeImmutable`, `isInitialized` and `writeTo` call `extensionSchema` regardless.
    this.hasExtensions = extensionSchema.hasExtensions(messageInfo);
    this.extensionSchema = extensionSchema;
    this.messageInfo = messageInfo;
  }

  @Override
  public final T newInstance() {
    // `buildPartial` builds the instance without checking required fields.
    return (T) ((GeneratedMessageLite.Builder) this.messageInfo.newBuilderForType()).buildPartial();
  }

  @Override
  public final boolean equals(T message, T other) {
    Object messageUnknown = this.unknownFieldSchema.getFromMessage(message);
    Object otherUnknown = this.unknownFieldSchema.getFromMessage(other);
    // Unknown fields are compared first, and extensions only when they match.
    if (!messageUnknown.equals(otherUnknown)) {
      return false;
    }
    if (hasExtensions) {
      FieldSet<?> messageExtensions = this.extensionSchema.getExtensions(message);
      FieldSet<?> otherExtensions = this.extensionSchema.getExtensions(other);
      return messageExtensions.equals(otherExtensions);
    }
    return true;
  }

  @Override
  public final int hashCode(T message) {
    int hashCode = this.unknownFieldSchema.getFromMessage(message).hashCode();
    if (hasExtensions) {
      FieldSet<?> extensions = this.extensionSchema.getExtensions(message);
      // For example, an unknown-field hash of 7 and an extensions hash of 3 give 7 * 53 + 3 = 374.
      hashCode = (hashCode * 53) + extensions.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void mergeFrom(T message, T other) {
    UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
    Class<?> messageClass = SchemaUtil.a;
    ((UnknownFieldSchema) unknownFieldSchema).setToMessage(
        message,
        ((UnknownFieldSchema) unknownFieldSchema).merge(
            unknownFieldSchema.getFromMessage(message), unknownFieldSchema.getFromMessage(other)));
    if (hasExtensions) {
      SchemaUtil.mergeExtensions(extensionSchema, message, other);
    }
  }

  @Override
  public final void makeImmutable(T message) {
    unknownFieldSchema.makeImmutable(message);
    extensionSchema.makeImmutable(message);
  }

  @Override
  public final boolean isInitialized(T message) {
    // Only the extensions decide initialization; unknown fields are not checked.
    FieldSet<?> extensions = extensionSchema.getExtensions(message);
    return extensions.isInitialized();
  }

  @Override
  public final void mergeFrom(T message, byte[] data, int position, int limit, ArrayDecoders.Registers registers) throws InvalidProtocolBufferException {
    GeneratedMessageLite extendable = (GeneratedMessageLite) message;
    UnknownFieldSetLite unknownFields = extendable.unknownFields;
    // The shared default set is immutable, and `addField` throws on it, so a fresh mutable set
    // replaces it before any field is added.
    if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
      unknownFields = UnknownFieldSetLite.newInstance();
      extendable.unknownFields = unknownFields;
    }
    while (position < limit) {
      position = ArrayDecoders.decodeVarint32(data, position, registers);
      int startTag = registers.int1;

      // 11 is the start-group tag of a MessageSet item (field 1, wire type 3).
      if (startTag != 11) {
        // Outside an item, length-delimited fields are kept as unknown fields and all other wire
        // types are skipped.
        if ((startTag & 7) == 2) {
          position = ArrayDecoders.decodeUnknownField(startTag, data, position, limit, unknownFields, registers);
          continue;
        }
        position = ArrayDecoders.skipField(startTag, data, position, limit, registers);
        continue;
      }
      // An item with no type-id field keeps type id 0.
      int typeId = 0;
      ByteString subMessage = null;
      while (position < limit) {
        position = ArrayDecoders.decodeVarint32(data, position, registers);
        int nestedTag = registers.int1;
        int number = nestedTag >>> 3;
        int wireType = nestedTag & 7;
        // A type id with a wire type other than 0, or a message with a wire type other than 2,
        // falls through to the end-group check and is then skipped.
        switch (number) {
          case MESSAGE_SET_TYPE_ID:
            // type id is a varint
            if (wireType == 0) {
              position = ArrayDecoders.decodeVarint32(data, position, registers);
              typeId = registers.int1;
              continue;
            }
            break;
          case MESSAGE_SET_MESSAGE:
            // message payload is length-delimited
            if (wireType == 2) {
              position = ArrayDecoders.decodeBytes(data, position, registers);
              subMessage = (ByteString) registers.object1;
              continue;
            }
            break;
          default:
            break;
        }
        // 12 is the end-group tag of a MessageSet item.
        if (nestedTag == 12) {
          break;
        }
        position = ArrayDecoders.skipField(nestedTag, data, position, limit, registers);
      }
      // An item with no message payload is dropped. For example, type id 100 stores its payload
      // under tag 100 << 3 | 2 = 802.
      if (subMessage != null) {
        unknownFields.addField(typeId << 3 | 2, subMessage);
      }
    }

    // Decoding must end exactly at `limit`; any other position throws
    // `InvalidProtocolBufferException`.
    if (position != limit) {
      throw InvalidProtocolBufferException.c();
    }
  }

  @Override
  public final void writeTo(T message, Writer writer) throws CodedOutputStream.OutOfSpaceException {
    Iterator iterator = this.extensionSchema.getExtensions(message).iterator();
    while (iterator.hasNext()) {
      Map.Entry extension = (Map.Entry) iterator.next();
      FieldDescriptorLite fieldDescriptor = (FieldDescriptorLite) extension.getKey();
      // Every extension must be a singular, non-packed message; anything else stops writing with
      // `IllegalStateException`.
      if (!(fieldDescriptor.getLiteJavaType() == JavaType.MESSAGE
        && !fieldDescriptor.isRepeated() && !fieldDescriptor.isPacked())) {
        Object invalidMessageSetItem = "Found invalid MessageSet item.";
        throw new IllegalStateException(invalidMessageSetItem.toString());
      }
      // Lazy entries are resolved to their message value before writing.
      boolean extensionLazy = extension instanceof LazyEntry;
      ((CodedOutputStreamWriter) writer).writeMessageSetItem(
          fieldDescriptor.getNumber(),
          extensionLazy ? ((LazyField) ((LazyEntry) extension).entry.getValue()).getValue() : extension.getValue());
    }
    // The unknown fields are written after all extensions.
    UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
    ((UnknownFieldSchema) unknownFieldSchema).writeAsMessageSetTo(unknownFieldSchema.getFromMessage(message), writer);
  }

  @Override
  public final int getSerializedSize(T message) {
    UnknownFieldSchema<?, ?> unknownFieldsSchema = this.unknownFieldSchema;
    int size = ((UnknownFieldSchema) unknownFieldsSchema).getSerializedSizeAsMessageSet(unknownFieldsSchema.getFromMessage(message));
    if (this.hasExtensions) {
      FieldSet<?> extensions = extensionSchema.getExtensions(message);
      int extensionsSize = 0;
      // Counts the array entries and then the overflow entries, so every stored extension
      // contributes its message-set size.
      for (int index = 0; index < extensions.fields.getNumArrayEntries(); index++) {
        extensionsSize += FieldSet.getMessageSetSerializedSize(extensions.fields.getArrayEntryAt(index));
      }
      for (Map.Entry<?, Object> entry : extensions.fields.getOverflowEntries()) {
        extensionsSize += FieldSet.getMessageSetSerializedSize(entry);
      }
      size += extensionsSize;
    }
    return size;
  }

}
