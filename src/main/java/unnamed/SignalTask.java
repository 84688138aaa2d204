package unnamed;

import android.content.Context;

/**
 * Turns a signal generator into the signal string for a context (a library internal). Kind 15 is
 * the plain signal: the generator's text.
 */
public final class SignalTask {
    public final int kind;
    public final SignalClient client;
    public final Context context;

    public SignalTask(int kind, SignalClient client, Context context) {
        this.kind = kind;
        this.client = client;
        this.context = context;
    }

    public String apply(Object generator) {
        client.lastSignalTime = System.currentTimeMillis();
        return String.valueOf(generator);
    }
}
