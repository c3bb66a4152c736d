// Stand-in for the protobuf-lite runtime's WireFormat.JavaType: the Java kind of a field's values.
package app.wire;

public enum JavaType {
  INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
