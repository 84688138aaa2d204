/*
 * Exceptional result for a cancelled continuation. A null cause is replaced by a
 * CancellationException naming the task item. An atomic field updater is exposed for the volatile
 * resumed field, which starts at 0.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class ResumableContinuation extends ExceptionalResult {
    private volatile int _resumed$volatile;
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumableContinuation.class, "_resumed$volatile");

    public ResumableContinuation(TaskItem taskItem, Throwable cause, boolean handled) {
        super(handled, cause == null ? new CancellationException(
                "Continuation " + taskItem + " was cancelled normally") : cause);
        this._resumed$volatile = 0;
    }
}
