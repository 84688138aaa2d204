package unnamed;

/**
 * Creates instances of a class without running its constructor.
 */
public abstract class InstanceAllocator {
    public abstract Object newInstance(Class type) throws Exception;

    /** Throws IllegalArgumentException with the formatted message unless ok. */
    public static void checkArgument(Object value, String template, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }
}
