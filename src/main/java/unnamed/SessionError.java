package unnamed;

/**
 * The error a media session ended with.
 */
public class SessionError extends Exception {
}
