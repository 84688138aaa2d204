package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Told about a stream copy: its start, its progress in bytes and its end.
 */
public interface StreamCopyListener {
    void onCopyStart(InputStream inputStream, OutputStream outputStream);

    void onCopyProgress(Object source, Object target, long copied, long total);

    void onCopyFinished(Object source, Object target);
}
