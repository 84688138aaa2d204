/*
 * Creates a thread for each runnable it is handed and names it with the name given at
 * construction, so all threads from one factory share that name. The threads are not started here.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Names each thread it makes.
 */
public final class LoaderThreadFactory implements ThreadFactory {
    public final int kind;
    public final String name;

    public LoaderThreadFactory(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
