package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs background work. The static members share one pool of daemon threads; an instance wraps
 * a given executor service and hands out listenable futures.
 */
public final class TaskExecutor {

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    /** The shared pool behind {@link #execute(Runnable)} and {@link #submit(Runnable)}. */
    public static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "task-" + THREAD_COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Executor service;

    public TaskExecutor(Executor service) {
        this.service = service;
    }

    /** Runs the task on the shared pool. */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /** Runs the task on the shared pool and returns its future. */
    public static Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /** Runs the task on this instance's executor. */
    public <T> ListenableFuture<T> submit(Callable<T> task) {
        ListenableTask<T> future = new ListenableTask<>(task);
        service.execute(future);
        return future;
    }

    /** A future task that runs its listeners once it is done. */
    private static final class ListenableTask<T> extends FutureTask<T> implements ListenableFuture<T> {
        private final List<Runnable> listeners = new ArrayList<>();

        ListenableTask(Callable<T> callable) {
            super(callable);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            Runnable run = () -> executor.execute(listener);
            synchronized (listeners) {
                if (!isDone()) {
                    listeners.add(run);
                    return;
                }
            }
            run.run();
        }

        @Override
        protected void done() {
            List<Runnable> toRun;
            synchronized (listeners) {
                toRun = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Runnable run : toRun) {
                run.run();
            }
        }
    }
}
