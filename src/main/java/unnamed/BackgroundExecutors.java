/*
 * Holds one app-wide cached thread pool, which starts threads on demand and reuses idle ones.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared background executor.
 */
public final class BackgroundExecutors {
    public static final Executor executor = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
