package unnamed;

/**
 * An HTTP answer the player could not use.
 */
public class InvalidResponseException extends java.io.IOException {
    public InvalidResponseException(String message) {
        super(message);
    }
}
