package unnamed;

/**
 * A timeline of media periods; this base one has none.
 */
public class MediaTimeline extends Timeline2 {
    @Override
    public int getWindowCount() {
        return 0;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException("period " + periodIndex);
    }

    /** Fills the period of the given uid into period, and returns it. */
    public Object getPeriodByUid(Object uid, Object period) {
        return period;
    }
}
