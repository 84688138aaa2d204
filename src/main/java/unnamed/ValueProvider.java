/*
 * Provides one of two values, depending on which constructor built the object. With kind 0, get
 * submits a CollectSignalsTask and returns its future. Any other kind returns a SignalsHolder
 * built by create from the four providers.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public final class ValueProvider implements Provider2 {
    public final int kind;
    public final ProviderRef primary;
    public final ClockProvider clock;
    public final ProviderRef contextProvider;
    public final ProviderRef valueProvider;

    /**
     * Sets kind 0, so get submits a signal-collection task.
     */
    public ValueProvider(ProviderRef value, ProviderRef contextProvider, ClockProvider clock2, ProviderRef value2) {
        this.kind = 0;
        this.primary = value;
        this.contextProvider = contextProvider;
        this.clock = clock2;
        this.valueProvider = value2;
    }

    /**
     * Sets kind 1, so get delegates to create.
     */
    public ValueProvider(InjectRef injectProvider, ClockProvider clockProvider, ContextRef contextRef, InjectRef injectProvider2) {
        this.kind = 1;
        this.primary = injectProvider;
        this.clock = clockProvider;
        this.contextProvider = contextRef;
        this.valueProvider = injectProvider2;
    }

    /**
     * Pulls one value from each provider and casts contextProvider to ContextRef, the type this
     * object's second constructor stores there.
     */
    public SignalsHolder create() {
        ProtoRequest request = (ProtoRequest) this.primary.get();
        ProgressHolder holder2 = this.clock.getHolder();
        Context context = ((ContextRef) this.contextProvider).getContext();
        ScheduleConfig config = (ScheduleConfig) this.valueProvider.get();
        return new SignalsHolder(request, holder2, context, config, 1);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                SignalCollector collector = (SignalCollector) this.primary.get();
                Context context = ((ContextRef) this.contextProvider).getContext();
                ProgressHolder holder = this.clock.getHolder();
                // A timestamp in milliseconds, compared below with System.currentTimeMillis.
                long timestamp = (Long) this.valueProvider.get();
                TaskExecutor executor = TaskExecutors.DEFAULT;
                Provisions.checkNotNull(executor);
                ConfigFlag versionFlag = ConfigFlags.TARGET_VERSION;
                FlagRegistry flags = FlagRegistry.INSTANCE;
                int targetVersion = (Integer) flags.reader.get(versionFlag);
                ListenableFuture future;
                // break check jumps past the age test to the task in mode 0. Mode 1 needs a
                // version match (or target -1) and an age below the limit. Example: target 5,
                // request version "5", age 1000 ms, limit 3000 gives mode 1. An age of 5000, or a
                // request version of "4", gives mode 0.
                check: {
                    // a target of -1 skips the version comparison
                    if (targetVersion != -1) {
                        RequestInfo request = holder.request;
                        if (!Integer.toString(targetVersion).equals(RequestInfoUtils.asString(RequestInfoUtils.extract(request)))) {
                            break check;
                        }
                    }
                    // This clock is only null-checked, and the age itself uses system time.
                    ServiceRegistry.INSTANCE.clock.getClass();
                    long age = System.currentTimeMillis() - timestamp;
                    ConfigFlag maxAgeFlag = ConfigFlags.MAX_AGE_MILLIS;
                    // A timestamp in the future gives a negative age, which is always below the
                    // limit and so leads to mode 1.
                    if (age < ((Integer) flags.reader.get(maxAgeFlag)).intValue()) {
                        future = executor.submit(new CollectSignalsTask(collector, context, 1));
                        Provisions.checkNotNull(future);
                        return future;
                    }
                }
                future = executor.submit(new CollectSignalsTask(collector, context, 0));
                Provisions.checkNotNull(future);
                return future;
            }
            default:
                // Every kind other than 0 ends up here.
                return this.create();
        }
    }
}
