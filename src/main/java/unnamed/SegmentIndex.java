package unnamed;

/**
 * Index of the segments of a media stream: how many there are, where each starts and how long it
 * lasts, and the address of each.
 */
public interface SegmentIndex {
    boolean isFixed();

    long indexAt(long timeUs, long periodDurationUs);

    long firstIndex();

    long availableCount(long periodDurationUs, long nowUs);

    long nextAvailableTime(long periodDurationUs, long nowUs);

    long startTime(long index);

    long duration(long index, long periodDurationUs);

    long firstAvailableIndex(long periodDurationUs, long nowUs);

    int getMode();

    long count(long periodDurationUs);

    SegmentUri segmentUri(long index);
}
