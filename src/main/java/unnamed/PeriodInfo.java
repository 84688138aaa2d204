package unnamed;

/**
 * A period of a timeline: the window it belongs to, where it starts in that window, and the times
 * of its ad groups.
 */
public final class PeriodInfo {
    public int windowIndex;
    public long positionInWindow;
    public long[] adGroupTimesUs = new long[0];

    /** The time of the ad group in microseconds (C.TIME_END_OF_SOURCE when unknown). */
    public long getAdGroupTime(int adGroupIndex) {
        return adGroupIndex >= 0 && adGroupIndex < adGroupTimesUs.length ? adGroupTimesUs[adGroupIndex] : Long.MIN_VALUE;
    }
}
