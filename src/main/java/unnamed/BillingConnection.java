/*
 * Holds what the billing client shares across calls: a lock, the context, the bound service and
 * the request settings. isReady reads service under lock, so writers of service are expected to
 * hold the same lock. errorResult logs a failure, then logs it again through logResult as
 * operation 7, and returns an empty product result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * The state of a connection to the Play billing service.
 */
public final class BillingConnection {
    public final Object lock = new Object();
    public final Context context;
    public BillingService service;
    public boolean supportsProductDetails;
    public boolean useNewApi;
    public boolean loggingEnabled;
    public final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();
    public String libraryVersion = "7.1.1";
    public String appId;
    public Bundle extraParams;

    public BillingConnection(Context context) {
        this.context = context;
    }

    /**
     * Ready means only that a service object has been set.
     */
    public boolean isReady() {
        synchronized (lock) {
            return service != null;
        }
    }

    public void checkFeatures() {
    }

    public void logResult(int reason, int operation, BillingOutcome result) {
        BillingSupport.logWarn("BillingClient", "billing call " + operation + " failed (" + reason + ")");
    }

    /**
     * Logs the failure and gives the empty product result with the outcome's code and message.
     */
    public AdError2 errorResult(BillingOutcome outcome, int reason, String message, Exception error) {
        BillingSupport.logWarn("BillingClient", message + (error == null ? "" : " " + error));
        logResult(reason, 7, outcome);
        // Code and message are copied from the outcome; both lists are new and empty.
        return new AdError2(outcome.responseCode, outcome.debugMessage, new java.util.ArrayList(), new java.util.ArrayList());
    }
}
