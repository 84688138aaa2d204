/*
 * Runs one step of a store purchase for a GooglePlayPayment, with the step chosen by kind. Kind 0
 * posts the purchase's token, order id, products, original JSON and signature to the backend.
 * Every outcome of that step reaches the MultiCallback through the main handler, with a CartItem
 * only on success. Any other kind settles the purchase with the billing client: it consumes the
 * purchase, and acknowledges it only when consuming does not succeed.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;

/**
 * Kind 0 sends a purchase the store reports as purchased to the backend, which checks it with the
 * store and creates the order; the answer goes to MultiCallback kind 9. Kind 1 runs after the
 * order exists and tells the store the purchase has been handled: one-time products are consumed
 * so they can be bought again.
 */
public final class PurchaseTask implements Runnable {
    public final GooglePlayPayment payment;
    public final Purchase purchase;
    public final int kind;

    public PurchaseTask(GooglePlayPayment payment, Purchase purchase, int kind) {
        this.payment = payment;
        this.purchase = purchase;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 0 is matched, so any other kind, not just 1, finishes the purchase.
        switch (kind) {
            case 0:
                createOrder();
                return;
            default:
                finishPurchase();
        }
    }

    private void createOrder() {
        MultiCallback callback = new MultiCallback(9, payment, purchase);
        Context context = payment.appContext;
        AppContext app = AppContext.instance;
        // Without the app or its API base there is nowhere to send the order, so a failure is
        // posted in place of a request.
        if (app == null || app.apiUrl == null) {
            MainHandlerHolder.handler.post(() -> callback.onResultReceived(null, false));
            return;
        }
        ApiClient client = new ApiClient(app, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", client.getDeviceInfo());
        // accountId is sent only when a user is signed in; the order is still sent without it.
        if (app.userInfo != null) {
            params.put("accountId", app.userInfo.id);
        }
        // The package name comes from the payment's context when it has one, and from the app
        // otherwise.
        params.put("packageName", context != null ? context.getPackageName() : app.getPackageName());
        params.put("purchaseToken", purchase.getPurchaseToken());
        params.put("orderId", purchase.getOrderId());
        params.put("products", purchase.getProducts());
        params.put("originalJson", purchase.getOriginalJson());
        params.put("signature", purchase.getSignature());
        String url = StringBuilders.buildApiUrl(app, new StringBuilder(), "/api/app/order/google/verify");
        ApiClient.post(url, client.buildHeaders(), params, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject response = (JSONObject) result;
                // Only an order the backend accepted counts; anything else is reported as a failure.
                if (response != null && ApiClient.isSuccess(response) && response.getJSONObject("data") != null) {
                    // fastjson maps the data object into a CartItem, which is handed to the
                    // callback as the created order.
                    CartItem order = JSON.toJavaObject(response.getJSONObject("data"), CartItem.class);
                    MainHandlerHolder.handler.post(() -> callback.onResultReceived(order, true));
                } else {
                    // Routing through onFailure keeps a single failure path, so a rejected order
                    // reaches the callback the same way a failed request does.
                    onFailure(0, result, "order not created");
                }
            }

            @Override
            public void onFailure(int statusCode, Object response, String message) {
                MainHandlerHolder.handler.post(() -> callback.onResultReceived(null, false));
            }
        });
    }

    private void finishPurchase() {
        PlayBillingClient billingClient = payment.billingClient;
        // With no billing client there is no store connection to settle the purchase through, so
        // the step does nothing.
        if (billingClient == null) {
            return;
        }
        String token = purchase.getPurchaseToken();
        // An acknowledged purchase has already been settled, so nothing more is sent to the store.
        if (purchase.isAcknowledged()) {
            return;
        }
        billingClient.client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(), (result, consumedToken) -> {
            // Response code 0 is OK in the billing library; any other consume result falls back to
            // acknowledging the purchase, which settles it without consuming it.
            if (result.getResponseCode() != 0) {
                billingClient.client.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(), ackResult -> {
                        });
            }
        });
    }
}
