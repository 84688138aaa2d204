package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Listener of a stream copy: r when it starts, k with progress, m when it ends.
 */
public interface sm2 {
    void r(InputStream input, OutputStream output);

    void k(InputStream input, OutputStream output, long copied, long total);

    void m(InputStream input, OutputStream output);
}
