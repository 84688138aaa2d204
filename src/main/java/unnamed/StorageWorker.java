package unnamed;

import java.util.concurrent.Executor;

/**
 * Writes records to the local store on its executor.
 */
public final class StorageWorker {
    public final Executor executor;

    public StorageWorker(Executor executor) {
        this.executor = executor;
    }
}
