package unnamed;

/**
 * A product offered for purchase.
 */
public class ProductDetail {
    public String productId;
    public String productType;
}
