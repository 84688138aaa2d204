package unnamed;

/**
 * One range of the beeping screen that is covered by a beep, in milliseconds.
 */
public final class BeepingSegment {
    public int startMs;
    public int endMs;
    public double volume;
}
