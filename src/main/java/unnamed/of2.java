package unnamed;

/**
 * Adjusts stream timestamps to playback time (a library internal): b maps one timestamp.
 */
public class of2 {
    public long offset;

    public long b(long timestamp) {
        return timestamp + offset;
    }
}
