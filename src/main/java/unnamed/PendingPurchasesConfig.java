package unnamed;

import com.android.billingclient.api.PendingPurchasesParams;

/**
 * Which pending purchases the billing client accepts; one-time products always, as the store
 * requires.
 */
public final class PendingPurchasesConfig {
    public final int kind;

    public PendingPurchasesConfig(int kind) {
        this.kind = kind;
    }

    public PendingPurchasesParams toParams() {
        return PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
    }
}
