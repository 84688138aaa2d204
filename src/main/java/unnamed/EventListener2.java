package unnamed;

/**
 * Listener for loading events of a media source.
 */
public interface EventListener2 {
}
