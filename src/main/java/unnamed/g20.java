package unnamed;

/**
 * State and argument checks.
 */
public final class g20 {
    private g20() {
    }

    /** Throws IllegalStateException when the condition is false. */
    public static void s(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalStateException when the condition is false. */
    public static void l(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException with the formatted message when the condition is false. */
    public static void j(Object arg, String template, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, arg));
        }
    }

    /**
     * The extra device info appended to the pay SDK's signature: the trace id of the payment, or
     * "" without one.
     */
    public static String f(PayTask2 payTask, android.content.Context context) {
        return payTask == null || payTask.traceId == null ? "" : payTask.traceId;
    }
}
