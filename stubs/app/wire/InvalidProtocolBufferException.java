// Stand-in for the protobuf-lite runtime's InvalidProtocolBufferException under the name app.wire
// uses: bytes that are not a valid encoding.
package app.wire;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
  /** The bits of a tag that hold its wire type. */
  public static final int c = 7;

  public InvalidProtocolBufferException(String description) {
    super(description);
  }

  /** The error for fields that do not end where the message ends. */
  public static InvalidProtocolBufferException c() {
    return new InvalidProtocolBufferException("Failed to parse the message.");
  }
}
