/*
 * Guards values returned by provider methods: checkNotNull hands a non-null value straight back
 * and throws NullPointerException with a fixed message on null.
 */
package unnamed;

/**
 * Checks on provided values.
 */
public final class Provisions {
    private Provisions() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
