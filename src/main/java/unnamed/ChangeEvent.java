package unnamed;

/**
 * An event handed to an event forwarder (a library internal; only passed along).
 */
public class ChangeEvent {
}
