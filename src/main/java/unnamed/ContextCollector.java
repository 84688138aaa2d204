package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A collector bound to the coroutine context it was created in; it forwards to the downstream
 * collector until released.
 */
public final class ContextCollector implements ValueCollector {
    public ValueCollector downstream;
    public CoroutineContext context;

    public ContextCollector(ValueCollector downstream, CoroutineContext context) {
        this.downstream = downstream;
        this.context = context;
    }

    /** Drops the downstream collector and the context once collecting is over. */
    public void release() {
        downstream = null;
        context = null;
    }
}
