package unnamed;

import android.content.Context;

/**
 * Buffers pings that could not be sent, in the database of its context.
 */
public final class PingStore {
    public final Context context;

    public PingStore(Context context) {
        this.context = context;
    }
}
