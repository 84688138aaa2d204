/*
 * Immutable holder for a manifest's timing fields and its ordered list of periods. Each element of
 * periods is read back as a Period. A period's duration is not stored; getPeriodDuration derives
 * it from the start times of neighbouring periods and, for the last period, from the manifest's
 * duration.
 */
package unnamed;

import java.util.List;

/**
 * A streaming manifest: timing fields and its periods. Times are in milliseconds, with
 * -9223372036854775807 for unknown.
 */
public final class Manifest {
    public final long startTime;
    public final long duration;
    public final long minBufferTime;
    public final boolean dynamic;
    public final long minUpdatePeriod;
    public final long timeShiftBufferDepth;
    public final long presentationDelay;
    public final long publishTime;
    public final Object programInfo;
    public final Object utcTiming;
    public final Object location;
    public final List periods;
    public final Object serviceDescription;

    public Manifest(long startTime, long duration, long minBufferTime, boolean dynamic, long minUpdatePeriod,
            long timeShiftBufferDepth, long presentationDelay, long publishTime, Object programInfo, Object utcTiming,
            Object location, List periods, Object serviceDescription) {
        this.startTime = startTime;
        this.duration = duration;
        this.minBufferTime = minBufferTime;
        this.dynamic = dynamic;
        this.minUpdatePeriod = minUpdatePeriod;
        this.timeShiftBufferDepth = timeShiftBufferDepth;
        this.presentationDelay = presentationDelay;
        this.publishTime = publishTime;
        this.programInfo = programInfo;
        this.utcTiming = utcTiming;
        this.location = location;
        this.periods = periods;
        this.serviceDescription = serviceDescription;
    }

    public Period getPeriod(int index) {
        // Throws if index is out of range or the element is not a Period.
        return (Period) periods.get(index);
    }

    /**
     * The last period lasts until the end of the manifest; the others until the next one starts.
     */
    public long getPeriodDuration(int index) {
        // Example: with duration 60000 and periods starting at 0 and 20000, index 0 gives 20000 -
        // 0 = 20000, and the last index gives 60000 - 20000 = 40000.
        if (index == periods.size() - 1) {
            // An unknown total duration makes the last period's length unknown too, rather than a
            // subtraction from the sentinel.
            if (duration == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            return duration - getPeriod(index).startTime;
        }
        // Needs index + 1 to exist, which holds for every index before the last.
        return getPeriod(index + 1).startTime - getPeriod(index).startTime;
    }
}
