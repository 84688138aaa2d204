/*
 * Keeps PeriodState entries keyed by generated string IDs, tracks which entry is current and the
 * last finished position, and reports transitions to a Target listener. findOrCreateEntry is the
 * central lookup. It matches entries by window index or by period ID and sequence, prefers the
 * lowest requested position, and creates an entry when nothing matches. onRequest and updateEntry
 * move currentKey forward as sessions arrive, and updateEntry marks entries finished and starts
 * listener sessions. listener must be set before updateEntry or a non-empty onRequest runs, since
 * both dereference it.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class ResourceCache {
    /**
     * Static, so every cache draws its new entry IDs from this one supplier.
     */
    public static final IdSupplier idGenerator = new IdSupplier(1);
    public static final Random random = new Random();
    public final Timeline pendingRequests;
    public final PeriodInfo sessionTracker;
    public final HashMap entries;
    public Timeline2 emptyKey;
    /**
     * -1 means no entry has finished yet. The next expected sequence is lastId + 1, so it is 0 at
     * the start.
     */
    public long lastId;
    public String currentKey;
    public Target listener;

    public ResourceCache() {
        this.pendingRequests = new Timeline();
        this.sessionTracker = new PeriodInfo();
        this.entries = new HashMap();
        this.emptyKey = Timeline2.EMPTY;
        this.lastId = -1L;
    }

    /**
     * Stores the entry's position as lastId only if that position is set and the entry is
     * finished, then clears the current key. Example: position 7 and finished gives lastId 7, so
     * the next expected sequence becomes 8.
     */
    public final void onEntryUsed(PeriodState periodState) {
        long j = periodState.requestedPosition;
        if (j != -1 && periodState.isFinished) {
            this.lastId = j;
        }
        this.currentKey = null;
    }

    public final PeriodState findOrCreateEntry(int i, ChildSourceResult mediaPeriodId) {
        HashMap entries = this.entries;
        PeriodState bestMatch = null;
        long j = Long.MAX_VALUE;
        for (PeriodState periodState : (Collection<PeriodState>) entries.values()) {
            long j2 = periodState.requestedPosition;
            ChildSourceResult ownPeriodId = periodState.periodId;
            // An entry with no position in the same window adopts the incoming sequence only if
            // the sequence is at least its owner's next expected value. That value is the owner's
            // current entry position, or lastId + 1 when there is none. Example: lastId 4 and no
            // current entry, so 5 is adopted and 3 is not.
            if (j2 == -1 && i == periodState.windowIndex && mediaPeriodId != null) {
                long j3 = mediaPeriodId.sequenceNumber;
                ResourceCache owner = periodState.owner;
                PeriodState current = (PeriodState) owner.entries.get(owner.currentKey);
                long next;
                if (current == null || (next = current.requestedPosition) == -1L) {
                    next = owner.lastId + 1L;
                }
                if (j3 >= next) {
                    periodState.requestedPosition = j3;
                }
            }

            long sequence;
            // With a known sequence, an entry without its own period ID matches only a non-ad ID
            // at the same position. An entry with a period ID must agree on sequence, ad group and
            // ad index. Without a sequence, only the window index is compared.
            if (mediaPeriodId != null && (sequence = mediaPeriodId.sequenceNumber) != -1) {
                if (ownPeriodId == null ? mediaPeriodId.isAd() || sequence != periodState.requestedPosition : sequence != ownPeriodId.sequenceNumber || mediaPeriodId.adGroupIndex != ownPeriodId.adGroupIndex || mediaPeriodId.adIndex != ownPeriodId.adIndex) {
                    continue;
                }
            } else if (i != periodState.windowIndex) {
                continue;
            }

            // The lowest position wins, and a match with no position (-1) takes the lead and keeps
            // it against all positioned entries. On a tie, the later entry replaces the best only
            // when both have period IDs.
            long j7 = periodState.requestedPosition;
            if (j7 != -1 && j7 >= j) {
                if (j7 == j) {
                    String deviceInfo = MediaUtil.DEVICE_INFO;
                    if (bestMatch.periodId != null && ownPeriodId != null) {
                        bestMatch = periodState;
                    }
                }
                continue;
            }
            bestMatch = periodState;
            j = j7;
        }
        // When nothing matches, a new entry with a fresh ID is stored, so the result is never
        // null.
        if (bestMatch == null) {
            String str = (String) idGenerator.get();

            bestMatch = new PeriodState(this, str, i, mediaPeriodId);
            entries.put(str, bestMatch);
        }
        return bestMatch;
    }

    /**
     * Resolves the window index through the timeline, using sessionTracker as the scratch period
     * holder, and returns the matching entry's ID, creating the entry if needed.
     */
    public final synchronized String keyFor(Timeline2 timeline, ChildSourceResult mediaPeriodId) {
        return this.findOrCreateEntry(timeline.getPeriod(mediaPeriodId.periodUid, this.sessionTracker).windowIndex, mediaPeriodId).id;
    }

    /**
     * On an empty timeline only the current entry is closed through onEntryUsed. Otherwise
     * currentKey moves to the matching entry and updateEntry runs. For an ad period that differs
     * from the previous current entry, an entry for the same period UID and sequence without ad
     * indices is also looked up or created.
     */
    public final void onRequest(PlayerSession audioSession) {
        Timeline2 timeline = audioSession.timeline;
        int windowIndex = audioSession.windowIndex;
        ChildSourceResult mediaPeriodId = audioSession.mediaPeriodId;
        boolean empty = timeline.isEmpty();
        String currentKey = this.currentKey;
        HashMap entries = this.entries;
        if (empty) {
            if (currentKey != null) {
                PeriodState currentState = (PeriodState) entries.get(currentKey);
                // Throws if the current key has no entry in the map.
                currentState.getClass();
                onEntryUsed(currentState);
                return;
            }
        } else {
            // Read before currentKey is replaced, so the old entry can be compared with the
            // incoming ad period.
            PeriodState currentState = (PeriodState) entries.get(currentKey);
            this.currentKey = findOrCreateEntry(windowIndex, mediaPeriodId).id;
            updateEntry(audioSession);
            if (mediaPeriodId != null) {
                long j = mediaPeriodId.sequenceNumber;
                if (mediaPeriodId.isAd()) {
                    if (currentState != null && currentState.requestedPosition == j) {
                        ChildSourceResult currentPeriodId = currentState.periodId;
                        if (currentPeriodId != null && currentPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex && currentPeriodId.adIndex == mediaPeriodId.adIndex) {
                            return;
                        }
                    }
                    findOrCreateEntry(windowIndex, new ChildSourceResult(mediaPeriodId.periodUid, j));
                    this.listener.getClass();
                }
            }
        }
    }

    /**
     * Returns early when the timeline is empty, when the sequence is below the next expected one,
     * or when the current entry has no position and belongs to another window. Example: with the
     * current entry at 6, sequence 5 is ignored and 6 goes on.
     */
    public final synchronized void updateEntry(PlayerSession audioSession) {
        this.listener.getClass();
        if (audioSession.timeline.isEmpty()) {
            return;
        }
        ChildSourceResult mediaPeriodId = audioSession.mediaPeriodId;
        if (mediaPeriodId != null) {
            long sequence = mediaPeriodId.sequenceNumber;
            if (sequence != -1) {
                PeriodState PeriodState2 = (PeriodState) this.entries.get(this.currentKey);
                long next;
                if (PeriodState2 == null || (next = PeriodState2.requestedPosition) == -1L) {
                    next = this.lastId + 1L;
                }
                if (sequence < next) {
                    return;
                }
            }
            PeriodState PeriodState3 = (PeriodState) this.entries.get(this.currentKey);
            if (PeriodState3 != null && PeriodState3.requestedPosition == -1 && PeriodState3.windowIndex != audioSession.windowIndex) {
                return;
            }
        }
        PeriodState PeriodState4 = this.findOrCreateEntry(audioSession.windowIndex, audioSession.mediaPeriodId);
        if (this.currentKey == null) {
            this.currentKey = PeriodState4.id;
        }
        ChildSourceResult adPeriodId = audioSession.mediaPeriodId;
        // For an ad, the entry for the same period UID, sequence and ad group index is marked
        // finished at most once.
        if (adPeriodId != null && adPeriodId.isAd()) {
            ChildSourceResult source;
            ChildSourceResult contentPeriodId = new ChildSourceResult((source = audioSession.mediaPeriodId).periodUid, source.sequenceNumber, source.adGroupIndex);
            PeriodState contentState = this.findOrCreateEntry(audioSession.windowIndex, contentPeriodId);
            if (!contentState.isFinished) {
                contentState.isFinished = true;
                audioSession.timeline.getPeriod(audioSession.mediaPeriodId.periodUid, this.sessionTracker);
                this.sessionTracker.getAdGroupTime(audioSession.mediaPeriodId.adGroupIndex);
                Math.max(0L, MediaUtil.toMillis(0L) + MediaUtil.toMillis(this.sessionTracker.positionInWindow));
                this.listener.getClass();
            }
        }
        if (!PeriodState4.isFinished) {
            PeriodState4.isFinished = true;
            this.listener.getClass();
        }
        // Only the current entry starts a listener session, and only once per entry. For ad
        // periods isLoading is still set, but the session is neither ended nor replaced.
        if (PeriodState4.id.equals(this.currentKey) && !PeriodState4.isLoading) {
            PeriodState4.isLoading = true;
            Target listener = this.listener;
            String str = PeriodState4.id;
            listener.getClass();
            ChildSourceResult activePeriodId = audioSession.mediaPeriodId;
            if (activePeriodId == null || !activePeriodId.isAd()) {
                // The previous session ends before the new ID and a fresh metrics builder are
                // installed, then the timeline metadata is recorded for it.
                listener.endSession();
                listener.activeSessionId = str;
                listener.metricsBuilder = MetricsBuilders.withPlayerVersion(MetricsBuilders.withPlayerName(MetricsFactory.createBuilder()));
                listener.updateTimelineMetadata(audioSession.timeline, audioSession.mediaPeriodId);
            }
        }
    }
}
