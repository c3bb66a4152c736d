// Stand-in for the protobuf-lite runtime's internal Writer: the sink a Schema writes a message to.
// Its one implementation is CodedOutputStreamWriter, which the callers reach by a cast.
package app.wire;

public interface Writer {
}
