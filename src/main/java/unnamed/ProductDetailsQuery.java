/*
 * Turns a BillingAdapter's product list into one Play Billing product-details request, which is
 * built once in the constructor and kept in params.
 */
package unnamed;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The product details request built from the product list of a BillingAdapter.
 */
public final class ProductDetailsQuery {
    public final QueryProductDetailsParams params;

    public ProductDetailsQuery(BillingAdapter adapter) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Each entry must be a ProductQuery, because any other type stops the constructor with a
        // ClassCastException; an empty adapter list is passed on as an empty product list.
        for (Object query : adapter.productList) {
            products.add(((ProductQuery) query).product);
        }
        params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }
}
