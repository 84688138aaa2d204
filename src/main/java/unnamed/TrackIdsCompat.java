package unnamed;

/**
 * Track ids for the newer extractors; the same rules as TrackIds.
 */
public final class TrackIdsCompat extends TrackIds {
    public TrackIdsCompat(String prefix, int firstId, int step) {
        super(prefix, firstId, step);
    }
}
