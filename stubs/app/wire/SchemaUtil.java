// Stand-in for the protobuf-lite runtime's SchemaUtil: helpers shared by schemas.
package app.wire;

public final class SchemaUtil {
  /** The message base class the schemas here serve. */
  public static final Class<?> a = GeneratedMessageLite.class;

  private SchemaUtil() {
  }

  /** Merges other's extensions into message's. */
  public static <T> void mergeExtensions(ExtensionSchema<?> schema, T message, T other) {
    FieldSet<?> otherExtensions = schema.getExtensions(other);
    if (!otherExtensions.isEmpty()) {
      schema.getExtensions(message).mergeFrom(otherExtensions);
    }
  }
}
