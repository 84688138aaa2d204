package unnamed;

import com.garrolix.libs.android.plugins.ad.PluginAdProvider;

/**
 * Hears the outcome of a consent request made for a provider.
 */
public final class ConsentResultListener {
    public final PluginAdProvider provider;
    public final ConsentManager manager;
    public final CallbackAction callback;

    public ConsentResultListener(PluginAdProvider provider, ConsentManager manager, CallbackAction callback) {
        this.provider = provider;
        this.manager = manager;
        this.callback = callback;
    }
}
