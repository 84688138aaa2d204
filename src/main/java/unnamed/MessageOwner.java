package unnamed;

/**
 * What a message is sent for.
 */
public interface MessageOwner {
}
