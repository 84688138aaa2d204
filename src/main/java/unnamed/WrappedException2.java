/*
 * AppException subclass that only passes a message and a cause up to its parent.
 */
package unnamed;

public final class WrappedException2 extends AppException {
    public WrappedException2(String message, Throwable cause) {
        super(message, cause);
    }
}
