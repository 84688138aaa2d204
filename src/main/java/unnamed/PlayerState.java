package unnamed;

/**
 * State of a media player as the analytics and queue code read it.
 */
public abstract class PlayerState implements Player {
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public Factory factory;
    public Object owner;

    public abstract TrackInfo getTrackInfo();

    public abstract int getState();

    public abstract boolean getPlayWhenReady();

    public abstract int getSuppressionReason();

    public abstract void refresh();

    public abstract Object currentState();

    /** The player's current error, if any. */
    public static class PlaybackInfo {
        public Exception error;
        /** The timeline, period and position shown; the timeline starts empty. */
        public MediaTimeline timeline = new MediaTimeline();
        public ChildSourceResult periodId;
        public long positionUs;
    }

    /** Creates the device-id callback of the player's owner. */
    public interface Factory {
        DeviceIdCallback create(Object owner, Object argument);
    }
}
