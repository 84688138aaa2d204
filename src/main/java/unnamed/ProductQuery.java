package unnamed;

import com.android.billingclient.api.QueryProductDetailsParams;

/**
 * One product to look up: its id and type ("inapp" or "subs").
 */
public final class ProductQuery {
    public final QueryProductDetailsParams.Product product;

    public ProductQuery(QueryProductDetailsParams.Product product) {
        this.product = product;
    }
}
