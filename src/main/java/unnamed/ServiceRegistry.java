/*
 * Lazily creates one process-wide registry that holds a single-thread executor, a clock object and
 * a provider for a ConsentManager.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide services: the consent provider, the executor consent requests run on and the
 * clock.
 */
public final class ServiceRegistry {
    public static ServiceRegistry instance;
    public static ServiceRegistry INSTANCE;

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Object clock = new Object();
    public final LazyProvider consentProvider;

    private ServiceRegistry() {
        final ServiceRegistry registry = this;
        // The provider's create method builds the ConsentManager and passes this registry to it.
        consentProvider = new LazyProvider() {
            @Override
            protected Object create() {
                return new ConsentManager(registry);
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls make only one instance. The context is not used,
     * and afterwards both static fields refer to the same object.
     */
    public static synchronized ServiceRegistry get(Context context) {
        if (instance == null) {
            instance = new ServiceRegistry();
            INSTANCE = instance;
        }
        return instance;
    }
}
