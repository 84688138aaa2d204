/*
 * Creates threads named from a prefix, a dash and a counter; for example, prefix "io" gives
 * "io-1", then "io-2".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads named after a prefix and a running number.
 */
public class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet keeps numbers unique when threads ask at once, and the first thread gets
        // 1.
        return new Thread(runnable, prefix + "-" + count.incrementAndGet());
    }
}
