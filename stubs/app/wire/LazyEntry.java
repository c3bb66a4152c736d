// Stand-in for the protobuf-lite runtime's LazyField.LazyEntry: a FieldSet entry whose value is a
// LazyField, as FieldSet's iterator hands it out.
package app.wire;

import java.util.Map;

public final class LazyEntry<K> implements Map.Entry<K, Object> {
  public final Map.Entry<K, Object> entry;

  public LazyEntry(Map.Entry<K, Object> entry) {
    this.entry = entry;
  }

  @Override
  public K getKey() {
    return entry.getKey();
  }

  @Override
  public Object getValue() {
    return ((LazyField) entry.getValue()).getValue();
  }

  @Override
  public Object setValue(Object value) {
    throw new UnsupportedOperationException();
  }
}
