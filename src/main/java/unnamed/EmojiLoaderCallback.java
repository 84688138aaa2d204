package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Result of the emoji font load: a failure is passed on and the loader's executor shut down.
 */
public final class EmojiLoaderCallback {
    public final MiscUtils callback;
    public final ThreadPoolExecutor executor;

    public EmojiLoaderCallback(MiscUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable error) {
        try {
            callback.onFailure(error);
        } finally {
            executor.shutdown();
        }
    }
}
