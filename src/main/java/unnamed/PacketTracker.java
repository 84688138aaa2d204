/*
 * Holds the timing and frame flags of one pending write and passes them to a sink in a single
 * call. Both flush methods follow one rule: nothing is written while startTimeUs equals
 * -9223372036854775807L or while currentTimeUs equals previousTimeUs. Otherwise the size is the
 * difference of those two times, and the frame type is 1 when hasKeyFrame is set. The methods
 * differ only in casting target to OutputSink or to TrackSink, so target must be the type that the
 * called method expects.
 */
package unnamed;

public final class PacketTracker {
    public final Object target;
    public boolean isEnabled;
    public long durationUs;
    public long startTimeUs;
    public long previousTimeUs;
    public long currentTimeUs;
    public boolean isWritten;
    public int sampleCount;
    public boolean hasKeyFrame;
    public boolean isClosed;
    public boolean isSyncFrame;
    public boolean isFlushed;
    public boolean isPending;

    public PacketTracker(Object target) {
        this.target = target;
    }

    public void flushToWriter(int flags) {
        long start = this.startTimeUs;
        if (start != -9223372036854775807L) {
            long current = this.currentTimeUs;
            long previous = this.previousTimeUs;
            if (current != previous) {
                int frameType = this.hasKeyFrame ? 1 : 0;
                // For example, previousTimeUs 1000 and currentTimeUs 1600 give size 600; a gap
                // outside the int range is truncated by the cast.
                int size = (int)(current - previous);
                ((OutputSink)target).a(start, frameType, size, flags, null);
            }
        }
    }

    public void flushToTrackOutput(int flags) {
        long start = this.startTimeUs;
        if (start != -9223372036854775807L) {
            long current = this.currentTimeUs;
            long previous = this.previousTimeUs;
            if (current != previous) {
                int frameType = this.hasKeyFrame ? 1 : 0;
                int size = (int)(current - previous);
                ((TrackSink)target).e(start, frameType, size, flags, null);
            }
        }
    }
}
