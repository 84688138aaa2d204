package unnamed;

/**
 * One window (playlist item) of a timeline, filled in by Timeline2.getWindow.
 */
public final class Timeline {

    public Object uid;
    /** Where playback of the window starts by default, in microseconds. */
    public long defaultPositionUs;
    /** The unset time when not known. */
    public long durationUs = -9223372036854775807L;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
}
