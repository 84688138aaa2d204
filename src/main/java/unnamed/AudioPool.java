package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The executor audio tracks are released on, shared by its users: the last one to finish shuts it
 * down.
 */
public final class AudioPool {
    public static final Object LOCK = new Object();
    public static int refCount = 0;
    public static ExecutorService executor = null;
}
