package unnamed;

/**
 * Shared playback flags; stopRequested asks playback to end.
 */
public final class PlaybackState {
    public volatile boolean stopRequested;
}
