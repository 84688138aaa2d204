package unnamed;

import java.util.concurrent.Future;

/**
 * Work run when something finished (a library internal). Kind 17: a billing reconnection
 * finished, and the client's listener gets the result. Kind 19: a background load finished, and
 * its result (or failure) goes on to the holder's future.
 */
public final class qc4 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public qc4(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            ou client = (ou) ((ResultHolder) owner).secondary;
            if (client.A != null) {
                client.A.d((su) argument);
            }
            return;
        }
        FutureHolder holder = (FutureHolder) owner;
        try {
            holder.future.set(((Future) argument).get());
        } catch (Exception e) {
            holder.future.setException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
