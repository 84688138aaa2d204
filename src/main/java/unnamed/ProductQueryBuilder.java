/*
 * Collects a product id and type in public fields; build checks both and wraps a Play Billing
 * product built from them in a ProductQuery.
 */
package unnamed;

import com.android.billingclient.api.QueryProductDetailsParams;

/**
 * Builds a ProductQuery; both the id and the type must be set.
 */
public final class ProductQueryBuilder {
    public String productId;
    public String productType;

    public ProductQuery build() {
        // Both checks run before the product is built, and the id is checked before the type.
        if (productId == null) {
            BillingChecks.fail("Product id must be provided.");
        }
        if (productType == null) {
            BillingChecks.fail("Product type must be provided.");
        }
        return new ProductQuery(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(productType).build());
    }
}
