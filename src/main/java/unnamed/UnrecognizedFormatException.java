package unnamed;

import java.util.List;

/**
 * No extractor could read the stream; carries why each one refused.
 */
public final class UnrecognizedFormatException extends Exception {
    public final List sniffFailures;

    public UnrecognizedFormatException(String message, BuiltSequence sniffFailures) {
        super(message);
        this.sniffFailures = sniffFailures;
    }
}
