package unnamed;

/**
 * Marker states of the waiters: ACTIVE for a waiter in use, CLAIMED for a reusable one taken.
 */
public final class Sentinels {
    public static final SemaphoreState ACTIVE = new SemaphoreState("ACTIVE");
    public static final SemaphoreState CLAIMED = new SemaphoreState("REUSABLE_CLAIMED");

    private Sentinels() {
    }

    public static void fail(Object state, String message) {
        throw new IllegalStateException(message + state);
    }
}
