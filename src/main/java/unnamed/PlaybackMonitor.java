package unnamed;

/**
 * Measures how long playback has run in a session (session.state is its {@link PlaybackState}).
 */
public final class PlaybackMonitor {
    public long elapsedMillis;
    public final Session session;

    public PlaybackMonitor(Session session) {
        this.session = session;
    }

    /** A playback session. */
    public static final class Session {
        public final Object state = new PlaybackState();
    }
}
