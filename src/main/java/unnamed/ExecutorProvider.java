package unnamed;

import java.util.concurrent.Executor;

/**
 * Something that hands its broadcast work to an executor (a library internal).
 */
public class ExecutorProvider {
    public Executor executor;
}
