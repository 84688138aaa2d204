package unnamed;

import java.util.Collections;

/**
 * Kind 16: the purchase query ran out of time, so the callback gets the timeout answer and no
 * purchases.
 */
public final class QueryTimeoutTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public QueryTimeoutTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        PlayBillingClient client = (PlayBillingClient) first;
        PlayBillingResult result = client.timeoutResult();
        client.logFailure(24, 9, result);
        ((PurchasesQueryCallback) second).onQueryResult(result, Collections.emptyList());
    }
}
