package unnamed;

/**
 * The text of an exception for the log.
 */
public final class ErrorDetails {
    private ErrorDetails() {
    }

    public static String describe(Throwable error) {
        return error == null ? null : error.getClass().getName() + ": " + error.getMessage();
    }
}
