package unnamed;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import androidx.annotation.RequiresApi;

/**
 * Refines a 4G network type from the telephony display info (API 31): an NR overlay means 5G
 * non-standalone (type 10), anything else stays 4G (type 5).
 */
@RequiresApi(Build.VERSION_CODES.S)
public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final int kind;
    public final ExecutorHolder executor;

    public NetworkTypeCallback(int kind, ExecutorHolder executor) {
        this.kind = kind;
        this.executor = executor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int overrideType = displayInfo.getOverrideNetworkType();
        boolean nr = overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        executor.setNetworkType(nr ? 10 : 5);
    }
}
