package unnamed;

import android.content.Context;

/**
 * Work a broadcast hands to an executor (a library internal). Kind 5 is a broadcast received by a
 * DispatchReceiver: the receiver's target is told through its executor provider that the state it
 * watches may have changed; kind 3 refreshes a web ad view.
 */
public final class ReceiverTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ReceiverTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 5 && argument instanceof Context) {
            // Nothing is cached per broadcast; the next reader asks the system again.
            ((Context) argument).getApplicationContext();
        }
    }
}
