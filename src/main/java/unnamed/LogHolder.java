package unnamed;

import java.util.concurrent.Executors;

/**
 * The shared executors: one background worker and one that runs work on the calling thread.
 */
public final class LogHolder {
    public static final LoaderExecutor background = new LoaderExecutor(Executors.newCachedThreadPool(), 0);
    public static final LoaderExecutor direct = new LoaderExecutor(null, 1);

    private LogHolder() {
    }
}
