package unnamed;

import android.content.Context;

/**
 * Collects ad signals of a context.
 */
public interface SignalCollector {
    Object collect(Context context, boolean cached);
}
