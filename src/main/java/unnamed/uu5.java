package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * A source of bytes opened from a spec (a library internal): open, read, its URI and headers,
 * transfer listeners, close.
 */
public interface uu5 {
    long i(my5 spec) throws vv5;

    Uri j();

    int l(int offset, byte[] data, int length) throws IOException;

    Map o();

    void x(y76 listener);

    void f() throws t36;
}
