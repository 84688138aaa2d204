package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task with a time limit.
 */
public final class TimedTaskRunner {
    private TimedTaskRunner() {
    }

    /**
     * Runs task on its own thread and waits up to timeout; returns its result, or null when it
     * fails or runs out of time.
     */
    public static Object runWithTimeout(int kind, long timeout, TimeUnit unit, Object owner, Callable task, boolean interrupt,
            long retryTimeout, TimeUnit retryUnit, Object payTask, boolean log) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future future = executor.submit(task);
            try {
                return future.get(timeout, unit);
            } catch (Exception e) {
                future.cancel(interrupt);
                return null;
            }
        } finally {
            executor.shutdown();
        }
    }
}
