// Stand-in for the protobuf-lite runtime's FieldSet: a message's extension values, in field-number
// order.
package app.wire;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FieldSet<T extends FieldDescriptorLite> {
  private static final FieldSet<FieldDescriptorLite> EMPTY = new FieldSet<>();

  static {
    EMPTY.makeImmutable();
  }

  public final Fields<T> fields = new Fields<>();
  private boolean immutable;

  @SuppressWarnings("unchecked")
  public static <T extends FieldDescriptorLite> FieldSet<T> emptySet() {
    return (FieldSet<T>) EMPTY;
  }

  public void setField(T descriptor, Object value) {
    if (immutable) {
      throw new UnsupportedOperationException();
    }
    fields.map.put(descriptor, value);
  }

  public boolean isEmpty() {
    return fields.map.isEmpty();
  }

  public void makeImmutable() {
    immutable = true;
  }

  /** Takes over other's values; a field set in both gets other's value. */
  @SuppressWarnings("unchecked")
  public void mergeFrom(FieldSet<?> other) {
    for (Map.Entry<? extends FieldDescriptorLite, Object> entry : other.fields.map.entrySet()) {
      setField((T) entry.getKey(), entry.getValue());
    }
  }

  /** False when a message value lacks required fields. Encoded (lazy) values count as initialized. */
  public boolean isInitialized() {
    for (Object value : fields.map.values()) {
      if (value instanceof MessageLite && !((MessageLite) value).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /** The entries in field-number order; those holding a LazyField come as LazyEntry. */
  public Iterator<Map.Entry<T, Object>> iterator() {
    List<Map.Entry<T, Object>> entries = new ArrayList<>();
    for (Map.Entry<T, Object> entry : fields.map.entrySet()) {
      entries.add(entry.getValue() instanceof LazyField ? new LazyEntry<>(entry) : entry);
    }
    return entries.iterator();
  }

  /** Size of the entry written as a MessageSet item; only singular message fields can be one. */
  public static int getMessageSetSerializedSize(Map.Entry<?, Object> entry) {
    FieldDescriptorLite descriptor = (FieldDescriptorLite) entry.getKey();
    if (descriptor.getLiteJavaType() != JavaType.MESSAGE || descriptor.isRepeated() || descriptor.isPacked()) {
      throw new IllegalStateException("Found invalid MessageSet item.");
    }
    Object value = entry.getValue();
    if (value instanceof LazyField) {
      value = ((LazyField) value).getValue();
    }
    return CodedOutputStream.computeMessageSetItemSize(descriptor.getNumber(), value);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof FieldSet && fields.map.equals(((FieldSet<?>) other).fields.map);
  }

  @Override
  public int hashCode() {
    return fields.map.hashCode();
  }

  /**
   * The values by field number. The first ARRAY_SIZE entries are the array part, the rest the
   * overflow; together they are every entry once.
   */
  public static final class Fields<K extends FieldDescriptorLite> {
    static final int ARRAY_SIZE = 16;

    final TreeMap<K, Object> map = new TreeMap<>(Comparator.comparingInt(FieldDescriptorLite::getNumber));

    public int getNumArrayEntries() {
      return Math.min(map.size(), ARRAY_SIZE);
    }

    public Map.Entry<K, Object> getArrayEntryAt(int index) {
      return new ArrayList<>(map.entrySet()).get(index);
    }

    public Iterable<Map.Entry<K, Object>> getOverflowEntries() {
      List<Map.Entry<K, Object>> entries = new ArrayList<>(map.entrySet());
      return entries.subList(getNumArrayEntries(), entries.size());
    }
  }
}
