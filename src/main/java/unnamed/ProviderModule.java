/*
 * Provider whose kind, fixed at construction, picks a recipe that reads one or both of an
 * InjectRef and a ProviderRef and combines the results into a service object. Kinds 0 to 12 use
 * the numbered cases, and kinds 3 to 10 all build the same PairItem. Every other value, including
 * negatives, builds storage through StorageFactory. The two constructors fill the same fields and
 * differ only in parameter order.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderModule implements Provider2 {
    public final int kind;
    public final InjectRef firstProvider;
    public final ProviderRef secondProvider;

    /**
     * Both constructors set identical fields. Only the argument order and static types differ,
     * which lets callers pass the refs in either order.
     */
    public ProviderModule(InjectRef cronetExperimentalProvider, ProviderRef httpEngineProvider, int kind) {
        this.kind = kind;
        this.firstProvider = cronetExperimentalProvider;
        this.secondProvider = httpEngineProvider;
    }

    public ProviderModule(ProviderRef disabledCacheProvider, InjectRef oneTimeSilentTokenModelProvider, int kind) {
        this.kind = kind;
        this.secondProvider = disabledCacheProvider;
        this.firstProvider = oneTimeSilentTokenModelProvider;
    }

    /**
     * Recipe for kind 11: the source comes from the first ref and the config from the second.
     */
    public CompositeHelper createHelper() {
        HelperSource helperSource = (HelperSource) this.firstProvider.get();
        HelperConfig helperConfig = (HelperConfig) this.secondProvider.get();
        return new CompositeHelper(helperSource, helperConfig);
    }

    @Override
    public final Object get() {
        int i = this.kind;
        InjectRef injectRef = this.firstProvider;
        ProviderRef providerRef = this.secondProvider;
        switch (i) {
            case 0:
                // Kind 0 requires the second ref to be an AppContextProvider; any other
                // ProviderRef throws ClassCastException.
                Context context = ((AppContextProvider) providerRef).getContext();
                ConfigDependency configDependency = (ConfigDependency) injectRef.get();
                return new ContextConfigService(context, configDependency);
            case 1:
                // The second ref is read first here, so its provider runs before the first one.
                PrimaryDependency primaryDependency = (PrimaryDependency) providerRef.get();
                SecondaryDependency secondaryDependency = (SecondaryDependency) injectRef.get();
                return new DependencyPair(primaryDependency, secondaryDependency);
            case 2:
                Context context2 = (Context) providerRef.get();
                SafeBrowsingReporter reporter = (SafeBrowsingReporter) injectRef.get();
                return new ReporterService(context2, reporter);
            case 3:
                // Kinds 3 to 10 each pair a TaskClient with an Executor. Any difference between
                // them comes only from which refs were wired in.
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 4:
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 5:
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 6:
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 7:
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 8:
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 9:
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 10:
                return new PairItem((TaskClient) injectRef.get(), (Executor) providerRef.get());
            case 11:
                return createHelper();
            case 12:
                ListenableFuture future = (ListenableFuture) injectRef.get();
                // Kind 12 always pairs the future with the shared DirectExecutor INSTANCE and the
                // scheduled service, and the leading 0 goes to the wrapper unchanged.
                ExecutorHandle executorHandle = DirectExecutor.INSTANCE;
                BitmapUtils.requireNonNull(executorHandle);
                ScheduledExecutorService service = (ScheduledExecutorService) providerRef.get();
                return new ScheduledFutureWrapper(0, future, executorHandle, service);
            default:
                // Reached by any kind outside 0 to 12.
                return StorageFactory.create((Context) providerRef.get(), (Storage) injectRef.get());
        }
    }
}
