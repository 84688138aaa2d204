package unnamed;

/**
 * Gets the result of a product query.
 */
public interface ProductListener {
    void onResult(BillingOutcome result, KindedWrapper products);
}
