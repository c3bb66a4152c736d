// Stand-in for the protobuf-lite runtime's FieldDescriptorLite: what is known of an extension field.
package app.wire;

public interface FieldDescriptorLite {
  int getNumber();

  JavaType getLiteJavaType();

  boolean isRepeated();

  boolean isPacked();
}
