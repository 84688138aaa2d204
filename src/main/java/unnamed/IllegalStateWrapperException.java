/*
 * Passes an IllegalStateException and its mj6 details straight to the lj6 constructor.
 */
package unnamed;

public final class IllegalStateWrapperException extends lj6 {
    public IllegalStateWrapperException(IllegalStateException cause, mj6 details) {
        super(cause, details);
    }
}
