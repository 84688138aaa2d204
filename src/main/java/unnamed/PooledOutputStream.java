package unnamed;

import java.io.ByteArrayOutputStream;

/** Collects a response body, sized from the expected length (a library internal). */
public class PooledOutputStream extends ByteArrayOutputStream {
    public final BufferPool pool;

    public PooledOutputStream(BufferPool pool, int expectedLength) {
        super(Math.max(expectedLength, 256));
        this.pool = pool;
    }
}
