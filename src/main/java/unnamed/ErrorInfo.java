package unnamed;

/**
 * A failure of a request to a service: its cause (when there is one), a code and a message.
 */
public class ErrorInfo {

    public final Throwable cause;
    public final int statusCode;
    public final String message;
    public final int code;
    /** For a renderer failure: the format being handled and the reason code. */
    public Object format;
    public int reason;

    public ErrorInfo(Throwable cause, int statusCode, String message, int code) {
        this.cause = cause;
        this.statusCode = statusCode;
        this.message = message;
        this.code = code;
    }

    /** A pending format change: the format, its selection reason, the session key and a code. */
    public ErrorInfo(Object format, int reason, String message, int code) {
        this((Throwable) null, reason, message, code);
        this.format = format;
        this.reason = reason;
    }
}
