package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver that passes events to its host's controller while its options are active.
 */
public class CallbackRegistry extends BroadcastReceiver {
    public final Options options = new Options();
    public final Host host;

    public CallbackRegistry(Host host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Whether events are forwarded. */
    public static final class Options {
        public boolean active;
    }

    /** Owns the controller events go to. */
    public static final class Host {
        public final Controller controller;

        public Host(Controller controller) {
            this.controller = controller;
        }
    }

    /** Handles an event code. */
    public interface Controller {
        void handleEvent(int event, boolean fromUser);
    }
}
