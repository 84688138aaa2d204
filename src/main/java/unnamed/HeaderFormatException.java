package unnamed;

/**
 * The input does not start with a valid header.
 */
public final class HeaderFormatException extends Exception {
    public HeaderFormatException(String message) {
        super(message);
    }
}
