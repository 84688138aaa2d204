/*
 * Provider whose create builds one of two services, chosen by which constructor was used. The
 * first constructor sets mode 0, and create returns an AdLoaderService. The second sets mode 1,
 * and create returns a RenderService. Both constructors fill the same twelve provider fields, but
 * what each field holds depends on the mode, so the names do not describe the contents. Either
 * path calls create on all eight InjectRef fields and also passes the shared logger through
 * Preconditions2.checkNotNull.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Provider2 {
    public final InjectRef eighthProvider;
    public final InjectRef fifthProvider;
    public final InjectRef firstProvider;
    public final ProviderRef contextProvider;
    public final InjectRef secondProvider;
    public final InjectRef seventhProvider;
    public final InjectRef sixthProvider;
    public final ProviderRef settingsProvider;
    public final Provider2 moduleProvider;
    public final ProviderRef schedulerProvider;
    public final InjectRef thirdProvider;
    /**
     * 0 selects AdLoaderService; any other value builds a RenderService.
     */
    public final int mode;
    public final InjectRef fourthProvider;

    public ServiceFactory(InstanceProvider contextProvider, ContextRef settingsProvider, InjectRef firstProvider,
                          InjectRef secondProvider, InjectRef thirdProvider, InjectRef fourthProvider,
                          InjectRef fifthProvider, ClientInfoRef schedulerProvider, SignalsRef moduleProvider,
                          InjectRef sixthProvider, InjectRef seventhProvider, InjectRef eighthProvider) {
        // Mode 0 layout: contextProvider holds the module instance and settingsProvider the
        // context. First to eighth hold the request, tracker, executor, context state, settings,
        // config, background executor and signal generator. schedulerProvider holds client info
        // and moduleProvider the signals.
        this.mode = 0;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.schedulerProvider = schedulerProvider;
        this.moduleProvider = moduleProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    /**
     * Expects contextProvider to be a ContextRef and moduleProvider an EventsRef; the casts throw
     * ClassCastException otherwise.
     */
    public RenderService createRenderService() {
        Context context = ((ContextRef) contextProvider).getContext();
        TaskWrapper taskWrapper = (TaskWrapper) firstProvider.create();
        RequestBuilder requestBuilder = (RequestBuilder) secondProvider.create();
        CacheManager cacheManager = (CacheManager) thirdProvider.create();
        ThreadPolicy threadPolicy = (ThreadPolicy) fourthProvider.create();
        RequestSettings requestSettings = (RequestSettings) settingsProvider.create();
        EventReporter eventReporter = (EventReporter) fifthProvider.create();
        Logger3 logger32 = LogHolder.LOGGER;
        Preconditions2.checkNotNull(logger32);
        ScheduledExecutorService service = (ScheduledExecutorService) schedulerProvider.create();
        RenderPolicy renderPolicy = (RenderPolicy) sixthProvider.create();
        EventSink2 eventSink = (EventSink2) seventhProvider.create();
        EventLog eventLog = ((EventsRef) moduleProvider).getEvents();
        DebugSettings debugSettings = (DebugSettings) eighthProvider.create();
        return new RenderService(
                context, taskWrapper, requestBuilder, cacheManager, threadPolicy, requestSettings, eventReporter, logger32, service, renderPolicy, eventSink, eventLog,
                debugSettings);
    }

    @Override
    public final Object create() {
        switch (this.mode) {
            case 0:
                // Mode 0 reads the module through the instance field of InstanceProvider instead
                // of calling create.
                AdsModule module = (AdsModule) ((InstanceProvider) contextProvider).instance;
                Context applicationContext = ((ContextRef) settingsProvider).getContext();
                ProtoRequest protoRequest = (ProtoRequest) firstProvider.create();
                RequestTracker requestTracker = (RequestTracker) secondProvider.create();
                Logger3 logger3 = LogHolder.LOGGER;
                Preconditions2.checkNotNull(logger3);
                return new AdLoaderService(module, applicationContext, protoRequest, requestTracker, logger3, (ScheduledExecutorService) thirdProvider.create(), (ContextState) fourthProvider.create(), (RequestSettings) fifthProvider.create(), ((ClientInfoRef) schedulerProvider).getClientInfo(), ((SignalsRef) moduleProvider).getSignals(), (AdLoaderConfig) sixthProvider.create(), (BackgroundExecutor) seventhProvider.create(), (AppSignalGenerator) eighthProvider.create());
            default:
                return createRenderService();
        }
    }

    public ServiceFactory(ProviderRef contextProvider, InjectRef firstProvider,
                          InjectRef secondProvider, InjectRef thirdProvider,
                          InjectRef fourthProvider, ProviderRef settingsProvider, InjectRef fifthProvider,
                          ProviderRef schedulerProvider, InjectRef sixthProvider, InjectRef seventhProvider,
                          EventsRef moduleProvider, InjectRef eighthProvider) {
        // Mode 1 layout: contextProvider holds the context, and first to fifth hold the task
        // wrapper, request builder, cache manager, thread policy and event reporter.
        // settingsProvider holds request settings and schedulerProvider the executor. Sixth to
        // eighth hold render policy, event sink and debug settings, and moduleProvider the event
        // log.
        this.mode = 1;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.settingsProvider = settingsProvider;
        this.fifthProvider = fifthProvider;
        this.schedulerProvider = schedulerProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.moduleProvider = moduleProvider;
        this.eighthProvider = eighthProvider;
    }

}
