package unnamed;

/**
 * Identifies a media period for analytics.
 */
public final class PeriodId {
    public final Object uid;

    public PeriodId(Object uid) {
        this.uid = uid;
    }
}
