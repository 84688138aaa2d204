package unnamed;

/**
 * Gets the result of a background task, or its failure.
 */
public interface ResultSink {
    void onResult(Object result);

    void onError(Throwable error);
}
