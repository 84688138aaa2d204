package unnamed;

/**
 * Hears billing setup and the screen resuming.
 */
public interface PurchaseListener {
    void onResult(BillingOutcome billingResult);

    void onResume();
}
