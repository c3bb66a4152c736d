// Stand-in for the protobuf-lite runtime's ExtensionSchema: reaches the extensions a
// GeneratedMessageLite holds.
package app.wire;

public class ExtensionSchema<T extends FieldDescriptorLite> {

  /** Whether messages of the prototype's type take extensions. */
  public boolean hasExtensions(MessageLite prototype) {
    return prototype instanceof GeneratedMessageLite && ((GeneratedMessageLite) prototype).extensions != null;
  }

  /** The message's extensions; an empty set for a type that takes none. */
  @SuppressWarnings("unchecked")
  public FieldSet<T> getExtensions(Object message) {
    FieldSet<?> extensions = ((GeneratedMessageLite) message).extensions;
    return (FieldSet<T>) (extensions == null ? FieldSet.emptySet() : extensions);
  }

  public void makeImmutable(Object message) {
    getExtensions(message).makeImmutable();
  }
}
