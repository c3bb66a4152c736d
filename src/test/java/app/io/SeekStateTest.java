/*
 * Sets the flags of one request one by one. Each added flag must override the earlier result,
 * which shows the precedence ended > tail > empty > range.
 */
package app.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeekStateTest {

  @Test
  public void fromRequestTakesEndedThenTailThenEmptyElseRange() {
    SeekRequest request = new SeekRequest();
    request.start = 3;
    request.end = 9;
    SeekState range = SeekState.fromRequest(request);
    assertEquals(SeekState.KIND_RANGE, range.kind);
    assertEquals(3, range.start);
    assertEquals(9, range.end);

    // The start and end values stay set, so empty must win over the range.
    request.empty = true;
    assertEquals(SeekState.KIND_EMPTY, SeekState.fromRequest(request).kind);
    request.tail = true;
    assertEquals(SeekState.KIND_TAIL, SeekState.fromRequest(request).kind);
    request.ended = true;
    assertEquals(SeekState.KIND_END, SeekState.fromRequest(request).kind);
  }
}
