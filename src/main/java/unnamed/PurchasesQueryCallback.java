package unnamed;

import java.util.List;

/**
 * Kind 10: the purchases the store holds go through the payment's purchase handling, so only
 * purchases the store reports as purchased are processed.
 */
public final class PurchasesQueryCallback {
    public final int kind;
    public final GooglePlayPayment payment;

    public PurchasesQueryCallback(int kind, GooglePlayPayment payment) {
        this.kind = kind;
        this.payment = payment;
    }

    public void onQueryResult(PlayBillingResult result, List purchases) {
        MainHandlerHolder.handler.post(() -> payment.onPurchasesUpdated(result, purchases));
    }
}
