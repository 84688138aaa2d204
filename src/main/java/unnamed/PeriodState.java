/*
 * Tracks one session against a window index and, only for ad periods, the ad's ChildSourceResult,
 * using scratch objects held by its ResourceCache owner. canUseCandidate compares a
 * PlayerSession's current period and timeline with the requested position and stored ad to decide
 * whether the session is past this state. updateForTimeline remaps the window index into a new
 * timeline and reports whether the state still exists there.
 */
package unnamed;

public final class PeriodState
{
    public final String id;
    public final ResourceCache owner;
    public int windowIndex;
    public long requestedPosition;
    public ChildSourceResult periodId;
    public boolean isLoading;
    public boolean isFinished;
    
    public PeriodState(final ResourceCache owner, final String id, final int windowIndex, final ChildSourceResult periodId) {
        this.owner = owner;
        this.id = id;
        this.windowIndex = windowIndex;
        // -1 marks a state made without a period; canUseCandidate then returns false whenever the
        // session has a period.
        long requestedPosition;
        if (periodId == null) {
            requestedPosition = -1L;
        }
        else {
            requestedPosition = periodId.position;
        }
        this.requestedPosition = requestedPosition;
        // Only ad periods are stored, so a null periodId means either no period or a content
        // period; the requested position is kept in both cases.
        if (periodId == null || !periodId.isAd()) {
            return;
        }
        this.periodId = periodId;
    }
    
    public final boolean canUseCandidate(final PlayerSession playerSession) {
        final ChildSourceResult period = playerSession.period;
        final Timeline2 timeline = playerSession.timeline;
        if (period == null) {
            return this.windowIndex != playerSession.windowIndex;
        }
        if (this.requestedPosition == -1L) {
            return false;
        }
        if (period.position > this.requestedPosition) {
            return true;
        }
        final ChildSourceResult periodId = this.periodId;
        if (periodId == null) {
            return false;
        }
        // At or before the requested position, the session only counts if it is in a later
        // timeline period than the stored ad, or in the same one and further on by the window, ad
        // group or ad index comparisons below.
        final int windowIndex = periodId.windowIndex;
        final int indexOfPeriod = timeline.getIndexOfPeriod(period.periodId);
        final int indexOfPeriod2 = timeline.getIndexOfPeriod(periodId.periodId);
        return period.position >= periodId.position && indexOfPeriod >= indexOfPeriod2 && (indexOfPeriod > indexOfPeriod2 || (period.isAd() ? (period.windowIndex > windowIndex || (period.windowIndex == windowIndex && period.adGroup > periodId.adGroup)) : (period.adIndex == -1 || period.adIndex > windowIndex)));
    }
    
    /**
     * Example: window 5 with an old timeline of 3 windows stays 5 if the new timeline has at least
     * 6 windows, and becomes -1 otherwise.
     */
    public final boolean updateForTimeline(final Timeline2 timeline, final Timeline2 timeline2) {
        final int windowIndex = this.windowIndex;
        int windowIndex2;
        if (windowIndex < timeline.getWindowCount()) {
            final Timeline tempWindow = this.owner.pendingRequests;
            timeline.getWindow(windowIndex, tempWindow);
            windowIndex2 = -1;
            for (int i = tempWindow.firstPeriodIndex; i <= tempWindow.lastPeriodIndex; ++i) {
                final int indexOfPeriod = timeline2.getIndexOfPeriod(timeline.getPeriodUid(i));
                if (indexOfPeriod != -1) {
                    windowIndex2 = timeline2.getPeriod(indexOfPeriod, this.owner.sessionTracker, false).windowIndex;
                    break;
                }
            }
        }
        else {
            windowIndex2 = windowIndex;
            if (windowIndex >= timeline2.getWindowCount()) {
                windowIndex2 = -1;
            }
        }
        this.windowIndex = windowIndex2;
        // Also false when the stored ad period is gone from the new timeline, though windowIndex
        // has already been updated.
        return windowIndex2 != -1 && (this.periodId == null || timeline2.getIndexOfPeriod(this.periodId.periodId) != -1);
    }
}
