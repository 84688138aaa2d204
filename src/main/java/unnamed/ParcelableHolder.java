/*
 * Returns the value inside a ComponentRef wrapper; any other wrapper, or null, gives null.
 */
package unnamed;

/**
 * Unwraps objects passed as wrappers.
 */
public final class ParcelableHolder {
    private ParcelableHolder() {
    }

    public static Object unwrap(AdInterface wrapper) {
        return wrapper instanceof ComponentRef ? ((ComponentRef) wrapper).value : null;
    }
}
