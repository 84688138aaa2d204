package unnamed;

/**
 * A DRM scheme the device does not support.
 */
public class UnsupportedDrmException extends Exception {
    public UnsupportedDrmException(String message) {
        super(message);
    }
}
