/*
 * Rejects negative int arguments: f returns the value unchanged or throws IllegalArgumentException
 * that names it.
 */
package unnamed;

/**
 * Argument checks.
 */
public final class dw {
    private dw() {
    }

    public static int f(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
