/*
 * IOException carrying an integer error code; each constructor sets the final errorCode,
 * optionally with a cause and message.
 */
package unnamed;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeException(int errorCode, Exception exc) {
        super(exc);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String str, Exception exc, int errorCode) {
        super(str, exc);
        this.errorCode = errorCode;
    }
}
