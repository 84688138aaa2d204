package unnamed;

/**
 * Identifies a media period of a playlist timeline: the period's uid, the window it belongs to,
 * its position, and for an ad its ad group and index in the group (-1 for content).
 */
public class ChildSourceResult {

    public final Object periodUid;
    /** The same period seen as an id (this object). */
    public final ChildSourceResult periodId;
    public final long sequenceNumber;
    public final int adGroupIndex;
    public final int adGroup;
    public final int adIndex;
    public int windowIndex;
    /** Position in the period in microseconds. */
    public long position;

    /** A content period. */
    public ChildSourceResult(Object periodUid, long sequenceNumber) {
        this(periodUid, sequenceNumber, -1, -1);
    }

    /** A content period followed by the given ad group (-1 when none). */
    public ChildSourceResult(Object periodUid, long sequenceNumber, int nextAdGroupIndex) {
        this(periodUid, sequenceNumber, -1, -1);
    }

    public ChildSourceResult(Object periodUid, long sequenceNumber, int adGroupIndex, int adIndex) {
        this.periodUid = periodUid;
        this.periodId = this;
        this.sequenceNumber = sequenceNumber;
        this.adGroupIndex = adGroupIndex;
        this.adGroup = adGroupIndex;
        this.adIndex = adIndex;
    }

    /** True for an ad period. */
    public boolean isAd() {
        return adGroupIndex != -1;
    }

    public boolean isAdPeriod() {
        return isAd();
    }

    /** True when other names the same period: same uid, ad group, ad index and sequence number. */
    public boolean isSamePeriod(ChildSourceResult other) {
        return other != null && java.util.Objects.equals(periodUid, other.periodUid)
                && adGroupIndex == other.adGroupIndex && adIndex == other.adIndex
                && sequenceNumber == other.sequenceNumber;
    }
}
