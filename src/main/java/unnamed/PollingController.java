/*
 * State holder for polling: it keeps a context and a ContextCallback(context, 0) scheduler, while
 * the flag, delay, handler, binding and attempt count start at their defaults.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class PollingController {
    public boolean active;
    public long delayMs;
    public final Context context;
    public Handler handler;
    public NetworkCallback scheduler;
    public ViewBinding binding;
    public int attempts;

    public PollingController(Context context) {
        this.context = context;
        this.scheduler = new ContextCallback(context, 0);
    }
}
