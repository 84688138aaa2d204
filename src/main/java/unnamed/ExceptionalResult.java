package unnamed;

/**
 * The outcome of a task that ended with an exception; handled tells whether someone already
 * dealt with it.
 */
public class ExceptionalResult {
    public final Throwable cause;
    public volatile boolean handled;

    public ExceptionalResult(boolean handled, Throwable cause) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
