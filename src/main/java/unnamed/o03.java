package unnamed;

/**
 * Null-check failures.
 */
public final class o03 {
    private o03() {
    }

    /** Always throws NullPointerException with the message. */
    public static void A(String message) {
        throw new NullPointerException(message);
    }

    /** Always throws IllegalStateException: the state does not allow the call. */
    public static void a() {
        throw new IllegalStateException();
    }
}
