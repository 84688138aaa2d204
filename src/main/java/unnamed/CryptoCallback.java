/*
 * Declares the calls that feed a codec's input: queueing plain or encrypted buffers, changing
 * parameters, flushing, starting and shutting down.
 */
package unnamed;

import android.os.Bundle;

/**
 * Feeds input buffers to a codec.
 */
public interface CryptoCallback {
    void queueInputBuffer(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

    void setParameters(Bundle params);

    void waitUntilQueueingComplete();

    void flush();

    void shutdown();

    void start();
}
