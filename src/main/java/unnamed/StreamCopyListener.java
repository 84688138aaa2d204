package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hears how a stream copy goes: start, progress (bytes copied of total) and end. As the copy
 * helper's listener (sm2), r, k and m pass on to these.
 */
public interface StreamCopyListener extends sm2 {
    void onCopyStart(InputStream inputStream, OutputStream outputStream);

    void onCopyProgress(Object source, Object target, long copied, long total);

    void onCopyFinished(Object source, Object target);

    @Override
    default void r(InputStream input, OutputStream output) {
        onCopyStart(input, output);
    }

    @Override
    default void k(InputStream input, OutputStream output, long copied, long total) {
        onCopyProgress(input, output, copied, total);
    }

    @Override
    default void m(InputStream input, OutputStream output) {
        onCopyFinished(input, output);
    }
}
