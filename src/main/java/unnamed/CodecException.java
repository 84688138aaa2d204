package unnamed;

/**
 * A codec failure with its error code.
 */
public class CodecException extends Exception {
    public final int errorCode;

    public CodecException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
