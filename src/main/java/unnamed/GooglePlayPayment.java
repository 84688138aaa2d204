/*
 * Implements a payment channel on the Google Play billing client. init builds the client and
 * starts its connection. connect queries existing purchases in the background. purchase looks up
 * product details before a purchase can go ahead. Store results come back through
 * onPurchasesUpdated and reach the caller through notifyResult. All of these share one stored
 * listener, so only one payment is open at a time. init must run first; until then isReady is
 * false and every request fails at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.fuyou.aextrator.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * desc   : GooglePayment
 */
public final class GooglePlayPayment implements PayChannel {

    public static final ExceptionHandlerHolder exceptionHandler;
    /** The same logger as exceptionHandler. */
    public static final ExceptionHandlerHolder instance;

    static {
        exceptionHandler = new ExceptionHandlerHolder();
        instance = exceptionHandler;
    }

    public Context appContext;
    public PlayBillingClient billingClient;
    /**
     * Set while a payment is open; notifyResult clears it for every code except 5.
     */
    public PayListener listener;
    /** The product details the store returned for the last purchase request. */
    public List products;

    @Override
    public void init(Context context, HashMap payParams) {
        appContext = context.getApplicationContext();
        startBillingClient();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Re-queries purchases only when the client is ready; the null argument keeps the stored
        // listener.
        if (isReady()) {
            connect(null);
        }
    }

    @Override
    public void connect(PayListener listener) {
        // When not ready, code 6 is reported only if a listener was passed, and the stored
        // listener is left unchanged.
        if (!isReady()) {
            if (listener != null) {
                listener.onPayError(6,
                        getChannelName(),
                        AppContext.instance.getString(R.string.lib_plugins_swzbh));
            }
            return;
        }
        // A null argument keeps the previously stored listener rather than clearing it.
        if (listener != null) {
            this.listener = listener;
        }
        PlayBillingClient billingClient = this.billingClient;
        PurchasesQueryCallback callback = new PurchasesQueryCallback(10, this);
        // The query runs on the client's executor with a 30000 ms timeout handled by
        // QueryTimeoutTask; a null return means it was never scheduled.
        if (PlayBillingClient.executeAsync(new PurchasesQueryTask(billingClient, callback), 30000L,
                new QueryTimeoutTask(16, billingClient, callback),
                billingClient.getHandler(), billingClient.getExecutor()) == null) {
            // the query could not be scheduled: report the failure with an empty purchase list
            PlayBillingResult result = billingClient.timeoutResult();
            billingClient.logFailure(25, 9, result);
            ReadOnlyIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
            callback.onQueryResult(result, ReadOnlyArrayList.EMPTY);
        }
    }

    @Override
    public void purchase(BaseActivity activity, HashMap purchaseParam, PayListener listener) {
        // A call before init, or while disconnected, fails at once with code 2 and stores nothing.
        if (!isReady()) {
            listener.onPayError(2,
                    getChannelName(),
                    "not init");
            return;
        }
        // A stored listener means the last payment has not yet reached a final code in
        // notifyResult.
        if (this.listener != null) {
            listener.onPayError(2,
                    getChannelName(),
                    "last payment unfinish");
            return;
        }
        this.listener = listener;

        // The values must be a String, a String and a Long, or the cast throws; a null
        // GOOGLE_SKU_TYPE makes the switch throw NullPointerException.
        String sku = (String) purchaseParam.get("GOOGLE_SKU");
        String productType = (String) purchaseParam.get("GOOGLE_SKU_TYPE");
        Long id = (Long) purchaseParam.get("ACCOUNT_ID");
        ProductQueryBuilder product = new ProductQueryBuilder();
        product.productId = sku;

        // Maps the caller's type to the store's value, e.g. SUBSCRIPTION becomes subs; any other
        // value leaves productType unset.
        switch (productType) {
            case "INAPP":
                product.productType = "inapp";
                break;
            case "SUBSCRIPTION":
                product.productType = "subs";
                break;
        }
        ProductQuery[] products = {product.build()};
        BillingAdapter queryProductDetailsParams = new BillingAdapter(18);
        queryProductDetailsParams.setProductList(Arrays.asList(products));
        // The list was set just above, so the query runs, and the account id and activity travel
        // with the callback.
        if (queryProductDetailsParams.productList != null) {
            ProductDetailsQuery productDetailsQuery = new ProductDetailsQuery(queryProductDetailsParams);
            billingClient.queryProductDetails(productDetailsQuery, new ProductDetailsCallback(3, this, id, activity));
            return;
        }
        BillingChecks.fail("Product list must be set to a non empty list.");
    }

