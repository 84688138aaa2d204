package unnamed;

/**
 * A process-wide time that overrides the playback clock while hasOverride is set; read both
 * fields under lock.
 */
public final class PlaybackClock {
    public static final Object lock = new Object();
    public static boolean hasOverride;
    public static long overrideTime;

    private PlaybackClock() {
    }
}
