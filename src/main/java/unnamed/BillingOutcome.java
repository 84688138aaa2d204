package unnamed;

/**
 * The outcome of a billing request: responseCode 0 is OK.
 */
public class BillingOutcome {
    public int responseCode;
    public String debugMessage;
}
