package unnamed;

import android.content.Context;

/**
 * A context handed to a mediation adapter.
 */
public final class ContextHandle {
    public final Context context;

    public ContextHandle(Context context) {
        this.context = context;
    }
}
