package unnamed;

/**
 * Analytics session of the ads SDK: its logger, settings and key builder.
 */
public final class SessionTracker {
    /** Settings of the session. */
    public static final class Settings {
        public final String id;

        public Settings(String id) {
            this.id = id;
        }
    }

    public static SessionTracker instance = new SessionTracker();

    public final EventLogger logger = new EventLogger();
    public final Settings settings = new Settings("");
    public final KeyParamsBuilder keyParamsBuilder = new KeyParamsBuilder();
}
