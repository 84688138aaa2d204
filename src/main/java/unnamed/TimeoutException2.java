package unnamed;

import java.io.IOException;

/**
 * A network operation that timed out; type 1 means the connection could not be opened in time.
 */
public class TimeoutException2 extends IOException {
    public final int type;

    public TimeoutException2(String message, int type) {
        super(message);
        this.type = type;
    }
}
