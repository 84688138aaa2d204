/*
 * A checked exception that only wraps a cause, passing it to Exception's cause constructor.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(Throwable t) {
        super(t);
    }
}
