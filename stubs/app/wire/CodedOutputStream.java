// Stand-in for the protobuf-lite runtime's internal CodedOutputStream as app.wire calls it. Every
// write and size goes to protobuf-javalite's public com.google.protobuf.CodedOutputStream.
package app.wire;

import java.io.IOException;

public final class CodedOutputStream {

  /** Thrown when the bytes do not fit the output buffer. */
  public static class OutOfSpaceException extends IOException {
    public OutOfSpaceException(Throwable cause) {
      super("Not enough space left in the output buffer.", cause);
    }
  }

  public final com.google.protobuf.CodedOutputStream out;

  private CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
    this.out = out;
  }

  /** Writes into buffer from its first byte on. */
  public static CodedOutputStream newInstance(byte[] buffer) {
    return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(buffer));
  }

  /**
   * Unlike the library's write methods, which declare IOException and throw the library's own
   * OutOfSpaceException, each write here declares only this class's OutOfSpaceException and puts
   * the wrapped stream's exception in it as the cause.
   */
  public void writeTag(int fieldNumber, int wireType) throws OutOfSpaceException {
    try {
      out.writeTag(fieldNumber, wireType);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  public void writeUInt32(int fieldNumber, int value) throws OutOfSpaceException {
    try {
      out.writeUInt32(fieldNumber, value);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  public void writeUInt32NoTag(int value) throws OutOfSpaceException {
    try {
      out.writeUInt32NoTag(value);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  public void writeUInt64(int fieldNumber, long value) throws OutOfSpaceException {
    try {
      out.writeUInt64(fieldNumber, value);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  public void writeFixed64(int fieldNumber, long value) throws OutOfSpaceException {
    try {
      out.writeFixed64(fieldNumber, value);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  public void writeFixed32(int fieldNumber, int value) throws OutOfSpaceException {
    try {
      out.writeFixed32(fieldNumber, value);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  public void writeBytes(int fieldNumber, ByteString value) throws OutOfSpaceException {
    try {
      out.writeBytes(fieldNumber, value.bytes);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  /** Writes one MessageSet item whose message is already encoded. */
  public void writeRawMessageSetExtension(int fieldNumber, ByteString value) throws OutOfSpaceException {
    try {
      out.writeRawMessageSetExtension(fieldNumber, value.bytes);
    } catch (IOException e) {
      throw new OutOfSpaceException(e);
    }
  }

  public static int computeTagSize(int fieldNumber) {
    return com.google.protobuf.CodedOutputStream.computeTagSize(fieldNumber);
  }

  public static int computeUInt64Size(int fieldNumber, long value) {
    return com.google.protobuf.CodedOutputStream.computeUInt64Size(fieldNumber, value);
  }

  /** Size of a fixed64 field: its tag and 8 bytes. */
  public static int J(int fieldNumber) {
    return com.google.protobuf.CodedOutputStream.computeFixed64Size(fieldNumber, 0L);
  }

  /** Size of a fixed32 field: its tag and 4 bytes. */
  public static int Q(int fieldNumber) {
    return com.google.protobuf.CodedOutputStream.computeFixed32Size(fieldNumber, 0);
  }

  public static int computeBytesSize(int fieldNumber, ByteString value) {
    return com.google.protobuf.CodedOutputStream.computeBytesSize(fieldNumber, value.bytes);
  }

  /** Size of the MessageSet item that CodedOutputStreamWriter.writeMessageSetItem writes. */
  public static int computeMessageSetItemSize(int fieldNumber, Object value) {
    // The library has no method like this that takes an Object; it has one size method for a
    // MessageLite and computeRawMessageSetExtensionSize for encoded bytes, while here the class of
    // the value picks the branch.
    if (value instanceof ByteString) {
      return com.google.protobuf.CodedOutputStream.computeRawMessageSetExtensionSize(
          fieldNumber, ((ByteString) value).bytes);
    }
    int size = ((MessageLite) value).getSerializedSize();
    return 2 * computeTagSize(1)
        + com.google.protobuf.CodedOutputStream.computeUInt32Size(2, fieldNumber)
        + computeTagSize(3)
        + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size)
        + size;
  }
}
