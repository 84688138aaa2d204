package unnamed;

/**
 * Argument checks of the billing client: a failed check throws.
 */
public final class BillingChecks {
    private BillingChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
