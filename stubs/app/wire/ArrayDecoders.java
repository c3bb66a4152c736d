// Stand-in for the protobuf-lite runtime's ArrayDecoders: each reads one item from a byte array at a
// position and returns the position after it, with its result in Registers. The reading itself is
// done by protobuf-javalite's com.google.protobuf.CodedInputStream.
package app.wire;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class ArrayDecoders {
  private ArrayDecoders() {
  }

  /** The slots in which a decoding step hands its result back. */
  public static final class Registers {
    /** An int result: a varint32 such as a tag. */
    public int int1;

    /** An object result: the ByteString of a length-delimited value. */
    public Object object1;
  }

  /** Reads a varint32 into registers.int1. */
  public static int decodeVarint32(byte[] data, int position, Registers registers) throws InvalidProtocolBufferException {
    CodedInputStream in = CodedInputStream.newInstance(data, position, data.length - position);
    try {
      registers.int1 = in.readRawVarint32();
    } catch (IOException e) {
      throw wrap(e);
    }
    return position + in.getTotalBytesRead();
  }

  /** Reads a length-delimited value into registers.object1 as a ByteString. */
  public static int decodeBytes(byte[] data, int position, Registers registers) throws InvalidProtocolBufferException {
    CodedInputStream in = CodedInputStream.newInstance(data, position, data.length - position);
    try {
      registers.object1 = new ByteString(in.readBytes());
    } catch (IOException e) {
      throw wrap(e);
    }
    return position + in.getTotalBytesRead();
  }

  /** Skips the value of the field whose tag was just read (a group up to its end tag). */
  public static int skipField(int tag, byte[] data, int position, int limit, Registers registers)
      throws InvalidProtocolBufferException {
    CodedInputStream in = CodedInputStream.newInstance(data, position, limit - position);
    try {
      in.skipField(tag);
    } catch (IOException e) {
      throw wrap(e);
    }
    return position + in.getTotalBytesRead();
  }

  /** Reads the value of the field whose tag was just read and adds it to unknownFields. */
  public static int decodeUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSetLite unknownFields,
      Registers registers) throws InvalidProtocolBufferException {
    CodedInputStream in = CodedInputStream.newInstance(data, position, limit - position);
    try {
      readField(tag, in, unknownFields);
    } catch (IOException e) {
      throw wrap(e);
    }
    return position + in.getTotalBytesRead();
  }

  // Values are kept as UnknownFieldSetLite.writeField writes them back: Long, Long, ByteString,
  // a nested set for a group, Integer.
  private static void readField(int tag, CodedInputStream in, UnknownFieldSetLite fields) throws IOException {
    switch (tag & 7) {
      case 0:
        fields.addField(tag, in.readInt64());
        break;
      case 1:
        fields.addField(tag, in.readFixed64());
        break;
      case 2:
        fields.addField(tag, new ByteString(in.readBytes()));
        break;
      case 3:
        UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
        int endTag = (tag & ~7) | 4;
        int nested;
        while ((nested = in.readTag()) != 0 && nested != endTag) {
          readField(nested, in, group);
        }
        in.checkLastTagWas(endTag);
        group.isMutable = false;
        fields.addField(tag, group);
        break;
      case 5:
        fields.addField(tag, in.readFixed32());
        break;
      default:
        throw new InvalidWireTypeException("Protocol message tag had invalid wire type.");
    }
  }

  private static InvalidProtocolBufferException wrap(IOException e) {
    if (e instanceof InvalidProtocolBufferException) {
      return (InvalidProtocolBufferException) e;
    }
    if (e instanceof com.google.protobuf.InvalidProtocolBufferException.InvalidWireTypeException) {
      return new InvalidWireTypeException(e.getMessage());
    }
    return new InvalidProtocolBufferException(e.getMessage());
  }
}
