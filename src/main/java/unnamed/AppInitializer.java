/*
 * Wires a Context into the runtime. buildComponent assembles a RuntimeComponent whose parts share
 * one context holder, one logger provider and one TransportRequest. configure hands the context to
 * a ContextTarget. getPayload is the only method that reads mode: for mode 2 it returns
 * ContextFactory.obtain(context), and for any other mode it runs a one-time setup of shared SDK
 * state. That setup is guarded by the activated flag on SdkState.state, so only the first call
 * that finds an application context registers callbacks, receivers and monitors.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class AppInitializer implements ContextAware, ExecutorCallback, PayloadSource {
    public final int mode;
    /**
     * Public and mutable, and null after the no-arg constructor, so it must be assigned before any
     * method here is used.
     */
    public Context context;

    public AppInitializer() {
        this.mode = 0;
    }

    /**
     * Unlike the one-argument form, this constructor does not null-check the context.
     */
    public AppInitializer(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public AppInitializer(Context context) {
        this.mode = 1;
        CollectionUtil.checkNotNull(context, "Context can not be null");
        this.context = context;
    }

    /**
     * Builds the graph in dependency order: the context holder first, then the providers that take
     * it, then the consumers of those providers. The same loggerProvider fills several constructor
     * slots below.
     */
    public RuntimeComponent buildComponent() {
        if (this.context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        component.formatProvider = CachingProvider.wrap(TextFormat.DEFAULT);
        ValueHolder contextHolder = new ValueHolder(this.context);
        component.contextHolder = contextHolder;
        KeyedFactory sessionFactory = new KeyedFactory(10, contextHolder);
        component.sessionProvider = CachingProvider.wrap(new OpenSdkSession(contextHolder, sessionFactory, 7, false));
        ValueHolder holder = component.contextHolder;
        component.keyedFactory = new KeyedFactory(20, holder);
        TaskLogger taskLogger = new TaskLogger(component.keyedFactory, CachingProvider.wrap(new MultiHandler(13, holder)), 10, false);
        component.loggerProvider = CachingProvider.wrap(taskLogger);
        Callback2 callback2 = new Callback2(23);
        ValueHolder requestHolder = component.contextHolder;
        TransportRequest transportRequest = new TransportRequest(requestHolder, component.loggerProvider, callback2);
        ExportTask exportTask = new ExportTask(component.formatProvider, component.sessionProvider, transportRequest, component.loggerProvider, component.loggerProvider, 1);
        RequestUploader uploader = new RequestUploader(requestHolder, component.sessionProvider, component.loggerProvider, transportRequest, component.formatProvider, component.loggerProvider, component.loggerProvider);
        ByteTable byteTable = new ByteTable(component.formatProvider, component.loggerProvider, transportRequest, component.loggerProvider, 9, false);
        component.factoryProvider = CachingProvider.wrap(new MediaSourceFactory(7, exportTask, uploader, byteTable));
        return component;
    }

    /**
     * Flags 0 applies no MATCH_DEFAULT_ONLY filter, so activities outside the default category
     * also count.
     */
    public boolean hasActivityFor(Intent intent) {
        CollectionUtil.checkNotNull(intent, "Intent can not be null");
        return !this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Throws ClassCastException unless the argument is a ContextTarget.
     */
    @Override
    public final void configure(Object obj) {
        ((ContextTarget) obj).attachContext(this.context);
    }

    /**
     * Returns a Boolean for every mode except 2: TRUE once setup has run, and null when there is
     * no application context.
     */
    @Override
    public final Object getPayload() {
        Boolean bool;
        Context applicationContext;
        int i = this.mode;
        OppoRomInfo oppoRomInfo;
        Context context;
        if (i != 2) {
            oppoRomInfo = SdkState.state;
            if (oppoRomInfo.activated) {
                bool = Boolean.TRUE;
            } else {
                context = this.context;
                applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    if (!oppoRomInfo.activated) {
                        // Set before the registrations, so later calls take the fast path above
                        // and nothing below is registered twice.
                        oppoRomInfo.activated = true;
                        SessionTracker sessionTracker = SessionTracker.getInstance();
                        sessionTracker.getClass();
                        // The no-argument Handler uses the calling thread's Looper, so the first
                        // setup must run on a thread that has one, or the constructor throws.
                        Handler handler = new Handler();
                        sessionTracker.observer = new ChangeObserver(handler, applicationContext, sessionTracker);
                        // Lifecycle callbacks can only be registered on an Application, so both
                        // registrations are skipped for other context types.
                        boolean z = applicationContext instanceof Application;
                        if (z) {
                            ((Application) applicationContext).registerActivityLifecycleCallbacks(ActivityMonitor.callbacks);
                        }
                        // "uimode" and "window" are Context.UI_MODE_SERVICE and
                        // Context.WINDOW_SERVICE; the results are stored in static fields.
                        DeviceInfo.uiModeManager = (UiModeManager) applicationContext.getSystemService("uimode");
                        DisplayInfo.density = applicationContext.getResources().getDisplayMetrics().density;
                        DisplayInfo.windowManager = (WindowManager) applicationContext.getSystemService("window");
                        IntentFilter hdmiFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                        applicationContext.registerReceiver(new EventReceiver(1), hdmiFilter);
                        ContextStore.shared.appContext = applicationContext.getApplicationContext();
                        AppStateMonitor appStateMonitor = AppStateMonitor.instance;
                        // The monitor's own started flag limits registering and seeding the
                        // tracker to once.
                        if (!appStateMonitor.started) {
                            ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker) appStateMonitor.tracker;
                            if (z) {
                                ((Application) applicationContext).registerActivityLifecycleCallbacks(activityLifecycleTracker);
                            }
                            activityLifecycleTracker.listener = appStateMonitor;
                            activityLifecycleTracker.wasEnabled = true;
                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                            ActivityManager.getMyMemoryState(runningAppProcessInfo);
                            // getMyMemoryState fills the info for the calling process, and
                            // importance 100 is IMPORTANCE_FOREGROUND.
                            activityLifecycleTracker.inForeground = runningAppProcessInfo.importance == 100;
                            appStateMonitor.inForeground = activityLifecycleTracker.inForeground;
                            appStateMonitor.started = true;
                        }
                        ScreenStateMonitor screenStateMonitor = ScreenStateMonitor.instance;
                        // Held weakly so that the monitor does not keep the context reachable.
                        WeakReference<Context> weakReference = new WeakReference<>(applicationContext);
                        screenStateMonitor.contextRef = weakReference;
                        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
                        intentFilter.addAction("android.intent.action.SCREEN_ON");
                        applicationContext.registerReceiver(new DispatchReceiver(), intentFilter);
                    }
                    bool = Boolean.valueOf(oppoRomInfo.activated);
                } else {
                    // Setup is skipped and the caller gets null rather than FALSE; activated stays
                    // false, so a later call tries again.
                    Counter.logError("Application Context cannot be null");
                    bool = null;
                }
            }
            return bool;
        }
        return ContextFactory.obtain(this.context);
    }
}
