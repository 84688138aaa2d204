package unnamed;

import java.io.IOException;

/** A data source failed to open (a library internal). */
public class vv5 extends IOException {
    public vv5(String message) {
        super(message);
    }
}
