/*
 * Reads a boolean manifest meta-data flag for billing overrides testing from the app's own
 * package, returning false when it cannot be read.
 */
package unnamed;

import android.content.Context;

public final class BillingTestFlagReader {
    public final Context context;
    public volatile boolean debugOverride;
    public volatile Callback2 connectionManager;
    public volatile GooglePlayPayment listenerHolder;

    public BillingTestFlagReader(Context context) {
        this.context = context;
    }

    public final boolean isBillingOverridesTesting() {
        try {
            Context context = this.context;
            // 128 is PackageManager.GET_META_DATA, which metaData needs; an app with no meta-data
            // gives a null metaData, and the NullPointerException is caught below, yielding false.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            LogUtil.warn("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
            return false;
        }
    }
}
