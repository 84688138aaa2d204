package unnamed;

import android.util.Log;

/**
 * Creates the player's renderers for its owner screen; also reports malformed media data.
 */
public class RendererFactory {

    public final int kind;
    public final Object owner;

    public RendererFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public RendererFactory(int kind) {
        this(kind, null);
    }

    /** Logs data that ends before its declared length. */
    public static void reportTruncated(int position, int limit) {
        Log.w("RendererFactory", "truncated data at " + position + " of " + limit);
    }

    /** Throws: the data is malformed. */
    public static void fail(Object source, String message) {
        throw new IllegalStateException(message + (source == null ? "" : " (" + source + ")"));
    }
}
