/*
 * Supplies one of two service objects from nineteen dependency handles, choosing by which
 * constructor built it. The first constructor records mode 0, and get() then resolves the handles,
 * wraps five injection references, builds a StorageHolder and returns a new ServiceFactory; the
 * second records mode 1, and get() hands off to createInstance, which resolves handles into a new
 * ServiceImpl. Each get() call constructs a fresh object, so nothing is cached here. Fields are
 * declared with broad types, and each branch casts them to the concrete types its own constructor
 * received, so a field's meaning depends on the mode.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProvider implements Provider2 {

    // 0 builds a ServiceFactory in get(), 1 builds a ServiceImpl.
    public final int mode;
    /**
     * Declared as Provider2 because the two constructors pass different kinds here: an
     * ActivityHolder in mode 0 and a ClockProvider in mode 1.
     */
    public final Provider2 bindActivity;
    public final ProviderRef bindExecutor;
    public final ProviderRef bindPipeline;
    public final ProviderRef bindResolver;
    public final ProviderRef bindZone;
    public final ProviderRef bindSession;
    public final ProviderRef bindSource;
    public final InjectRef contextInject;
    public final InjectRef clientInject;
    public final InjectRef authInject;
    public final InjectRef storageInject;
    public final InjectRef cacheInject;
    public final ProviderRef bindStorage;
    public final ProviderRef bindRequest;
    public final ProviderRef bindVersion;
    public final ProviderRef bindContext;
    public final InjectRef mediaInject;
    public final ProviderRef bindPayload;
    public final ProviderRef bindIp;

    /**
     * Mode-0 constructor; several parameters are concrete holder types because get() later casts
     * the matching fields back to them, for example bindZone to SettingsHolder and bindStorage to
     * AppInfoHolder.
     */
    public ServiceProvider(
            ActivityHolder bindActivity,
            InjectRef bindExecutor,
            ProviderHolder bindPipeline,
            Provider2 bindResolver,
            SettingsHolder bindZone,
            ProviderRef bindSession,
            SupplierAdapter bindSource,
            InjectRef contextInject,
            InjectRef clientInject,
            InjectRef authInject,
            InjectRef storageInject,
            InjectRef cacheInject,
            AppInfoHolder bindStorage,
            InjectRef bindRequest,
            VersionHolder bindVersion,
            ContextRef bindContext,
            InjectRef mediaInject,
            InjectRef bindPayload,
            InjectRef bindIp
    ) {
        this.mode = 0;
        this.bindActivity = bindActivity;
        this.bindExecutor = bindExecutor;
        this.bindPipeline = bindPipeline;
        this.bindResolver = bindResolver;
        this.bindZone = bindZone;
        this.bindSession = bindSession;
        this.bindSource = bindSource;
        this.contextInject = contextInject;
        this.clientInject = clientInject;
        this.authInject = authInject;
        this.storageInject = storageInject;
        this.cacheInject = cacheInject;
        this.bindStorage = bindStorage;
        this.bindRequest = bindRequest;
        this.bindVersion = bindVersion;
        this.bindContext = bindContext;
        this.mediaInject = mediaInject;
        this.bindPayload = bindPayload;
        this.bindIp = bindIp;
    }

    /**
     * Mode-1 constructor; its parameter order differs from the first constructor and from the
     * field order, so callers must match arguments to this list by position, for example the
     * seventh argument becomes bindActivity.
     */
    public ServiceProvider(
            InjectRef contextInject,
            ProviderRef bindExecutor,
            ProviderRef bindSession,
            ProviderRef bindSource,
            ProviderRef bindRequest,
            InjectRef clientInject,
            ClockProvider bindActivity,
            InjectRef authInject,
            InjectRef storageInject,
            ProviderRef bindVersion,
            ProviderRef bindContext,
            ProviderRef bindIp,
            ProviderRef bindPipeline,
            InjectRef cacheInject,
            ProviderRef bindResolver,
            ProviderRef bindZone,
            InjectRef mediaInject,
            ProviderRef bindPayload,
            ProviderRef bindStorage
    ) {
        this.mode = 1;
        this.contextInject = contextInject;
        this.bindExecutor = bindExecutor;
        this.bindSession = bindSession;
        this.bindSource = bindSource;
        this.bindRequest = bindRequest;
        this.clientInject = clientInject;
        this.bindActivity = bindActivity;
        this.authInject = authInject;
        this.storageInject = storageInject;
        this.bindVersion = bindVersion;
        this.bindContext = bindContext;
        this.bindIp = bindIp;
        this.bindPipeline = bindPipeline;
        this.cacheInject = cacheInject;
        this.bindResolver = bindResolver;
        this.bindZone = bindZone;
        this.mediaInject = mediaInject;
        this.bindPayload = bindPayload;
        this.bindStorage = bindStorage;
    }

    /**
     * Precondition: the fields hold the objects the mode-1 constructor received; casts such as
     * bindSource to VersionHolder and bindRequest to TokenHolder throw ClassCastException when the
     * runtime objects lack those types.
     */
    public ServiceImpl createInstance() {
        Context context =
                (Context) this.contextInject.get();
        ConfigHolder config =
                (ConfigHolder) this.bindExecutor.get();
        ProtoRequest protoRequest =
                (ProtoRequest) this.bindSession.get();
        AdVersion adVersion =
                ((VersionHolder) this.bindSource).get();
        KeyMaterial material =
                ((TokenHolder) this.bindRequest).material;
        // The result holder comes from a static factory on TokenHolder rather than from any of the
        // stored handles.
        ResultHolder result = TokenHolder.create();
        ClientHolder client = (ClientHolder) this.clientInject.get();
        // Like the result holder, the logger comes from static state instead of a handle, and is
        // passed to Preconditions2.checkNotNull before use.
        Logger3 logger = LogHolder.logger;
        Preconditions2.checkNotNull(logger);
        ProgressHolder progress =
                ((ClockProvider) this.bindActivity).get();
        AuthManager authManager = (AuthManager) this.authInject.get();
        StorageManager storageManager =
                ((StorageManager) this.storageInject.get());
        ScheduledExecutorService scheduler = (ScheduledExecutorService) this.bindVersion.get();
        FileManager fileManager =
                ((FileManager) this.bindContext.get());
        ListHolder listHolder = (ListHolder) this.bindIp.get();
        ZoneHolder zoneHolder = (ZoneHolder) this.bindPipeline.get();
        CacheManager cacheManager = (CacheManager) this.cacheInject.get();
        EventBus eventBus = (EventBus) this.bindResolver.get();
        JobRunner jobRunner = (JobRunner) this.bindZone.get();
        DataHolder dataHolder = (DataHolder) this.mediaInject.get();
        RequestQueue requestQueue =
                ((RequestQueue) this.bindPayload.get());
        ExtraHolder extraHolder = ((ExtraHolder) this.bindStorage.get());
        // Argument order must match ServiceImpl's constructor; the local names give the mapping,
        // which differs from the order of the fields that produced them.
        return new ServiceImpl(
                context,
                config,
                protoRequest,
                adVersion,
                result,
                client,
                logger,
                progress,
                authManager,
                storageManager,
                scheduler,
                fileManager,
                listHolder,
                zoneHolder,
                cacheManager,
                eventBus,
                jobRunner,
                dataHolder,
                requestQueue,
                extraHolder
        );
    }

    @Override
    public final Object get() {
        // Only 0 selects the factory branch; the only other value the constructors set is 1, which
        // falls to createInstance.
        switch (this.mode) {
            case 0: {
                ActivityImpl activityImpl =
                        ((ActivityHolder) this.bindActivity).get();
                Executor executor =
                        (Executor) this.bindExecutor.get();
                PipelineImpl pipeline =
                        ((ProviderHolder) this.bindPipeline).get();
                ResolverImpl resolver =
                        (ResolverImpl) ((Provider2) this.bindResolver).get();
                ZoneImpl zone = ((SettingsHolder) this.bindZone).get();
                SessionImpl session = (SessionImpl) this.bindSession.get();
                // Options are read straight from the adapter's source instance rather than through
                // a get() call, then passed to Preconditions2.checkNotNull.
                ServiceOptions options =
                        (ServiceOptions) ((SupplierAdapter) this.bindSource).source.instance;
                Preconditions2.checkNotNull(options);
                // These five references are wrapped with InjectRef.wrap instead of resolved, so
                // ServiceFactory receives Injected handles rather than the objects themselves.
                Injected lazyContext = InjectRef.wrap(this.contextInject);
                Injected lazyClient = InjectRef.wrap(this.clientInject);
                Injected lazyAuth = InjectRef.wrap(this.authInject);
                Injected lazyStorage = InjectRef.wrap(this.storageInject);
                Injected lazyCache = InjectRef.wrap(this.cacheInject);
                // bindStorage is not resolved; its context reference and the package name of its
                // info holder's current entry build a new StorageHolder on every call.
                AppInfoHolder appInfo =
                        ((AppInfoHolder) this.bindStorage);
                Context appContext = ((ContextRef) appInfo.contextRef).get();
                String packageName = appInfo.infoHolder.current().packageName;
                StorageHolder storage = new StorageHolder(appContext, packageName);
                ProtoRequest protoRequest =
                        (ProtoRequest) this.bindRequest.get();
                AdVersion adVersion =
                        ((VersionHolder) this.bindVersion).get();
                Context context =
                        ((ContextRef) this.bindContext).get();
                MediaHolder media =
                        ((MediaHolder) this.mediaInject.get());
                // Stored as ProviderRef but cast to InjectRef here, matching the InjectRef
                // parameter the mode-0 constructor takes for bindPayload.
                PayloadHolder payload = (PayloadHolder) ((InjectRef) this.bindPayload).get();
                IpHolder ip =
                        (IpHolder) this.bindIp.get();
                return new ServiceFactory(
                        activityImpl,
                        executor,
                        pipeline,
                        resolver,
                        zone,
                        session,
                        options,
                        lazyContext,
                        lazyClient,
                        lazyAuth,
                        lazyStorage,
                        lazyCache,
                        storage,
                        protoRequest,
                        adVersion,
                        context,
                        media,
                        payload
                );
            }
            default:
                return createInstance();
        }
    }
}
