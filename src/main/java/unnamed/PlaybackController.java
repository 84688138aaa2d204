package unnamed;

/**
 * Keeps a player's shown position: basePosition is where it counts from, update redraws it.
 */
public abstract class PlaybackController {
    /** The base position in ms, or -9223372036854775807 (C.TIME_UNSET) when unknown. */
    public long basePosition;

    public abstract void update(boolean force);
}
