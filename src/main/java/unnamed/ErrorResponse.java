package unnamed;

/** An error message and code sent to a remote client. */
public class ErrorResponse {
    public final String message;
    public final int code;

    public ErrorResponse(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
