/*
 * Holds a response code and debug message unchanged; the second constructor copies both from the
 * store's BillingResult, and toString gives the text that PlayBillingClient.logFailure writes.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * The store's answer to one billing call: a BillingClient.BillingResponseCode and its debug
 * message.
 */
public final class PlayBillingResult {
    public final int responseCode;
    public final String debugMessage;

    public PlayBillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public PlayBillingResult(BillingResult result) {
        this(result.getResponseCode(), result.getDebugMessage());
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
