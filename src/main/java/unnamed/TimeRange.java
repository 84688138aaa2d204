/*
 * Ties a RangedSource to a start time and an end time. Subclasses define slice, and getSource
 * returns the stored source, ignoring the provider unless a subclass overrides it.
 */
package unnamed;

public abstract class TimeRange {
    public final RangedSource source;
    public final long startTime;
    public final long endTime;

    public TimeRange(RangedSource mediaSource, long j, long j2) {
        this.source = mediaSource;
        this.startTime = j;
        this.endTime = j2;
    }

    public abstract TimeRange slice();

    public RangedSource getSource(SourceProvider sourceProvider) {
        return this.source;
    }
}
