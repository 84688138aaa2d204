/*
 * Builds one ad-request signal from state captured at construction, including the request info
 * read from the global source at that moment. getSignal writes the sequence number into the shared
 * request params. When the timing flag is on, it also writes elapsed-time and foreground values.
 * It then records the request time under two nested locks, copies in the collected signal bundle,
 * and returns an already-completed future holding an AdRequestSignal. getType reports 12 for every
 * instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

public final class AdRequestSignalSupplier implements ProviderInterface {
    public final Context context;
    public final String sequenceNumber;
    public final String slotId;
    public final SignalTracker requestInfoProvider;
    public final SignalSource signalProvider;
    public final ProgressHolder requestInfo;
    public final AdRequestInfo adRequestInfo;
    public final RequestParams params;
    public final AdFormatInfo adFormatInfo;
    public final long startTime;

    public AdRequestSignalSupplier(
            Context context,
            String sequenceNumber,
            String slotId,
            SignalTracker requestInfoProvider,
            SignalSource signalProvider,
            ProgressHolder requestInfo,
            RequestParams params,
            AdFormatInfo adFormatInfo,
            long startTime) {
        this.context = context;
        this.sequenceNumber = sequenceNumber;
        this.slotId = slotId;
        this.requestInfoProvider = requestInfoProvider;
        this.signalProvider = signalProvider;
        this.requestInfo = requestInfo;
        // Read once here, so later changes to the global request info source do not reach a signal
        // built by this instance.
        this.adRequestInfo = Globals.instance.requestInfoSource.current();
        this.params = params;
        this.adFormatInfo = adFormatInfo;
        this.startTime = startTime;
    }

    @Override
    public final ListenableFuture getSignal() {
        Bundle bundle = new Bundle();
        RequestParams adRequestParams = this.params;
        // The params object is mutated in place, so the sequence number stays on it after this
        // call returns.
        adRequestParams.values.put("seq_num", this.sequenceNumber);
        FlagKey flagKey = FlagKeys.reportRequestTiming;
        AppSettings appSettings = AppSettings.instance;
        if (((Boolean) appSettings.flags.get(flagKey)).booleanValue()) {
            Object obj = Globals.instance.clock;
            obj.getClass();
            // Wall-clock milliseconds since startTime; a start 1500 ms before this call gives
            // tsacc "1500".
            long currentTimeMillis2 = System.currentTimeMillis() - this.startTime;
            adRequestParams.set("tsacc", String.valueOf(currentTimeMillis2));
            // Despite its name, the local holds the background test. A background context yields 1
            // and sends "0"; otherwise "1" is sent.
            boolean foreground = UserPresenceMonitor.isInBackground(this.context);
            long foreground2 = foreground ? 1L : 0L;
            adRequestParams.set("foreground", foreground2 != 0 ? "0" : "1");
        }
        SignalTracker requestInfoProvider = this.requestInfoProvider;
        ProgressHolder progressHolder = this.requestInfo;
        CallbackHandle callbackHandle = progressHolder.handle;
        LoadTracker adIdentifierInfo = requestInfoProvider.loadTracker;
        // The outer lock guards lastRequestTime and the inner lock guards the timings store; they
        // are always taken in this order. The same elapsedRealtime reading goes to both, so the
        // two records agree.
        synchronized (adIdentifierInfo.lock) {
            adIdentifierInfo.clock.getClass();
            long currentTimeMillis = SystemClock.elapsedRealtime();
            adIdentifierInfo.lastRequestTime = currentTimeMillis;
            RequestTimingStore adIdentifierRepository = adIdentifierInfo.store;
            synchronized (adIdentifierRepository.lock) {
                adIdentifierRepository.timings.record(callbackHandle, currentTimeMillis);
            }
        }
        // The bundle is freshly created and empty, so this copies exactly what collect returns.
        bundle.putAll(this.signalProvider.collect());
        Context context = this.context;
        String slotId = this.slotId;
        AdRequestInfo adRequestInfo = this.adRequestInfo;
        AdFormatInfo adFormatInfo = this.adFormatInfo;
        String adResponseId = progressHolder.adResponseId;
        // Already complete when returned; no work is deferred.
        return FutureUtils.immediate(new AdRequestSignal(context, bundle, this.sequenceNumber, slotId, adRequestInfo, adResponseId, adFormatInfo));
    }

    @Override
    public final int getType() {
        return 12;
    }
}
