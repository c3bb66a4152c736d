// Stand-in for the protobuf-lite runtime's array decoders (obfuscated h.d_2): each reads one item
// from a byte array at a position and returns the position after it. The reading itself is done
// by protobuf-javalite's com.google.protobuf.CodedInputStream.
package h;

import app.io.wi0;
import app.wire.ByteString;
import app.wire.InvalidProtocolBufferException;
import app.wire.InvalidWireTypeException;
import app.wire.UnknownFieldSetLite;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class d_2 {
  private d_2() {
  }

  /** Reads a varint32 into registers.c. */
  public static int g(byte[] data, int position, wi0 registers) throws InvalidProtocolBufferException {
    CodedInputStream in = CodedInputStream.newInstance(data, position, data.length - position);
    try {
      registers.c = in.readRawVarint32();
    } catch (IOException e) {
      throw wrap(e);
    }
    return position + in.getTotalBytesRead();
  }

  /** Reads a length-delimited value into registers.a as a ByteString. */
  public static int q(byte[] data, int position, wi0 registers) throws InvalidProtocolBufferException {
    CodedInputStream in = CodedInputStream.newInstance(data, position, data.length - position);
    try {
      registers.a = new ByteString(in.readBytes());
    } catch (IOException e) {
      throw wrap(e);
    }
    return position + in.getTotalBytesRead();
  }

  /** Skips the value of the field whose tag was just read (a group up to its end tag). */
  public static int b(int tag, byte[] data, int position, int limit, wi0 registers)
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
  public static int d(int tag, byte[] data, int position, int limit, UnknownFieldSetLite unknownFields,
      wi0 registers) throws InvalidProtocolBufferException {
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
