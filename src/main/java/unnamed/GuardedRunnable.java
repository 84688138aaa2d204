/*
 * Wraps a Runnable so that a failure in it is logged instead of thrown. Kind 0 catches any
 * Exception and logs it through LogHelper under the "Executor" tag. Every other kind catches only
 * RuntimeException and logs it with Android's Log under "ServiceConnMgrImpl". An Error is caught
 * by neither branch and still propagates.
 */
package unnamed;

import android.util.Log;

public final class GuardedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    public GuardedRunnable(Runnable runnable, int kind) {
        this.kind = kind;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Runnable runnable = this.task;
        switch (kind) {
            case 0:
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    LogHelper.error("Executor", "Background execution failure.", e);
                    return;
                }
            default:
                try {
                    runnable.run();
                    return;
                } catch (RuntimeException e) {
                    Log.e("ServiceConnMgrImpl", "error caused by ", e);
                    return;
                }
        }
    }
}
