package unnamed;

import android.content.Context;

/**
 * The billing client used for alternative billing; it talks to the store the same way.
 */
public final class ExtendedPlayBillingClient extends PlayBillingClient {
    public ExtendedPlayBillingClient(PendingPurchasesConfig config, Context context, GooglePlayPayment purchasesListener,
            PlayBillingClientBuilder builder) {
        super(config, context, purchasesListener, builder);
    }

    public ExtendedPlayBillingClient(PendingPurchasesConfig config, Context context, PlayBillingClientBuilder builder) {
        super(config, context, builder);
    }
}
