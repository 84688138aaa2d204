package unnamed;

import java.io.IOException;

/**
 * A failed request: the request it belongs to, an error code and the stage (1 open, 2 read,
 * 3 close).
 */
public class ApiException extends IOException {
    public final ResponseHeaders request;
    public final int errorCode;
    public final int type;

    public ApiException(String message, ResponseHeaders request, int errorCode, int type) {
        super(message);
        this.request = request;
        this.errorCode = errorCode;
        this.type = type;
    }
}
