package unnamed;

import java.util.List;

/**
 * Kind 18 holds the product list of a product details request. Kind 14 listens to the billing
 * connection of a GooglePlayPayment: once connected it asks for purchases left unfinished.
 */
public final class BillingAdapter {
    public final int kind;
    public final GooglePlayPayment payment;
    public List productList;

    public BillingAdapter(int kind) {
        this(kind, null);
    }

    public BillingAdapter(int kind, GooglePlayPayment payment) {
        this.kind = kind;
        this.payment = payment;
    }

    /**
     * An empty list is stored as none, so the request is refused.
     */
    public void setProductList(List products) {
        productList = products == null || products.isEmpty() ? null : products;
    }

    public void onSetupFinished(PlayBillingResult result) {
        if (result.responseCode == 0 && payment != null) {
            payment.connect(null);
        }
    }

    public void onDisconnected() {
    }
}
