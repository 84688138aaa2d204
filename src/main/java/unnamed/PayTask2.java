package unnamed;

import android.app.Activity;

/**
 * One payment request of the Alipay flow: the activity it runs in and its trace id.
 */
public class PayTask2 {
    public final Activity activity;
    public final String traceId;

    public PayTask2(Activity activity, String traceId) {
        this.activity = activity;
        this.traceId = traceId;
    }
}
