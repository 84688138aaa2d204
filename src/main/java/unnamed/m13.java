package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A data source that answers from cached bytes; the URI and transfer listeners are those of the
 * upstream source (a library internal). instances counts the ones made.
 */
public class m13 implements uu5 {
    public static final AtomicInteger instances = new AtomicInteger();

    public final zr5 cache;
    public final int length;
    public final uu5 upstream;
    private int readPosition;

    public m13(zr5 cache, int length, uu5 upstream) {
        this.cache = cache;
        this.length = length;
        this.upstream = upstream;
        instances.incrementAndGet();
    }

    @Override
    public long i(my5 spec) {
        readPosition = 0;
        return length;
    }

    @Override
    public Uri j() {
        return upstream.j();
    }

    @Override
    public int l(int offset, byte[] data, int count) {
        if (readPosition >= length) {
            return -1;
        }
        int n = Math.min(count, length - readPosition);
        System.arraycopy(cache.data, readPosition, data, offset, n);
        readPosition += n;
        return n;
    }

    @Override
    public Map o() {
        return Collections.emptyMap();
    }

    @Override
    public void x(y76 listener) {
        upstream.x(listener);
    }

    @Override
    public void f() {
        readPosition = 0;
    }
}
