package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns a result into its processed form with the options; lastResult keeps the latest.
 */
public abstract class ResultProcessor {
    public final AtomicReference<Object> lastResult = new AtomicReference<>();
    public Object options;

    public abstract Object process(ResultHolder holder, Object options, int flags);
}
