/*
 * Starts an asynchronous query for one-time (in-app) purchases only, so subscriptions are not
 * included. call returns null at once, and the purchases arrive later in the billing library's
 * callback.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.concurrent.Callable;

/**
 * Asks the store for the one-time purchases it holds for this account and hands them to the
 * callback.
 */
public final class PurchasesQueryTask implements Callable {
    public final PlayBillingClient billingClient;
    public final PurchasesQueryCallback callback;

    public PurchasesQueryTask(PlayBillingClient billingClient, PurchasesQueryCallback callback) {
        this.billingClient = billingClient;
        this.callback = callback;
    }

    @Override
    public Object call() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.client.queryPurchasesAsync(params,
                (result, purchases) -> callback.onQueryResult(new PlayBillingResult(result), purchases));
        return null;
    }
}
