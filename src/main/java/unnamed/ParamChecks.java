package unnamed;

/**
 * Failed parameter checks: thrown as IllegalStateException.
 */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
