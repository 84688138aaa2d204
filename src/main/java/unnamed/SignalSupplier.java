/*
 * One class serves eight signal kinds selected by an int. The source object is cast to a different
 * type for each kind, so a kind and its source must match or a ClassCastException follows. Kinds 0
 * to 6 return an already-completed future. Any other kind wraps an empty bundle in a timeout,
 * using the source as the scheduler, and transforms the result. getType maps each kind to its type
 * id with the same case split.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalSupplier implements ProviderInterface {
    public final int kind;
    public final Object source;

    public SignalSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final ListenableFuture getSignal() {
        int kind = this.kind;
        boolean permissionGranted = true;
        Object source = this.source;
        switch (kind) {
            case 0:
                Context context = (Context) source;
                // Any check result other than 0 turns the flag false.
                if (PermissionUtils.checkPermission(context, "com.google.android.gms.permission.AD_ID") != 0) {
                    permissionGranted = false;
                }
                return FutureUtils.immediate(new FlagSignal(permissionGranted, 0));
            case 1:
                ArrayList matchedIds = new ArrayList();
                // The ids are copied into a new list, so the signal does not hold the caller's
                // set; their order is the set's iteration order.
                for (String id : (Set<String>) source) {
                    matchedIds.add(id);
                }
                return FutureUtils.immediate(new ListSignal(matchedIds, 0));
            case 2:
                return FutureUtils.immediate(new FlagSignal(((ProgressHolder) source).signalFlag, 1));
            case 3:
                AppSetIdData appSetIdInfo = (AppSetIdData) source;
                CompletedFuture v;
                // A null source, a null id, or a blank id such as "  " all give a StringSignal
                // with null. A non-blank id is passed untrimmed, so " abc " stays " abc ".
                if (appSetIdInfo == null) {
                    v = FutureUtils.immediate(new StringSignal(null, 2));
                } else {
                    String id2 = appSetIdInfo.id;
                    int i = StringChecks.marker;
                    if (id2 == null || id2.trim().isEmpty()) {
                        v = FutureUtils.immediate(new StringSignal(null, 2));
                    } else {
                        v = FutureUtils.immediate(new StringSignal(id2, 2));
                    }
                }
                return v;
            case 4:
                SignalPayload attestationResult = (SignalPayload) source;
                return FutureUtils.immediate(new ResultSignal(0, attestationResult));
            case 5:
                Bundle bundle = (Bundle) source;
                return FutureUtils.immediate(new BundleSignal(2, bundle));
            case 6:
                return FutureUtils.immediate(new StringSignal((String) source, 4));
            default:
                Bundle bundle2 = new Bundle();
                CompletedFuture pending = FutureUtils.immediate(bundle2);
                // The timeout comes from a flag in milliseconds. The source must be a
                // ScheduledExecutorService, and the transform runs on the direct executor.
                FlagKey flagKey = FlagKeys.signalTimeoutMillis;
                long longValue = ((Long) AppSettings.instance.flags.get(flagKey)).longValue();
                return FutureUtils.transform(FutureUtils.withTimeout(pending, longValue, TimeUnit.MILLISECONDS, (ScheduledExecutorService) source), SignalFunctions.wrapBundle, DirectExecutor.current);
        }
    }

    @Override
    public final int getType() {
        // For example, kind 3 reports 15; any kind outside 0–6, negative ones included, reports
        // 49, matching the default branch of getSignal.
        switch (kind) {
            case 0:
                return 2;
            case 1:
                return 8;
            case 2:
                return 58;
            case 3:
                return 15;
            case 4:
                return 25;
            case 5:
                return 30;
            case 6:
                return 31;
            default:
                return 49;
        }
    }
}
