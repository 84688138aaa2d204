package unnamed;

/**
 * Events of a session.
 */
public final class SessionEvents {
    public static final Object RELEASED = "released";

    private SessionEvents() {
    }
}
