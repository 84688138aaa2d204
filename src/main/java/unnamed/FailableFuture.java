/*
 * Subclass of r51 that fails by passing a40(false, throwable) to D.
 */
package unnamed;

public final class FailableFuture extends r51 {
    public final boolean setException(Throwable throwable) {
        return this.D(new a40(false, throwable));
    }

    public FailableFuture(boolean active) {
        super(active);
    }
}
