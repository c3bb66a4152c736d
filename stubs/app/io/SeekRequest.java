// Stand-in for an Ad SDK internal value (renamed SeekRequest): the flags and bounds that
// SeekState.fromRequest reads.
package app.io;

public final class SeekRequest {
  public boolean ended;
  public boolean tail;
  public boolean empty;
  public int start;
  public int end;
}
