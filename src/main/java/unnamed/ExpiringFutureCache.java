/*
 * Wraps a delegate ProviderInterface and caches the future its fetch returns, keyed to a deadline
 * compared with SystemClock.elapsedRealtime(). The ASYNC_CACHE_MODE flag picks one of two paths.
 * In the plain path an absent or expired entry is simply replaced. In the async path the first
 * caller may schedule a RefreshTask given this cache, an empty cache is filled under a lock, and
 * an expired entry is replaced while, with SERVE_STALE_ON_EXPIRY set, the old future is still
 * returned, optionally after logging an event. cachedResult and refreshScheduled are shared
 * between callers and the scheduled task.
 */
package unnamed;

import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ExpiringFutureCache implements ProviderInterface {
    public final AtomicReference cachedResult = new AtomicReference();
    public final Clock2 clockSource;
    public final Executor executor;
    public final CacheEventLogger eventLogger;
    public final long refreshIntervalMs;
    public final AtomicReference refreshScheduled;
    public final ProviderInterface delegate;

    public ExpiringFutureCache(ProviderInterface delegate, long refreshIntervalMs, Clock2 clockSource, BackgroundTaskExecutor executor, CacheEventLogger eventLogger) {
        this.clockSource = clockSource;
        this.delegate = delegate;
        this.refreshIntervalMs = refreshIntervalMs;
        this.executor = executor;
        this.eventLogger = eventLogger;
        // Starts FALSE so exactly one caller can later win the getAndSet and schedule the refresh.
        this.refreshScheduled = new AtomicReference(Boolean.FALSE);
    }

    @Override // unnamed.ProviderInterface
    public final int getId() {
        return this.delegate.getId();
    }

    @Override // unnamed.ProviderInterface
    public final ListenableFuture fetch() {
        TimestampedFuture cached;
        FlagStore flagStore = FlagStore.instance;

        FlagKey asyncModeKey = FlagKeys.ASYNC_CACHE_MODE;
        Boolean asyncModeEnabled = (Boolean) flagStore.source.getValue(asyncModeKey);

        if (!asyncModeEnabled) {
            cached = (TimestampedFuture) this.cachedResult.get();
            if (cached != null) {
                long deadline = cached.deadline;
                // An entry whose deadline equals the current time still counts as fresh.
                if (deadline >= SystemClock.elapsedRealtime()) {
                    return cached.future;
                }
            }

            // Cache is null or expired, fetch new and update cache
            TimestampedFuture newCache = new TimestampedFuture(
                this.delegate.fetch(),
                this.refreshIntervalMs,
                this.clockSource);
            this.cachedResult.set(newCache);
            return newCache.future;
        }

        FlagKey periodicRefreshKey = FlagKeys.PERIODIC_REFRESH;
        Boolean periodicRefreshEnabled = (Boolean) flagStore.source.getValue(periodicRefreshKey);

        // getAndSet returns the old value, so only the call that flips FALSE to TRUE schedules;
        // with periodic refresh off, short-circuiting leaves the flag untouched.
        if (periodicRefreshEnabled && !((Boolean) this.refreshScheduled.getAndSet(Boolean.TRUE)).booleanValue()) {
            // Schedule refresh task with interval
            ScheduledThreadPoolExecutor scheduledExecutor = LogHolder.scheduler;
            RefreshTask runnable = new RefreshTask(this, 1);
            // With fixed delay and an interval of 60000 ms, the first run is 60 s from now and
            // each later run starts 60 s after the previous one ends.
            scheduledExecutor.scheduleWithFixedDelay(runnable, this.refreshIntervalMs, this.refreshIntervalMs, TimeUnit.MILLISECONDS);
        }

        // Return the cached future, or fetch and cache a new one if nothing is cached yet
        synchronized(this) {
            // The lock makes concurrent first callers agree: only the first sees null and calls
            // the delegate, the rest get the stored entry.
            cached = (TimestampedFuture) this.cachedResult.get();
            if (cached == null) {
                ListenableFuture freshFuture = this.delegate.fetch();
                TimestampedFuture newCachedFuture = new TimestampedFuture(
                    freshFuture,
                    this.refreshIntervalMs,
                    this.clockSource);
                this.cachedResult.set(newCachedFuture);
                return freshFuture;
            }
        }

        // If refresh is already scheduled, don't do anything
        if (((Boolean) this.refreshScheduled.get()).booleanValue()) {
            // Once a refresh has been scheduled, the entry is returned whatever its age; the
            // deadline is not checked on this path.
            return cached.future;
        }

        long deadline = cached.deadline;
        if (deadline >= SystemClock.elapsedRealtime()) {
            return cached.future;
        }

        // Captured before cachedResult is overwritten so the stale branch can still return it.
        ListenableFuture oldFuture = cached.future;
        ProviderInterface delegate = this.delegate;
        long refreshIntervalMs = this.refreshIntervalMs;
        Clock2 clockSource = this.clockSource;

        // Call fetch and create new cache, setting it atomically
        ListenableFuture freshFuture = delegate.fetch();
        TimestampedFuture newCachedFuture = new TimestampedFuture(freshFuture, refreshIntervalMs, clockSource);
        this.cachedResult.set(newCachedFuture);

        // Either serve the expired future (optionally logging it) or the fresh one
        FlagKey serveStaleKey = FlagKeys.SERVE_STALE_ON_EXPIRY;
        Boolean serveStaleEnabled = (Boolean) flagStore.source.getValue(serveStaleKey);

        // The new fetch is already started and cached either way; this only decides which future
        // this caller receives.
        if (serveStaleEnabled) {
            FlagKey logStaleKey = FlagKeys.LOG_STALE_SERVE;
            Boolean logStaleEnabled = (Boolean) flagStore.source.getValue(logStaleKey);

            if (logStaleEnabled) {
                // The event carries a fixed action code and the delegate's id as a string.
                ActionModeCallback actionModeCallback = this.eventLogger.newEvent();
                actionModeCallback.put("action", "scs");
                actionModeCallback.put("sid", String.valueOf(delegate.getId()));
                actionModeCallback.send();
            }
            return oldFuture;
        }

        return newCachedFuture.future;
    }
}
