package unnamed;

/**
 * Precondition failures.
 */
public final class cx {
    private cx() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void i(String message) {
        throw new IllegalArgumentException(message);
    }
}
