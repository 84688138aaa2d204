package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Builds the device fingerprint part of the pay SDK's signature: the tid and the extra info, or ""
 * when there is nothing to add.
 */
public final class DeviceInfoCallable implements Callable {
    public final PayTask2 payTask;
    public final Context context;
    public final String tid;
    public final String extraInfo;

    public DeviceInfoCallable(PayTask2 payTask, Context context, String tid, String extraInfo) {
        this.payTask = payTask;
        this.context = context;
        this.tid = tid;
        this.extraInfo = extraInfo;
    }

    @Override
    public Object call() {
        StringBuilder sb = new StringBuilder();
        if (tid != null && !tid.isEmpty()) {
            sb.append("tid=").append(tid);
        }
        if (extraInfo != null && !extraInfo.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(extraInfo);
        }
        return sb.toString();
    }
}
