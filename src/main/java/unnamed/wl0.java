package unnamed;

/**
 * A value could not be encoded (the logging transport's encoder; a library internal).
 */
public class wl0 extends RuntimeException {
    public wl0(String message) {
        super(message);
    }
}
