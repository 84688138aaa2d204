package unnamed;

/**
 * A listener registration that is removed.
 */
public final class UnregisterEvent {
}
