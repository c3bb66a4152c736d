// Stand-in for a Google Mobile Ads SDK video playback event; DispatchTask only carries it, so it
// holds nothing.
package app.io;

public final class PlaybackEvent {
}
