/*
 * Dependency provider with two recipes chosen by the constructor. Kind 0 returns one of two
 * ServiceBinding providers depending on a ConfigFlags instance. Kind 1 builds a BackgroundClient
 * from an application Context and an ExecutorService. The same fields carry different meanings per
 * kind: secondProvider is an InjectRef for kind 0 and an InstanceHolder for kind 1, and get casts
 * each field to match.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ProviderFactory2 implements Provider2 {
    public final int kind;
    public final InjectRef firstProvider;
    /**
     * Declared as Object because its type differs by kind.
     */
    public final Object secondProvider;
    public final InstanceHolder contextProvider;

    public ProviderFactory2(InjectRef enabledProvider, InjectRef disabledProvider, InstanceHolder flagsProvider) {
        this.kind = 0;
        this.firstProvider = enabledProvider;
        this.secondProvider = disabledProvider;
        this.contextProvider = flagsProvider;
    }

    public ProviderFactory2(InstanceHolder appContextProvider, InjectRef loadHelperProvider, InstanceHolder executorServiceProvider) {
        this.kind = 1;
        this.contextProvider = appContextProvider;
        this.firstProvider = loadHelperProvider;
        this.secondProvider = executorServiceProvider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.secondProvider;
        InjectRef injectRef = this.firstProvider;
        InstanceHolder busTransportProvider = this.contextProvider;
        switch (i) {
            case 0:
                InjectRef otherRef = (InjectRef) obj;
                // Both refs are wrapped, but get is called on only one of them, chosen by the
                // flag.
                LazyRef firstLazy = InjectRef.lazy(injectRef);
                LazyRef secondLazy = InjectRef.lazy(otherRef);
                // The flag decides which of the two implementations is handed out.
                ServiceBinding selected;
                if (((ConfigFlags) busTransportProvider.instance).isEnabled()) {
                    selected = (ServiceBinding) firstLazy.get();
                } else {
                    selected = (ServiceBinding) secondLazy.get();
                }
                BitmapUtils.requireNonNull(selected);
                return selected;
            default:
                Context appContext = (Context) busTransportProvider.instance;
                LoadHelper loadHelper = (LoadHelper) injectRef.get();
                ExecutorService executorService = (ExecutorService) ((InstanceHolder) obj).instance;
                // Every call builds a new BackgroundClient with the DEFAULT_CONFIG constant.
                return new BackgroundClient(appContext, executorService, BackgroundClient.DEFAULT_CONFIG);
        }
    }
}
