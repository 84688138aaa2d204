/*
 * Delivers one progress update, a value and a flag, as a Runnable. Kind 0 treats target as a
 * ProgressDispatcher and calls its receiver; any other kind treats target as the ProgressReceiver
 * itself.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {

    public final Object target;

    public final int kind;

    public final long value;
    public final boolean flag;

    public DispatchRunnable2(Object target, boolean z, long j, int num) {

        this.kind = num;
        this.target = target;
        this.flag = z;
        this.value = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ProgressDispatcher) this.target).receiver.onProgress( this.value,  this.flag);
                return;
            default:
                ((ProgressReceiver) this.target).onProgress( this.value, flag);
                return;
        }

    }

}
