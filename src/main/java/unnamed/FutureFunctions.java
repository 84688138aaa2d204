package unnamed;

/**
 * Steps used by the launch chain: a failed load is passed on as a LoadException, and a loaded
 * result is passed on unchanged.
 */
public final class FutureFunctions {
    public static final AsyncStep EXECUTION_FALLBACK = input -> FutureUtils.immediateFailedFuture(
            input instanceof LoadException ? (Throwable) input : new LoadException(0, (Throwable) input));
    public static final AsyncStep RESULT_STEP = input -> {
        ChainableFuture future = new ChainableFuture();
        future.set(input);
        return future;
    };

    private FutureFunctions() {
    }
}
