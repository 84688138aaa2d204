package unnamed;

/**
 * The player's playback state at one moment: the timeline, the playing period, the state
 * (1 idle, 2 buffering, 3 ready, 4 ended) and the playing and buffered positions.
 */
public class PlaybackInfo {

    public final Timeline2 timeline;
    public final ChildSourceResult periodId;
    public final int playbackState;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    /** True while playback sleeps during audio offload. */
    public final boolean sleepingForOffload;
    /** The period being loaded. */
    public final ChildSourceResult loadingPeriodId;

    public PlaybackInfo(Timeline2 timeline, ChildSourceResult periodId, int playbackState, long positionUs,
                        long bufferedPositionUs, boolean sleepingForOffload, ChildSourceResult loadingPeriodId) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.playbackState = playbackState;
        this.positionUs = positionUs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.sleepingForOffload = sleepingForOffload;
        this.loadingPeriodId = loadingPeriodId;
    }

    /** The same state, no longer sleeping. */
    public PlaybackInfo copyAwake() {
        PlaybackInfo copy = new PlaybackInfo(timeline, periodId, playbackState, positionUs, bufferedPositionUs, false, loadingPeriodId);
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        return copy;
    }

    /** The same state loading the given period. */
    public PlaybackInfo copyWithLoadingPeriodId(ChildSourceResult loading) {
        PlaybackInfo copy = new PlaybackInfo(timeline, periodId, playbackState, positionUs, bufferedPositionUs, sleepingForOffload, loading);
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        return copy;
    }
}
