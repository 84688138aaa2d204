package unnamed;

/**
 * Two things under one name: static checks that throw (a missing property, an unknown variant,
 * a bad argument), and a small callback that only needs to know a request ended (an account
 * refresh after a reward, the app-review prompt), whose outcome is already applied by the caller.
 */
public final class Counter implements ItemListener {

    public final int kind;

    public Counter(int kind) {
        this.kind = kind;
    }

    /** The request ended; the account or state it refreshed is already in place. */
    @Override
    public void onResult(Object result, boolean success) {
    }

    /** Throws: a required state is missing. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws the failure wrapped in an unchecked exception. */
    public static void fail(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    /** Throws: an argument is not allowed. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void log(String message) {
        illegalArgument(message);
    }

    /** Throws: a state that cannot happen was reached. */
    public static void reportUnexpected() {
        throw new IllegalStateException("unexpected state");
    }
}
