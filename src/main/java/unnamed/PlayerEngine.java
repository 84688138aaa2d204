package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A player with the tracker of its media queue, and the playback state its queue updates
 * acknowledge.
 */
public class PlayerEngine {
    public ImageScaleTask queueTracker;
    public PlayerHandle player;

    /** Queue operations sent but not yet acknowledged. */
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    /** Timeline, period and position now shown. */
    public final PlayerState.PlaybackInfo playbackInfo = new PlayerState.PlaybackInfo();
    /** Window and position kept while the timeline is being changed; -1 when none. */
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    /** One holder per media source, in playlist order. */
    public final List holders = new ArrayList();
    /** Scratch period filled by timeline look-ups. */
    public final PeriodInfo period = new PeriodInfo();
    public int currentIndex;

    public int getCurrentIndex() {
        return maskingWindowIndex != -1 ? maskingWindowIndex : currentIndex;
    }

    /**
     * Takes the acknowledged snapshot as the shown state. A position discontinuity moves the
     * position to the given one.
     */
    public void updatePlaybackInfo(PlaybackSnapshot snapshot, int changeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionMs, int oldIndex, boolean repeat) {
        playbackInfo.timeline = snapshot.timeline;
        playbackInfo.periodId = snapshot.periodId;
        playbackInfo.positionUs = snapshot.startPositionUs;
        if (!snapshot.timeline.isEmpty()) {
            maskingWindowIndex = -1;
            maskingWindowPositionMs = 0L;
        }
    }

    /** Where a period starts in its window. */
    public static class PeriodInfo {
        public long windowOffsetUs;
    }
}
