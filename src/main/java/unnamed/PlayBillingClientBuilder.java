package unnamed;

import android.content.Context;

/**
 * Collects what the billing client is built from: the context, the purchases listener and the
 * pending-purchases setting.
 */
public final class PlayBillingClientBuilder {
    public final Context context;
    public PendingPurchasesConfig pendingPurchasesConfig;
    public boolean featureEnabled;
    public GooglePlayPayment purchasesListener;

    public PlayBillingClientBuilder(Context context) {
        this.context = context;
    }

    /**
     * The extended client serves alternative or user-choice billing, which this app never turns
     * on.
     */
    public boolean useExtendedClient() {
        return false;
    }
}
