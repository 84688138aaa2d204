package unnamed;

import android.content.Context;

/**
 * Loads an ad request off the caller's thread; kind says how (9: with an {@link AdLoader}, see
 * {@link MultiHandler#dispatchRequest}).
 */
public final class LoadTask implements Runnable {
    public final Context context;
    public final AdRequestInfo request;
    public final LoadCallback callback;
    public final int kind;
    public final boolean flag;

    public LoadTask(Context context, AdRequestInfo request, LoadCallback callback, int kind, boolean flag) {
        this.context = context;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                new AdLoader(0, context, request.extras).load(callback);
                return;
            default:
                return;
        }
    }
}
