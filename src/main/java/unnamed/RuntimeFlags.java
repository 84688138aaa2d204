package unnamed;

/**
 * Process-wide flags read once at class load.
 */
public final class RuntimeFlags {
    public static final int FLAGS = 0;
    public static final int FLAG = FLAGS;

    private RuntimeFlags() {
    }
}
