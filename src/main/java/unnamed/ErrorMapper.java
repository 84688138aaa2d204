package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * Maps a failure to the error code and text sent to a service client.
 */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static ErrorInfo fromThrowable(Throwable error) {
        if (error instanceof IllegalArgumentException) {
            return new ErrorInfo(null, 0, "Invalid request.", 3);
        }
        if (error instanceof SecurityException) {
            return new ErrorInfo(null, 0, "Permission denied.", 4);
        }
        if (error instanceof TimeoutException) {
            return new ErrorInfo(null, 0, "Request timed out.", 5);
        }
        return new ErrorInfo(null, 0, "Internal error.", 8);
    }
}
