/*
 * A provider with two modes chosen by the constructor. Mode 0 reports priority 4 and returns an
 * already completed future holding a ProgressSnapshot of the holder, the current time and the
 * timeout. Mode 1 reports the wrapped provider's priority and loads its future with an optional
 * timeout and a fallback for any Throwable. source and inner are Objects cast per mode.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutFutureSupplier implements ProviderInterface {
    public final Object source;
    public final Object inner;
    public final long timeoutMillis;
    public final int mode;

    public TimeoutFutureSupplier(Clock2 clock, ProgressHolder progressHolder, long timeoutMillis) {
        this.mode = 0;
        this.source = clock;
        this.inner = progressHolder;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final int getPriority() {
        switch (mode) {
            case 0:
                return 4;
            default:
                return ((ProviderInterface) source).getPriority();
        }
    }

    @Override
    public final ListenableFuture load() {
        switch (mode) {
            case 0:
                return FutureUtils.immediate(new ProgressSnapshot((ProgressHolder) inner, System.currentTimeMillis(), timeoutMillis));
            default:
                ListenableFuture future = ((ProviderInterface) source).load();
                ScheduledExecutorService executor = (ScheduledExecutorService) inner;
                // When the flag from AppSettings is on, the same timeoutMillis is read as
                // microseconds: 500 means 500 µs, not 500 ms.
                TimeUnit timeUnit = (Boolean) AppSettings.INSTANCE.flagStore.getValue(FlagKeys.timeoutFlag)
                        ? TimeUnit.MICROSECONDS : TimeUnit.MILLISECONDS;
                // A zero or negative timeout leaves the future without a timeout wrapper; the
                // fallback is still attached.
                if (timeoutMillis > 0) {
                    future = FutureUtils.withTimeout(future, timeoutMillis, timeUnit, executor);
                }
                return FutureUtils.withFallback(future, Throwable.class, new FallbackFunction(8, this), DirectExecutor.INSTANCE);
        }
    }

    public TimeoutFutureSupplier(ProviderInterface provider, long timeoutMillis, ScheduledExecutorService executor) {
        this.mode = 1;
        this.source = provider;
        this.timeoutMillis = timeoutMillis;
        this.inner = executor;
    }
}
