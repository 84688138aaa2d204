package unnamed;

import android.content.Context;

/**
 * How a byte stream is opened: its name, flags and context.
 */
public final class StreamConfig {
    public final Context context;
    public final String name;
    public final int flags;

    public StreamConfig(Context context, String name, int flags) {
        this.context = context;
        this.name = name;
        this.flags = flags;
    }
}
