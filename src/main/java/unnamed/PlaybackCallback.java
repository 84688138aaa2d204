package unnamed;

/**
 * Tells listeners about a new playback state.
 */
public final class PlaybackCallback {
    public final PlaybackInfo info;

    public PlaybackCallback(PlaybackInfo info) {
        this.info = info;
    }
}
