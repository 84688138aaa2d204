package unnamed;

/**
 * A product to look up: id and type ("inapp" or "subs").
 */
public final class ProductId {
    public final String productId;
    public final String productType;

    public ProductId(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
