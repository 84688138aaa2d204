package unnamed;

/**
 * A value no branch handles.
 */
public final class Failures {
    private Failures() {
    }

    public static void unexpectedValue() {
        throw new IllegalStateException("unexpected value");
    }
}
