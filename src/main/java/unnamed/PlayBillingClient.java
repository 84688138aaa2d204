/*
 * Wraps the store's BillingClient and turns each of its answers into a PlayBillingResult. The
 * first constructor forwards purchase updates to GooglePlayPayment, and the second drops them.
 * startConnection tracks the connection in connectionState under stateLock. executeAsync runs a
 * query on the single worker thread and posts a main-thread watchdog that cancels the query when
 * it runs too long.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The Play Billing client of GooglePlayPayment: the store's BillingClient plus the connection state
 * and the worker the purchase queries run on.
 */
public class PlayBillingClient {
    /** connectionState values: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public final Object stateLock = new Object();
    /**
     * Written only under stateLock: startConnection sets it to 1 before connecting, and the setup
     * and disconnect callbacks set it to 2 or 0.
     */
    public int connectionState;
    public boolean readyFlag;
    public final BillingClient client;
    /**
     * Bound to the main looper, so the timeout callbacks of executeAsync run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Has one thread, so queued queries run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PlayBillingClient(PendingPurchasesConfig config, Context context, GooglePlayPayment purchasesListener,
            PlayBillingClientBuilder builder) {
        // Each purchase update reaches GooglePlayPayment with its result wrapped and the purchase
        // list passed on as given.
        client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> purchasesListener.onPurchasesUpdated(new PlayBillingResult(result), purchases))
                .enablePendingPurchases(config.toParams())
                .build();
    }

    public PlayBillingClient(PendingPurchasesConfig config, Context context, PlayBillingClientBuilder builder) {
        // Builds the same client, but purchase updates are ignored.
        client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> {
                })
                .enablePendingPurchases(config.toParams())
                .build();
    }

    public boolean isReady() {
        // Asks the client itself; connectionState is not consulted.
        return client.isReady();
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * The answer given when a query does not finish in time.
     */
    public PlayBillingResult timeoutResult() {
        return new PlayBillingResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    }

    public void logFailure(int reason, int operation, PlayBillingResult result) {
        android.util.Log.w("BillingClient", "billing call " + operation + " failed (" + reason + "): " + result);
    }

    /**
     * Runs task on the executor; when it has not finished after timeoutMillis, onTimeout runs on
     * the handler. Returns null when the task cannot be scheduled.
     */
    public static Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        Future future;
        try {
            // Submitting fails once the executor has been shut down, among other cases; the caller
            // then gets null and no watchdog is posted.
            future = executor.submit(task);
        } catch (Exception e) {
            return null;
        }
        // The watchdog fires a little early: a 30000 ms timeout gives 28500 ms.
        long delay = (long) (timeoutMillis * 0.95d);
        handler.postDelayed(() -> {
            // A task that finished or was cancelled first leaves the watchdog with nothing to do;
            // otherwise the task is interrupted and onTimeout runs.
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, delay);
        return future;
    }

    public void startConnection(BillingAdapter stateListener) {
        synchronized (stateLock) {
            // Set before the call so that readers see connecting while setup is pending.
            connectionState = 1;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                synchronized (stateLock) {
                    // Any response code other than OK counts as disconnected.
                    connectionState = result.getResponseCode() == BillingClient.BillingResponseCode.OK ? 2 : 0;
                }
                // The listener is called outside the lock.
                stateListener.onSetupFinished(new PlayBillingResult(result));
            }

            @Override
            public void onBillingServiceDisconnected() {
                synchronized (stateLock) {
                    connectionState = 0;
                }
                stateListener.onDisconnected();
            }
        });
    }

    public void queryProductDetails(ProductDetailsQuery query, ProductDetailsCallback callback) {
        client.queryProductDetailsAsync(query.params,
                (result, details) -> callback.onProductDetails(new PlayBillingResult(result), details));
    }

    public PlayBillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new PlayBillingResult(client.launchBillingFlow(activity, params));
    }
}
