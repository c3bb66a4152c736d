/*
 * Builds an unknown-field set with one field of each valid wire type, including a nested group. It
 * checks that the set's size and bytes equal what protobuf's own CodedOutputStream writes for the
 * same fields. A field with wire type 6 must fail with an InvalidWireTypeException as its cause.
 */
package app.wire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UnknownFieldSetLiteTest {

  @Test
  public void writesProtobufWireBytes() throws Exception {
    UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
    // Each tag is the field number shifted left by 3, with the wire type in the low bits: 5 << 3
    // is 40, wire type 0, a varint.
    group.addField(5 << 3, 7L);
    UnknownFieldSetLite fields = UnknownFieldSetLite.newInstance();
    // 300 takes two varint bytes and tag 8 takes one, so this field writes 3 bytes.
    fields.addField(1 << 3, 300L);
    fields.addField(2 << 3 | 1, 0x0102030405060708L);
    fields.addField(3 << 3 | 2, new ByteString(com.google.protobuf.ByteString.copyFromUtf8("hi")));
    fields.addField(4 << 3 | 3, group);
    fields.addField(6 << 3 | 5, 0x0A0B0C0D);

    byte[] expected = new byte[64];
    com.google.protobuf.CodedOutputStream reference = com.google.protobuf.CodedOutputStream.newInstance(expected);
    reference.writeUInt64(1, 300L);
    reference.writeFixed64(2, 0x0102030405060708L);
    reference.writeBytes(3, com.google.protobuf.ByteString.copyFromUtf8("hi"));
    // A group is framed by a start tag (wire type 3) and an end tag (wire type 4), both for field
    // 4, with its own field 5 between them.
    reference.writeTag(4, 3);
    reference.writeUInt64(5, 7L);
    reference.writeTag(4, 4);
    reference.writeFixed32(6, 0x0A0B0C0D);
    int expectedSize = reference.getTotalBytesWritten();

    assertEquals(expectedSize, fields.getSerializedSize());
    byte[] written = new byte[fields.getSerializedSize()];
    fields.writeTo(new CodedOutputStreamWriter(CodedOutputStream.newInstance(written)));
    assertArrayEquals(java.util.Arrays.copyOf(expected, expectedSize), written);

    UnknownFieldSetLite invalid = UnknownFieldSetLite.newInstance();
    invalid.addField(7 << 3 | 6, 0L);
    try {
      invalid.writeTo(new CodedOutputStreamWriter(CodedOutputStream.newInstance(new byte[8])));
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.getCause() instanceof InvalidWireTypeException);
    }
  }
}
