/*
 * Fixed billing outcomes are created once as shared constants, while of builds a fresh outcome on
 * every call. BillingOutcome fields are public and mutable, so changing a field on one of these
 * constants changes it for every user.
 */
package unnamed;

/**
 * The billing outcomes the product query reports.
 */
public final class BillingResponses {
    public static final BillingOutcome DISCONNECTED = outcome(-1, "Service connection is disconnected.");
    public static final BillingOutcome SERVICE_ERROR = outcome(5, "Service error.");
    public static final BillingOutcome NULL_RESPONSE = outcome(6, "The service returned a null response.");
    public static final BillingOutcome NOT_SUPPORTED = outcome(-2, "Feature not supported.");

    private BillingResponses() {
    }

    private static BillingOutcome outcome(int code, String message) {
        BillingOutcome outcome = new BillingOutcome();
        outcome.responseCode = code;
        outcome.debugMessage = message;
        return outcome;
    }

    public static BillingOutcome of(int code, String message) {
        return outcome(code, message);
    }
}
