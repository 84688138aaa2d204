package unnamed;

/**
 * A raw entry is not in the expected format.
 */
public final class EntryFormatException extends Exception {
    public EntryFormatException(String message) {
        super(message);
    }
}
