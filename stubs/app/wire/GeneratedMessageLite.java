// Stand-in for the protobuf-lite runtime's GeneratedMessageLite: the base of generated messages,
// holding the fields a message type does not know and, for extendable types, its extensions.
package app.wire;

public abstract class GeneratedMessageLite implements MessageLite {
  public UnknownFieldSetLite unknownFields = UnknownFieldSetLite.DEFAULT_INSTANCE;

  /** Extension values; null for a message type that takes no extensions. */
  public FieldSet<FieldDescriptorLite> extensions;

  public abstract static class Builder implements MessageLite.Builder {
  }
}
