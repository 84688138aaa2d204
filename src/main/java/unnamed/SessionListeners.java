package unnamed;

/**
 * The listeners of a session.
 */
public final class SessionListeners extends ListenerSet {
}
