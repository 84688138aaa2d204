package unnamed;

/**
 * Hears playback state and position changes.
 */
public interface PlaybackCallback2 {
    void onPlayingChanged(boolean isPlaying);

    void onPositionChanged(int position);
}
