package unnamed;

import java.io.IOException;

/**
 * A readable stream of bytes.
 */
public interface ByteStream {
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
