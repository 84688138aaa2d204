package unnamed;

/**
 * The playback state a player reports: its timeline, the playing period and where it started.
 */
public final class PlaybackSnapshot {
    public final MediaTimeline timeline;
    public final ChildSourceResult periodId;
    public final long startPositionUs;

    public PlaybackSnapshot(MediaTimeline timeline, ChildSourceResult periodId, long startPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
    }
}
