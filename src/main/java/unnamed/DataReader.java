package unnamed;

import java.io.IOException;

/**
 * Reads bytes of a stream.
 */
public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
