/*
 * Describes a seek target as one of four kinds, mostly built by factories that map a request's
 * flags to a kind.
 */
package app.io;

public final class SeekState {
  public static final int KIND_EMPTY = 0;
  public static final int KIND_RANGE = 1;
  public static final int KIND_TAIL = 2;
  public static final int KIND_END = 3;

  public final int kind;
  public final int start;
  public final int end;

  // Variant 1 takes start and end in swapped order.
  public SeekState(int kind, int start, int end, int variant) {
    // Every variant other than 1 stores start and end as given, including the 0 that each factory
    // here passes.
    if (variant != 1) {
      this.kind = kind;
      this.start = start;
      this.end = end;
      return;
    }
    this.kind = kind;
    this.end = start;
    this.start = end;
  }

  public static SeekState fromRequest(SeekRequest seekRequest) {
    // Flags are checked in this order, so a request both ended and tail yields an end state. Start
    // and end are copied only when no flag is set.
    if (seekRequest.ended) return new SeekState(KIND_END, 0, 0, 0);
    if (seekRequest.tail) return new SeekState(KIND_TAIL, 0, 0, 0);
    if (seekRequest.empty) return empty();
    return range(seekRequest.start, seekRequest.end);
  }

  public static SeekState empty() {
    return new SeekState(KIND_EMPTY, 0, 0, 0);
  }

  public static SeekState range(int start, int end) {
    return new SeekState(KIND_RANGE, start, end, 0);
  }

  public boolean isEnd() {
    return kind == KIND_END;
  }
}
