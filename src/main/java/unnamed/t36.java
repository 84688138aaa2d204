package unnamed;

import java.io.IOException;

/** A data source failed to close (a library internal). */
public class t36 extends IOException {
    public t36(String message) {
        super(message);
    }
}
