package unnamed;

/**
 * The DRM keys of a stream expired.
 */
public class KeysExpiredException extends Exception {
    public KeysExpiredException(String message) {
        super(message);
    }
}
