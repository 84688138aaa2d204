package unnamed;

/**
 * Counters of a playback session, published under its own lock.
 */
public final class SessionCounters {
    public int droppedFrames;
    public int renderedFrames;
    public long totalBufferedDurationMs;
}
