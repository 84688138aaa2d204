package unnamed;

import android.content.Context;

/**
 * Builds a signal client for a context (a library internal); clientProvider hands it out.
 */
public class SignalComponent {
    public final InjectRef clientProvider;

    public SignalComponent(Logger3 logger, Context context, SignalOptions options) {
        final SignalClient client = new SignalClient();
        final SignalCache cache = new SignalCache();
        client.cacheProvider = () -> cache;
        this.clientProvider = () -> client;
    }
}
