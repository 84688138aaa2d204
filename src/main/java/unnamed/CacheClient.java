/*
 * A cache-service client that holds the context, looper, connection callbacks, failure listener
 * and kind it was built with.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * The client of the cache service.
 */
public final class CacheClient extends HostComponent {
    public final Context context;
    public final Looper looper;
    public final ActivityAction connectionCallbacks;
    public final int kind;

    public CacheClient(Context context, Looper looper, ActivityAction connectionCallbacks, MultiTypeHolder failureListener, int kind) {
        this.context = context;
        this.looper = looper;
        this.connectionCallbacks = connectionCallbacks;
        // failureListener is a field declared in HostComponent and is set here.
        this.failureListener = failureListener;
        this.kind = kind;
    }

    /**
     * Whether the service takes the extended fetch call.
     */
    public boolean supportsExtendedCall() {
        // Returns false for every instance, whatever its kind or connection.
        return false;
    }
}
