package unnamed;

/**
 * A DRM session failure; the cause holds the platform error.
 */
public class DrmException extends Exception {
    public DrmException(String message) {
        super(message);
    }
}
