package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;
import java.util.List;

/**
 * Kind 3: the details of the product to buy have arrived, so the store's purchase screen is opened
 * for it, tagged with the account id. The outcome comes back through onPurchasesUpdated; here only
 * a failure to open the screen is reported.
 */
public final class ProductDetailsCallback {
    public final int kind;
    public final GooglePlayPayment payment;
    public final Long accountId;
    public final Activity activity;

    public ProductDetailsCallback(int kind, GooglePlayPayment payment, Long accountId, Activity activity) {
        this.kind = kind;
        this.payment = payment;
        this.accountId = accountId;
        this.activity = activity;
    }

    public void onProductDetails(PlayBillingResult result, List<ProductDetails> details) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
            activity.runOnUiThread(() -> payment.notifyResult(2, "product not found"));
            return;
        }
        payment.products = details;
        ProductDetails productDetails = details.get(0);
        BillingFlowParams.ProductDetailsParams.Builder productParams =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // A subscription is bought through one of its offers; the first offer is taken.
        if (offers != null && !offers.isEmpty()) {
            productParams.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams.build()));
        if (accountId != null) {
            flowParams.setObfuscatedAccountId(String.valueOf(accountId));
        }
        BillingFlowParams params = flowParams.build();
        activity.runOnUiThread(() -> {
            PlayBillingResult launch = payment.billingClient.launchBillingFlow(activity, params);
            if (launch.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                payment.notifyResult(3, "cancel");
            } else if (launch.responseCode != BillingClient.BillingResponseCode.OK) {
                payment.notifyResult(2, "faild");
            }
        });
    }
}
