package unnamed;

/**
 * Receives the result of a request, or the error that ended it.
 */
public interface ResultListener {
    void onResult(Object result);

    default void onFailure(Throwable error) {
    }
}
