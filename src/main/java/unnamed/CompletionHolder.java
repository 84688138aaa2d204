package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A completion that keeps a reusable waiter between waits.
 */
public class CompletionHolder implements Completion {
    public static final AtomicReferenceFieldUpdater<CompletionHolder, Object> REUSABLE =
            AtomicReferenceFieldUpdater.newUpdater(CompletionHolder.class, Object.class, "reusable");

    public volatile Object reusable;
}
