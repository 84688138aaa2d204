package unnamed;

import android.content.Context;

/**
 * A media source factory bound to a context.
 */
public final class BoundFactory {
    public final Context context;
    public final MediaSourceFactory factory;

    public BoundFactory(Context context, MediaSourceFactory factory) {
        this.context = context;
        this.factory = factory;
    }
}
