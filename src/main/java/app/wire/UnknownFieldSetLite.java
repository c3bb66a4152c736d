package app.wire;

import java.util.Arrays;
import java.util.Objects;

/**
 * {@code UnknownFieldSetLite} keeps track of fields which were seen when parsing a protocol message
 * but whose field numbers or types are unrecognized.
 *
 * <p>Tags and values are stored in parallel arrays.
 */
public final class UnknownFieldSetLite {

  /** Initial capacity of the arrays and minimum growth step for small sets. */
  public static final int MIN_CAPACITY = 8;

  public static final UnknownFieldSetLite DEFAULT_INSTANCE =
      new UnknownFieldSetLite(0, new int[0], new Object[0], false /* is Mutable */);

  public static UnknownFieldSetLite newInstance() {
    return new UnknownFieldSetLite(0, new int[MIN_CAPACITY], new Object[MIN_CAPACITY], true);
  }

  /** The number of elements in the set. */
  public int count;

  /** The tag used in the field. */
  public int[] tags;

  /** The boxed values. */
  public Object[] objects;

  /** Indicates whether or not this instance may still be modified. */
  public boolean isMutable;

  /** The memoized serialized size of the set, -1 if not yet computed. */
  public int memoizedSerializedSize = -1;

  public UnknownFieldSetLite() {
    this(0, new int[MIN_CAPACITY], new Object[MIN_CAPACITY], true);
  }

  public UnknownFieldSetLite(int count, int[] tags, Object[] objects, boolean isMutable) {
    this.count = count;
    this.tags = tags;
    this.objects = objects;
    this.isMutable = isMutable;
  }

  /**
   * Appends a field to the {@code UnknownFieldSetLite}. This method mutates this set and is therefore
   * only permitted when the current instance is mutable.
   */
  public final void addField(int tag, Object object) {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }

    // Grow by half the current size, or by MIN_CAPACITY for small sets.
    if (count == tags.length) {
      int increment = count < (MIN_CAPACITY / 2) ? MIN_CAPACITY : count >> 1;
      int newSize = count + increment;
      tags = Arrays.copyOf(tags, newSize);
      objects = Arrays.copyOf(objects, newSize);
    }
    tags[count] = tag;
    objects[count] = object;
    count++;
  }

  /** Writes serialized data to {@code writer}. */
  public final void writeTo(Writer writer) throws CodedOutputStream.OutOfSpaceException {
    if (count == 0) {
      return;
    }
    Objects.requireNonNull(writer);
    for (int i = 0; i < count; i++) {
      writeField(tags[i], objects[i], writer);
    }
  }

  /** Write a single tag-value pair to the writer; the low three bits of the tag are the wire type. */
  @SuppressWarnings("fallthrough")
  public static void writeField(int tag, Object object, Writer writer)
      throws CodedOutputStream.OutOfSpaceException {
    final int fieldNumber = tag >>> 3;
      switch (tag & 7) {
        case 0: // varint
          ((CodedOutputStreamWriter) writer).output.writeUInt64(fieldNumber, (Long) object);
          break;
        case 1: // fixed64
          ((CodedOutputStreamWriter) writer).output.writeFixed64(fieldNumber, (Long) object);
          break;
        case 5: // fixed32
          ((CodedOutputStreamWriter) writer).output.writeFixed32(fieldNumber, (Integer) object);
          break;
        case 2: // length-delimited
          ByteString bytes = (ByteString) object;
          ((CodedOutputStreamWriter) writer).output.writeBytes(fieldNumber, bytes);
          break;
        case 3: // start group; 4 is the matching end group
          CodedOutputStreamWriter groupWriter = (CodedOutputStreamWriter) writer;
          groupWriter.output.writeTag(fieldNumber, 3);
          ((UnknownFieldSetLite) object).writeTo(writer);
          groupWriter.output.writeTag(fieldNumber, 4);
          break;
        default:
          int wireTypeError = InvalidProtocolBufferException.c;
          InvalidWireTypeException messageException = new InvalidWireTypeException("Protocol message tag had invalid wire type.");
              throw new RuntimeException(messageException);
      }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UnknownFieldSetLite)) {
      return false;
    }

    UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
    if (count != other.count) {
      return false;
    }
    int[] tags = this.tags;
    int[] otherTags = other.tags;
    for (int i = 0; i < count; i++) {
      if (tags[i] != otherTags[i]) {
        return false;
      }
    }
    Object[] objects = this.objects;
    Object[] otherObjects = other.objects;
    for (int i = 0; i < count; i++) {
      if (!objects[i].equals(otherObjects[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hashCode = 17;
    hashCode = (31 * hashCode) + count;
    int[] tags = this.tags;
    int tagsHash = 17;
    for (int i = 0; i < count; i++) {
      tagsHash = (31 * tagsHash) + tags[i];
    }
    hashCode = (31 * hashCode) + tagsHash;
    Object[] objects = this.objects;
    int hashCode2 = 17;
    for (int i = 0; i < count; i++) {
      hashCode2 = (31 * hashCode2) + objects[i].hashCode();
    }
    hashCode = (31 * hashCode) + hashCode2;
    return hashCode;
  }

  /** Returns the serialized size of the set, computed once and then memoized. */
  public final int getSerializedSize() {
    int result = memoizedSerializedSize;
    if (result != -1) {
      return result;
    }

    result = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;
      switch (tag & 7) {
        case 0: // varint
          result +=
              CodedOutputStream.computeUInt64Size(fieldNumber, (Long) objects[i]);
          break;
        case 1: // fixed64
          ((Long) objects[i]).longValue();
          result += CodedOutputStream.J(fieldNumber);
          break;
        case 5: // fixed32
          ((Integer) objects[i]).intValue();
          result += CodedOutputStream.Q(fieldNumber);
          break;
        case 2: // length-delimited
          result +=
              CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) objects[i]);
          break;
        case 3: // group: start and end tags plus the nested set
          result += (2 * CodedOutputStream.computeTagSize(fieldNumber)) +
            ((UnknownFieldSetLite) objects[i]).getSerializedSize();
          break;
        default:
        {
        	int wireTypeError = InvalidProtocolBufferException.c;
    		InvalidWireTypeException messageException = new InvalidWireTypeException("Protocol message tag had invalid wire type.");
    		throw new IllegalStateException(messageException);
        }
      }
    }

    memoizedSerializedSize = result;
    return result;
  }
}
