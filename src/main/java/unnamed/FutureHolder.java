package unnamed;

/**
 * Holds the future a request completes.
 */
public class FutureHolder {
    public final ChainableFuture future = new ChainableFuture();
}
