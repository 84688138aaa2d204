/*
 * Guards a required condition by throwing IllegalStateException, without a message, when it is
 * false.
 */
package unnamed;

/**
 * State preconditions.
 */
public final class StateChecks {
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