    @Override
    public String getChannelName() {
        return "GOOGLE_PLAY";
    }

    /**
     * Code 5 marks a pending purchase and keeps the listener for the later update; any other code
     * frees the slot for the next purchase.
     */
    public void notifyResult(int code, String msg) {
        if (this.listener != null) {
            this.listener.onPayError(code, getChannelName(), msg);
        }

        if (code != 5) {
            this.listener = null;
        }
    }

    @SuppressWarnings("all")
    public boolean isReady() {
        // Ready needs a client that either has its cached flag set or reports ready itself.
        return billingClient != null && (billingClient.readyFlag ? true : billingClient.isReady());
    }

    public void startBillingClient() {
        PlayBillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            int connectionState;
            // The state is read under the client's lock; if it equals 1, the existing client is
            // kept and nothing is rebuilt.
            synchronized (billingClient.stateLock) {
                connectionState = billingClient.connectionState;
            }
            if (connectionState == 1) {
                return;
            }
        }

        Context appContext = this.appContext;
        PlayBillingClientBuilder builder = new PlayBillingClientBuilder(appContext);
        builder.pendingPurchasesConfig = new PendingPurchasesConfig(19);
        builder.featureEnabled = true;
        builder.purchasesListener = this;
        // appContext is null if init has not run; this path returns without creating a client.
        if (appContext == null) {
            BillingChecks.fail("Please provide a valid Context.");
            return;
        }
        if (builder.purchasesListener == null) {
            BillingChecks.fail("Please provide a valid listener for purchases updates.");
            return;
        }
        if (builder.pendingPurchasesConfig == null) {
            BillingChecks.fail("Pending purchases for one-time products must be supported.");
            return;
        }
        PendingPurchasesConfig pendingPurchasesConfig = builder.pendingPurchasesConfig;
        PlayBillingClient client;
        // purchasesListener was set above, so this branch runs; useExtendedClient only chooses
        // which client class to build.
        if (builder.purchasesListener != null) {
            GooglePlayPayment purchasesListener = builder.purchasesListener;
            if (builder.useExtendedClient()) {
                client = new ExtendedPlayBillingClient(pendingPurchasesConfig, appContext, purchasesListener, builder);
            } else {
                client = new PlayBillingClient(pendingPurchasesConfig, appContext, purchasesListener, builder);
            }
        } else if (builder.useExtendedClient()) {
            client = new ExtendedPlayBillingClient(pendingPurchasesConfig, appContext, builder);
        } else {
            client = new PlayBillingClient(pendingPurchasesConfig, appContext, builder);
        }
        this.billingClient = client;
        // The client is stored before connecting, so isReady can consult it even while the
        // connection is still pending.
        client.startConnection(new BillingAdapter(14, this));
    }

    public void onPurchasesUpdated(PlayBillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.responseCode;
        // Response 1 reports cancel (code 3), and any other non-zero response reports failure
        // (code 2).
        if (responseCode == 1) {
            notifyResult(3, "cancel");
            return;
        }
        if (responseCode != 0) {
            notifyResult(2, "faild");
            return;
        }
        if (purchases != null && !purchases.isEmpty()) {
            // Each purchased item is handed to a PurchaseTask on TaskExecutor; a pending item
            // reports code 5; items in other states are skipped.
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    TaskExecutor.execute(new PurchaseTask(this, purchase, 0));
                    continue;
                }
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    continue;
                }
                notifyResult(5, appContext.getString(R.string.lib_plugins_pay_google_jyclzts));
            }
            return;
        }
        // A successful response that carries no purchases reports code 7.
        notifyResult(7, AppContext.instance.getString(R.string.lib_plugins_mykhfdgm));
    }
}
